/*
 * Fetches ad configuration JSON for this app's package from a server URL kept in preferences and
 * caches the raw text. It then stores one randomly chosen banner and one randomly chosen text ad
 * in default SharedPreferences. startSynchronization calls getJson, which posts to the server and
 * falls back to the cached adv_json when the request yields nothing. parseJson then writes the
 * adv_* keys that AdActivity reads and downloads the chosen banner image to external storage.
 */
package com.solviza.ninjajumper2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadAd {
    private Context mcontext;
    private String mOptype = "1";
    private ProgressBar _progressBar ;
    private HttpClient client;

    private String mFilename = "";

    private String imageUrl;
    private String marketId;

    public static final String TAG = "PinecrestDownloader";

    /**
     * Set on each downloadImageToSd call to the folder the image is written into.
     */
    private File tmpDir;

    /**
     * JSON keys of the server response. banner and text are arrays of objects; the show* flags,
     * marketpub and admobidlist are top-level strings.
     */
    private static final String BANNER = "banner";
    private static final String TEXT = "text";
    private static final String IMAGE = "image";
    private static final String MARKETID = "marketid";
    private static final String TITLE = "title";
    private static final String DESC = "desc";
    private static final String ADMOBIDLIST = "admobidlist";
    private static final String SHOWTEXTAD = "showtextad";
    private static final String SHOWFULLAD = "showfullad";
    private static final String SHOWIMAGEAD = "showimagead";
    private static final String MARKETPUB = "marketpub";

    public DownloadAd(Context context) {
        mcontext = context;
    }

    public void startSynchronization() {

        // Uses a built-in server when adv_server is unset; the app's package name is sent as the
        // id query parameter.
        String server = PreferenceManager.getDefaultSharedPreferences(mcontext.getApplicationContext())
                .getString("adv_server", "http://www.pinecrestapps.example");
        String jsonUrl = server + "/android/json.php?id=" + mcontext.getPackageName();

        getJson(jsonUrl);
        // Logged only after getJson has returned, so the fetch, parse and any image download
        // finish first.
        Log.e(TAG, "jsonUrl = " + jsonUrl);

    }

    private void getJson(String jsonUrl){
        InputStream is = null;
        String result = null;
        DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
        HttpPost httppost = new HttpPost(jsonUrl);
        httppost.setHeader("Content-type", "application/json");

        try {
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            // Reads line by line and appends a newline after each line, so the cached text keeps
            // its line breaks.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");

            }
            // result stays null on any exception, such as a failed connection, which selects the
            // cache branch below.
            result = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // is is still null when execute failed; the resulting NullPointerException is
                // swallowed here.
                is.close();
            } catch (Exception e) {
            }
        }
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(mcontext.getApplicationContext());

        // Fall back to the last cached response when the download failed
        String jsonResult = sp.getString("adv_json", "");
        // A fresh response replaces the cache before parsing, so even a response that later fails
        // to parse is cached.
        if (null != result) {
            SharedPreferences.Editor ep = sp.edit();
            ep.putString("adv_json", result);
            ep.commit();
            parseJson(result);
        } else {

            // With neither a response nor a cache, nothing is parsed and existing adv_* keys keep
            // their earlier values.
            if (!jsonResult.equalsIgnoreCase("")) {
                parseJson(jsonResult);
            }
        }
    }

    /**
     * Any missing key or wrong type throws JSONException, which aborts the rest of the method.
     * Writes already committed stay. For example, a banner image saved before a missing text array
     * is kept.
     */
    private void parseJson(String result) {

        try {
            JSONObject json = new JSONObject(result);
            JSONArray banners = json.getJSONArray(BANNER);

            Random rand = new Random();
            // an empty list picks no entry
            int  n = rand.nextInt(Math.max(banners.length(), 1));

            String showtextad = json.getString(SHOWTEXTAD);
            String showimagead = json.getString(SHOWIMAGEAD);
            String marketPub = json.getString(MARKETPUB);
            String showfullad = json.getString(SHOWFULLAD);
            String admobidlist = json.getString(ADMOBIDLIST);

            for (int i = 0; i < banners.length(); i++) {
                JSONObject banner = banners.getJSONObject(i);
                // Only the banner at index n is stored and downloaded, and only when image ads are
                // enabled; otherwise adv_image and adv_marketid keep earlier values.
                if (i == n && showimagead.equalsIgnoreCase("1")) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mcontext.getApplicationContext());
                    SharedPreferences.Editor ep = sp.edit();
                    ep.putString("adv_image", getFileName(banner.getString(IMAGE)));
                    ep.putString("adv_marketid", banner.getString(MARKETID));
                    ep.commit();
                    // The stored name and the file written both come from getFileName on the same
                    // URL, which is how AdActivity finds the file.
                    downloadImageToSd(banner.getString(IMAGE), "pinecrestapps");
                }
            }
            JSONArray texts = json.getJSONArray(TEXT);

            Random rand2 = new Random();
            // With an empty text array, i is 0 and getJSONObject(0) throws, skipping every write
            // below.
            int  i = rand2.nextInt(Math.max(texts.length(), 1));

            JSONObject text = texts.getJSONObject(i);

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mcontext.getApplicationContext());

            SharedPreferences.Editor ep = sp.edit();

            ep.putString("adv_txt", text.getString(TITLE));
            ep.putString("adv_txt_marketid", text.getString(MARKETID));
            ep.putString("adv_txt_desc", text.getString(DESC));
            // Top-level flags are stored under adv_txt_* keys; AdActivity reads
            // adv_txt_showimagead and adv_txt_pubid.
            ep.putString("adv_txt_showfullad", showfullad);
            ep.putString("adv_txt_showtextad", showtextad);
            ep.putString("adv_txt_showimagead", showimagead);
            ep.putString("adv_txt_pubid", marketPub);
            ep.putString("adv_txt_admobidlist", admobidlist);
            ep.commit();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Strips a query string, then keeps what follows the last slash. For example, img/a.png?v=2
     * gives a.png. Input without a slash is returned whole, and null input returns null.
     */
    public String getFileName(String fileUrl) {
        String fileName = null;
        if (fileUrl != null) {
            try {
                int endIndex = fileUrl.lastIndexOf("?");
                if (endIndex >= 0) {
                    fileUrl = fileUrl.substring(0, endIndex);
                }
                int beginIndex = fileUrl.lastIndexOf('/');
                fileName = beginIndex < 0 ? fileUrl : fileUrl
                        .substring(beginIndex + 1);
            } catch (Exception e) {
            }
        }
        return fileName;
    }

    private void downloadImageToSd(String downloadpath, String dir) {
        String filename = getFileName(downloadpath);
        // Creates the folder and any missing parents under the external storage root.
        tmpDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + dir + "/");
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        final File file = new File(tmpDir, filename);
        InputStream in = null;
        FileOutputStream out = null;

        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet request = new HttpGet();
            // URI.create throws IllegalArgumentException on a malformed address, which the catch
            // below absorbs.
            request.setURI(URI.create(downloadpath));
            HttpResponse response = client.execute(request);

            HttpEntity entity = response.getEntity();
            in = entity.getContent();

            out = new FileOutputStream(file);
            // Copies in 1 KB chunks, writing only the c bytes each read returned.
            final byte[] bytes = new byte[1024];
            int c;
            while ((c = in.read(bytes)) != -1) {
                out.write(bytes, 0, c);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            // a download cut short leaves no image behind
            if (out != null) {
                // out is non-null only after the file was opened, so only then is there a file to
                // delete.
                file.delete();
            }
        } finally {
            try {
                // Closes again after a successful copy, or hits null when opening failed; either
                // exception is ignored.
                in.close();
            } catch (Exception e) {
            }
            try {
                out.close();
            } catch (Exception e) {
            }
        }
    }
}

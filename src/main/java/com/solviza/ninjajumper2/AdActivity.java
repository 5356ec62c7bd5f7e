/*
 * Full-screen promotion page that advertises one app from a fixed list, picked by the current
 * minute. It switches to an image ad only when the flag cached in default SharedPreferences asks
 * for one and the image file is present in external storage. Three buttons act on the chosen ad:
 * download opens its store page, more searches the publisher's listings, and close ends the whole
 * process.
 */
package com.solviza.ninjajumper2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class AdActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        setContentView(R.layout.adactivity);

        ImageButton ibdownload = findViewById(R.id.downloadbutton);
        ImageButton ibmore = findViewById(R.id.morebutton);
        ImageButton ibclose = findViewById(R.id.closebutton);

        LinearLayout adlayout = findViewById(R.id.adlayout);

        // Default publisher used by the more button; replaced by the cached adv_txt_pubid when the
        // cached image ad is shown.
        String pubId = "PinecrestApps";

        //Check list ad id here
        String[] marketId = {
                "com.pinecrestapps.animalescape",
                "com.pinecrestapps.superbike",
                "com.pinecrestapps.brickbreaker",
                "com.pinecrestapps.supermonkeygo",
                "com.pinecrestapps.superninjaadventure"
        };



        final int adPicid[] = { R.drawable.ad_animalescape, R.drawable.ad_superbike,
                R.drawable.ad_superbrickbreaker, R.drawable.ad_supermonkeygo,
                R.drawable.ad_superninjaadventure };


        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        int minutes = c.get(Calendar.MINUTE);

        // Rotates ads by clock minute. For example, at minute 37, 37 % 5 = 2 picks the third app
        // and its picture. The choice is made only when the activity is created.
        int rowTobeChosen = minutes % marketId.length;

        String adId = marketId[rowTobeChosen];
        int adBackground = adPicid[rowTobeChosen];

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        // These keys are written by DownloadAd; each defaults to empty when no sync has stored it.
        String adv_marketid = sp.getString("adv_marketid", "");
        String adv_image = sp.getString("adv_image", "");

        String adv_txt_pubid = sp.getString("adv_txt_pubid", "");

        String adv_txt_showimagead = sp.getString("adv_txt_showimagead", "");

        // adv_image holds only a file name, so this rebuilds the path DownloadAd writes to under
        // the pinecrestapps folder.
        File f=new File(Environment.getExternalStorageDirectory().getPath() + "/pinecrestapps/" + adv_image);
        BitmapDrawable d = new BitmapDrawable(getResources(), f.getAbsolutePath());
        // Both conditions are required: the flag must be "1" and the image file must exist on
        // disk. When they hold, the cached market id and publisher replace the rotating ad's.
        if(adv_txt_showimagead.equalsIgnoreCase("1") && f.exists()) {
            adlayout.setBackgroundDrawable(d);
            adId = adv_marketid;
            pubId = adv_txt_pubid;
        } else {
            adlayout.setBackgroundResource(adBackground);
        }

        // Copied into final locals so the anonymous click listeners can capture them.
        final String marketId1 = adId;
        final String marketPub = pubId;

        ibclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kills the whole app process, not just this activity, so nothing on the back
                // stack resumes.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        ibdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store detail page for the chosen package id, which is either a fixed
                // list entry or the cached adv_marketid.
                String url = "market://details?id=" + marketId1;
                Uri u = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, u);
                startActivity(i);
            }
        });

        ibmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publisher name is wrapped in quotes so a name with spaces is searched as one
                // phrase.
                String url = "market://search?q=pub:\"" + marketPub + "\"";
                Uri u = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, u);
                startActivity(i);
            }
        });
    }
}

/*
 * Stand-in for the house-ad server that DownloadAd asks (that server can't be had here). It serves the files of one
 * folder on loopback: /android/json.php answers with the folder's ads.json, in which ${server} stands for this
 * server's own address; any other path is the file of that name in the folder.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AdServer {
	private final File folder;
	private HttpServer server;

	public AdServer(File folder) {
		this.folder = folder;
	}

	/** Starts on a free loopback port and returns the server's address. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::serve);
		server.start();
		return address();
	}

	public String address() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		if (path.equals("/android/json.php")) {
			String json = Files.readString(new File(folder, "ads.json").toPath());
			body = json.replace("${server}", address()).getBytes(StandardCharsets.UTF_8);
		} else {
			File file = new File(folder, new File(path).getName());
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}

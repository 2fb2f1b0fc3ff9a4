/*
 * Stand-in for the two web APIs that the app searches: SoundCloud's GET /tracks (q, limit) and
 * Jamendo's GET /v3.0/tracks/ (track_name, limit). It finds the tracks of catalogue.tsv beside
 * it whose title holds the query, case aside, at most limit of them, and answers JSON in each
 * API's own shape. The app reaches it through the JVM's proxy setting (http.proxyHost and
 * http.proxyPort). Run by itself: java server.ApiServer PORT, from the project's root.
 */
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ApiServer {

	private final List<String> catalogue;
	private final HttpServer server;

	public ApiServer(int port) throws IOException {
		catalogue = Files.readAllLines(Paths.get("stubs/server/catalogue.tsv"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/tracks", exchange -> answer(exchange, false));
		server.createContext("/v3.0/tracks/", exchange -> answer(exchange, true));
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange, boolean jamendo) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String wanted = params.getOrDefault(jamendo ? "track_name" : "q", "").toLowerCase(Locale.ROOT);
		int limit = Integer.parseInt(params.getOrDefault("limit", "50"));
		StringBuilder rows = new StringBuilder();
		int count = 0;
		for (String line : catalogue) {
			String[] track = line.split("\t");
			if (count == limit || track.length < 2 || !track[1].toLowerCase(Locale.ROOT).contains(wanted))
				continue;
			String id = track[0], title = track[1].replace("\\", "\\\\").replace("\"", "\\\"");
			rows.append(count++ == 0 ? "" : ",");
			if (jamendo)
				rows.append("{\"id\":\"" + id + "\",\"name\":\"" + title
						+ "\",\"audio\":\"http://mp3l.jamendo.com/?trackid=" + id + "&format=mp31\""
						+ ",\"image\":\"http://imgjam.com/albums/" + id + "/covers/1.200.jpg\"}");
			else
				rows.append("{\"id\":" + id + ",\"title\":\"" + title
						+ "\",\"artwork_url\":\"http://i1.sndcdn.com/artworks-" + id + "-large.jpg\""
						+ ",\"permalink_url\":\"http://soundcloud.com/catalogue/track-" + id + "\"}");
		}
		String body = jamendo
				? "{\"headers\":{\"status\":\"success\",\"code\":0,\"results_count\":" + count
						+ "},\"results\":[" + rows + "]}"
				: "[" + rows + "]";
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		ApiServer server = new ApiServer(Integer.parseInt(args[0]));
		System.out.println("API stand-in listening on port " + server.port());
	}
}

/*
 * Fetches one search URL on a background thread and parses the answer into parallel lists of
 * names, URLs, images and, for SoundCloud only, permalink sources. A caller starts fetchSongJSON
 * or fetchJamendoJSON, waits until parsingComplete turns false, then reads the lists through the
 * getters.
 */
package com.sylario.world;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads a track search and parses it on a worker thread. parsingComplete stays true while
 * that work runs and turns false when it ends, parsed or failed.
 */
public class HandleJSON {

	private String urlString;
	/**
	 * Entry i of names, urls and images belongs to the same track. sources lines up with them only
	 * for SoundCloud answers and stays empty for Jamendo ones.
	 */
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<String> urls = new ArrayList<String>();
	private ArrayList<String> images = new ArrayList<String>();
	private ArrayList<String> sources = new ArrayList<String>();
	/**
	 * Volatile so the polling thread sees the worker's write. Because the lists are filled before
	 * that write, a reader that sees false also sees the filled lists.
	 */
	public volatile boolean parsingComplete = true;

	public HandleJSON(String url) {
		this.urlString = url;
	}

	public int getCountValue() {
		return names.size();
	}

	public ArrayList<String> get_names() {
		return names;
	}

	public ArrayList<String> Listurls() {
		return urls;
	}

	public ArrayList<String> get_images() {
		return images;
	}

	public ArrayList<String> get_sources() {
		return sources;
	}

	/** SoundCloud answers an array of tracks. */
	public void fetchSongJSON() {
		fetch(false);
	}

	/** Jamendo answers {"headers":{...},"results":[...]}. */
	public void fetchJamendoJSON() {
		fetch(true);
	}

	private void fetch(final boolean jamendo) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String data = download();
					if (jamendo) {
						JSONArray results = new JSONObject(data)
								.getJSONArray("results");
						for (int i = 0; i < results.length(); i++) {
							JSONObject track = results.getJSONObject(i);
							// optString gives an empty string for a missing key instead of
							// throwing, so one incomplete track still yields an entry in every
							// list.
							urls.add(track.optString("audio"));
							images.add(track.optString("image"));
							names.add(track.optString("name"));
						}
					} else {
						JSONArray tracks = new JSONArray(data);
						for (int i = 0; i < tracks.length(); i++) {
							JSONObject track = tracks.getJSONObject(i);
							urls.add(track.optString("id"));
							images.add(track.optString("artwork_url"));
							sources.add(track.optString("permalink_url"));
							names.add(track.optString("title"));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs after success or any exception, so a waiting caller never spins
					// forever. On failure the lists hold whatever was parsed before the error.
					parsingComplete = false;
				}
			}
		}).start();
	}

	private String download() throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(urlString)
				.openConnection();
		conn.setReadTimeout(10000);
		conn.setConnectTimeout(15000);
		InputStream stream = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = stream.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toString("UTF-8");
		} finally {
			stream.close();
			conn.disconnect();
		}
	}
}

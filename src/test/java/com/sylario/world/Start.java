package com.sylario.world;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import util.PlayerConstants;

/**
 * Starts the app as its host would: the API stand-in on a free port with the JVM's proxy
 * pointed at it, then SearchActivity with the "query" extra from -Dquery. Prints the listed rows.
 * Run: mvn -B test -Dtest=Start -Dquery="red hot"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ApiServer server = new ApiServer(0);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		Intent intent = new Intent().putExtra("query", System.getProperty("query", "red"));
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		while (activity.list == null) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (ListModel row : PlayerConstants.CustomListViewValuesArr)
			System.out.println(row.getTitle() + " | " + row.getDescription());
		System.out.println(PlayerConstants.CustomListViewValuesArr.size() + " tracks listed");
		if (activity.notrack_imge.getVisibility() == View.VISIBLE)
			System.out.println("No tracks: the no-track image shows");
		server.stop();
	}
}

/*
 * Robolectric tests that drive SearchActivity end to end against a local ApiServer, which the
 * JVM's HTTP proxy settings route every API request to. Searches run on background threads, so
 * each test waits with waitFor, which polls a condition while idling the main looper so that
 * posted UI work runs. Results are checked through the rows in
 * PlayerConstants.CustomListViewValuesArr and through toasts, started intents, shared preferences
 * and view visibility. Play clicks continue into AudioPlayerActivity and SongService, and
 * ShadowMediaPlayer supplies the media.
 */
package com.sylario.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.ApiServer;
import util.AudioPlayerActivity;
import util.PlayerConstants;
import util.SongService;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private static ApiServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port. The proxy properties then send the app's plain
		// HTTP requests to that port, whatever host the requests name.
		server = new ApiServer(0);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Polls up to 200 times at 50 ms, about ten seconds, and idles the main looper after each
	 * sleep. The final assert fails the test if the condition never held.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static SearchActivity launch(String query) throws InterruptedException {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
				new Intent().putExtra("query", query)).setup().get();
		waitFor(() -> activity.list != null);
		return activity;
	}

	/**
	 * Waits for a different adapter object, compared by identity, so each finished search must
	 * install a new CustomAdapter.
	 */
	private static void searchFromBox(SearchActivity activity, String text) throws InterruptedException {
		CustomAdapter before = activity.adapter;
		((TextView) activity.findViewById(R.id.autoComplete)).setText(text);
		activity.findViewById(R.id.search).performClick();
		waitFor(() -> activity.adapter != before);
	}

	/**
	 * Reads the static list, which holds the rows of the latest search and not those of a given
	 * activity.
	 */
	private static List<String> rows() {
		List<String> rows = new ArrayList<>();
		for (ListModel row : PlayerConstants.CustomListViewValuesArr)
			rows.add(row.getTitle() + "|" + row.getUrl() + "|" + row.getDescription());
		return rows;
	}

	private static void click(SearchActivity activity, int position, int control) {
		// Builds a fresh row view from getView with no recycled view, so its buttons carry
		// listeners for exactly that position.
		activity.adapter.getView(position, null, activity.list).findViewById(control).performClick();
	}

	@Test
	public void searchOnStartListsMatchesOrShowsNoTrackImage() throws Exception {
		SearchActivity activity = launch("red");
		// Two catalogue titles contain "red". For SoundCloud, a row's url is the track id and its
		// description is the permalink.
		assertEquals(List.of("Red Hot Summer|1001|http://soundcloud.com/catalogue/track-1001",
				"Red Moon Rising|1002|http://soundcloud.com/catalogue/track-1002"), rows());
		assertEquals(2, activity.list.getAdapter().getCount());
		assertEquals(View.INVISIBLE, activity.notrack_imge.getVisibility());

		assertEquals(View.VISIBLE, launch("no such song").notrack_imge.getVisibility());

		// With the server down the request fails, and the no-track image must still show. The
		// finally block restarts the server on a fresh port for the remaining checks and tests.
		server.stop();
		try {
			assertEquals(View.VISIBLE, launch("red").notrack_imge.getVisibility());
		} finally {
			startServer();
		}

		// Removing the active network makes the next activity show the internet toast and never
		// set its list.
		offline(activity);
		SearchActivity offline = Robolectric.buildActivity(SearchActivity.class,
				new Intent().putExtra("query", "red")).setup().get();
		waitFor(() -> offline.getString(R.string.internet).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, offline.list);
	}

	private static void offline(Context context) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	@Test
	public void secondSoundCloudSearchRowsCarryTheirOwnDescriptions() throws Exception {
		SearchActivity activity = launch("red");
		// Only the two blue tracks remain, so the second search replaces the first search's rows
		// instead of adding to them.
		searchFromBox(activity, "blue");
		assertEquals(List.of("Blue Skies Over Lisbon|1003|http://soundcloud.com/catalogue/track-1003",
				"Midnight Blue|1004|http://soundcloud.com/catalogue/track-1004"), rows());
	}

	@Test
	public void jamendoChosenSearchesJamendo() throws Exception {
		SearchActivity activity = launch("red");
		activity.findViewById(R.id.radio2).performClick();
		assertEquals("Jamendo", ShadowToast.getTextOfLatestToast());
		searchFromBox(activity, "midnight blue");
		// Jamendo rows carry the audio link as url and a null description.
		assertEquals(List.of("Midnight Blue|http://mp3l.jamendo.com/?trackid=1004&format=mp31|null"), rows());

		activity.findViewById(R.id.radio0).performClick();
		assertEquals("SoundCloud", ShadowToast.getTextOfLatestToast());
		searchFromBox(activity, "midnight blue");
		assertEquals(List.of("Midnight Blue|1004|http://soundcloud.com/catalogue/track-1004"), rows());
	}

	@Test
	public void searchBoxToastsWhenEmptyOrOffline() throws Exception {
		SearchActivity activity = launch("red");
		((TextView) activity.findViewById(R.id.autoComplete)).setText("");
		activity.findViewById(R.id.search).performClick();
		assertEquals(activity.getString(R.string.emptysearch), ShadowToast.getTextOfLatestToast());

		// After going offline, the same empty search must end with the internet toast.
		offline(activity);
		activity.findViewById(R.id.search).performClick();
		assertEquals(activity.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void typingOffersMatchingTitles() throws Exception {
		SearchActivity activity = launch("red");
		AutoCompleteTextView box = activity.findViewById(R.id.autoComplete);
		// Setting the text triggers SuggestionAdapter's filter on a worker thread. waitFor lets
		// its published results reach the adapter, which lists them in the server's catalogue
		// order.
		box.setText("lights");
		ListAdapter suggestions = box.getAdapter();
		waitFor(() -> suggestions.getCount() > 0);
		assertEquals("City Lights", suggestions.getItem(0));
		assertEquals("Northern Lights", suggestions.getItem(1));
		assertEquals(2, suggestions.getCount());
	}

	@Test
	public void playingSoundCloudRowStopsServiceAndOpensPlayerThatPlays() throws Exception {
		SearchActivity activity = launch("red");
		// Lists SongService as running, so the play click is expected to stop it before opening
		// the player.
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(running(activity)));
		click(activity, 1, R.id.play);
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(SongService.class.getName(),
				shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
		Intent player = shadowOf(activity).getNextStartedActivity();
		// The SoundCloud stream URL is built from the row's track id and the client id string
		// resource.
		String song = "http://api.soundcloud.com/tracks/1002/stream?client_id=" + activity.getString(R.string.id);
		assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(song, player.getStringExtra("song"));
		assertEquals("Red Moon Rising", player.getStringExtra("name"));
		assertEquals("http://i1.sndcdn.com/artworks-1002-large.jpg", player.getStringExtra("image"));
		assertEquals("http://soundcloud.com/catalogue/track-1002", player.getStringExtra("url"));

		AudioPlayerActivity screen = Robolectric.buildActivity(AudioPlayerActivity.class, player).setup().get();
		assertEquals("Red Moon Rising", ((TextView) screen.findViewById(R.id.name)).getText().toString());
		Intent service = shadowOf(screen).getNextStartedService();
		// Registers the song as a source lasting 1000 ms with no preparation delay, so
		// prepareAsync completes on the next looper idle.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(mediaPlayer));
		// Uses flags 0 and start id 1. The looper idle below then delivers onPrepared, which
		// starts playback.
		SongService songService = Robolectric.buildService(SongService.class, service).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DataSource.toDataSource(song), shadowOf(players.get(0)).getDataSource());
		assertTrue(players.get(0).isPlaying());
		songService.onDestroy();
		// onDestroy must release the player, which leaves it in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
	}

	private static ActivityManager.RunningServiceInfo running(Context context) {
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(context, SongService.class);
		return info;
	}

	@Test
	public void playingJamendoRowSendsItsAudioUrl() throws Exception {
		SearchActivity activity = launch("red");
		activity.findViewById(R.id.radio2).performClick();
		searchFromBox(activity, "red");
		click(activity, 0, R.id.play);
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent player = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://mp3l.jamendo.com/?trackid=1001&format=mp31", player.getStringExtra("song"));
		assertEquals("Red Hot Summer", player.getStringExtra("name"));
		// Jamendo rows send the audio link as the song and the literal "jamendo" as url.
		assertEquals("jamendo", player.getStringExtra("url"));

		// A second play shows a dialog. Going offline before it closes must leave no player
		// activity started.
		click(activity, 0, R.id.play);
		Dialog spinner = ShadowDialog.getLatestDialog();
		offline(activity);
		waitFor(() -> !spinner.isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void playlistKeepsEveryAddedTrack() throws Exception {
		SearchActivity activity = launch("red");
		click(activity, 0, R.id.playlist);
		click(activity, 1, R.id.playlist);
		assertEquals(activity.getString(R.string.playlist_added), ShadowToast.getTextOfLatestToast());
		// Each click appends to the stored JSON array in click order; each entry joins the title
		// and the track id with fixed text between them.
		assertEquals("[\"Red Hot Summerspaceandroidstudio1001\",\"Red Moon Risingspaceandroidstudio1002\"]",
				activity.getSharedPreferences(SharedPreference.PREFS_NAME, Context.MODE_PRIVATE)
						.getString(SharedPreference.FAVORITES, null));
	}

	@Test
	public void topBarLinksOpenTheirPagesOrToast() throws Exception {
		SearchActivity activity = launch("red");
		activity.findViewById(R.id.fb).performClick();
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(activity.getString(R.string.facebook), link.getDataString());

		// From here on, startActivity throws when no activity resolves the intent, so the rate
		// link, with no market app present, must toast instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.rate).performClick();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

		offline(activity);
		activity.findViewById(R.id.twitter).performClick();
		assertEquals("Internet Connection is Not Available", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void downloadDialogIsHorizontalAndNotCancelable() throws Exception {
		SearchActivity activity = launch("red");
		// The download dialog must be a ProgressDialog with a determinate bar that back presses
		// and outside taps cannot cancel.
		activity.showDialog(SearchActivity.DIALOG_DOWNLOAD_PROGRESS);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		assertFalse(((ProgressDialog) dialog).isIndeterminate());
	}
}

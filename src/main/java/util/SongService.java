/*
 * Each start command drops the current MediaPlayer, builds a new one for the intent's song URL and
 * starts playback once asynchronous preparation finishes; onDestroy releases it.
 */
package util;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the "song" URL of the intent that starts it; stopping the service stops the music.
 */
public class SongService extends Service {

	private MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		release();
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		try {
			player.setDataSource(intent.getStringExtra("song"));
			player.prepareAsync();
		} catch (Exception e) {
			// If the player rejects the data source, the service stops itself instead of staying
			// up with nothing to play.
			stopSelf();
		}
		// If the system kills the process, the service is not recreated until another start
		// request arrives.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		release();
		super.onDestroy();
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}

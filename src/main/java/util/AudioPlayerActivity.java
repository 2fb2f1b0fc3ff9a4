/*
 * Shows the name and artwork passed in the launching intent and starts SongService with its song
 * extra; the intent's other extras are not passed on.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sylario.world.R;

/**
 * Shows the chosen track and plays its "song" URL through SongService.
 */
public class AudioPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audio_player);

		Intent intent = getIntent();
		((TextView) findViewById(R.id.name)).setText(intent
				.getStringExtra("name"));
		Picasso.with(this).load(intent.getStringExtra("image"))
				.into((ImageView) findViewById(R.id.image));

		// Starting the service again replaces what it is playing, because SongService releases its
		// old player on each start command.
		Intent song = new Intent(this, SongService.class);
		song.putExtra("song", intent.getStringExtra("song"));
		startService(song);
	}
}

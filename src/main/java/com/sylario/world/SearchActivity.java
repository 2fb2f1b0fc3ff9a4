/*
 * Searches for tracks from one of two sources and plays or saves the one the user picks. The
 * source is the string in value, set by the radio buttons. LoadingData runs getListData on a
 * worker thread: it builds a HandleJSON for searchurl and copies its results into parallel lists
 * (titletext, urlstext, imgtext and, for soundcloud, songurl). setListData then runs on the UI
 * thread, turning those lists into ListModel rows in the shared
 * PlayerConstants.CustomListViewValuesArr shown by CustomAdapter. A play click stores the row
 * index in PlayerConstants.SONG_NUMBER; LoadingSong reads that index to build a stream URL, then
 * opens AudioPlayerActivity.
 */
package com.sylario.world;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import loadtoast.LoadToast;

import util.AudioPlayerActivity;
import util.PlayerConstants;
import util.SongService;
import util.UtilFunctions;

public class SearchActivity extends Activity {

	/**
	 * The one id onCreateDialog handles; any other id makes it return null.
	 */
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	/**
	 * Selected source, either "soundcloud" or "jamendo". The search button, getListData,
	 * setListData and LoadingSong all read it. It starts as "soundcloud", so the search that
	 * onCreate starts uses the soundcloud URL form.
	 */
	String value = "soundcloud";
	ImageButton search_btn;
	CustomAdapter adapter;
	/**
	 * Set to this activity in setListData and passed to CustomAdapter as its owner.
	 */
	public SearchActivity CustomListView = null;
	Intent incomingIntent;
	LoadToast lt;
	/**
	 * Y offset passed to setTranslationY when LoadingData shows the LoadToast.
	 */
	int height;
	private RadioGroup radioGroup;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	String song_url;
	/**
	 * Per-result source URLs, filled only by the soundcloud branch of getListData and cleared only
	 * there. Index i matches index i of the other result lists.
	 */
	ArrayList<String> songurl = new ArrayList<String>();
	/**
	 * Static, so the last chosen track id and title are shared by all instances; onPlayButtonClick
	 * and onPlayListClick both overwrite them.
	 */
	static String songid;
	private ProgressDialog mProgressDialog;
	static String title;
	String img;
	private TransparentProgressDialog pDialog;
	boolean isServiceRunning;

	/**
	 * Parallel result lists: the same index in titletext, urlstext and imgtext describes one
	 * result. getListData clears all three at the start of every search.
	 */
	ArrayList<String> titletext = new ArrayList<String>();
	ArrayList<String> urlstext = new ArrayList<String>();
	ArrayList<String> imgtext = new ArrayList<String>();

	List<Product> products;
	private HandleJSON obj;

	String searchurl;

	/**
	 * Result count reported by obj; it bounds every loop over the parallel lists.
	 */
	int main_count_limit;

	String final_url;
	Uri myUri;
	/**
	 * Track base URL read from R.string.songurl and rewritten by call(). LoadingSong puts it in
	 * front of soundcloud stream URLs.
	 */
	String profileid;

	SharedPreference sharedPreference;

	ListView list;

	private final Handler handler = new Handler();
	private static int Button_state = 0;
	static int var = 0;
	ImageView notrack_imge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locks the screen to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_custom_list_view_android_example);

		View view = findViewById(R.id.top_actionbar_search);
		ImageButton fb_btn = view.findViewById(R.id.fb);
		ImageButton twitter_btn = view.findViewById(R.id.twitter);
		ImageButton instagram_btn = view.findViewById(R.id.instagram);
		ImageButton rate_btn = view.findViewById(R.id.rate);

		// The four social and rate handlers follow one pattern: if a network is active, open a URI
		// with ACTION_VIEW and catch ActivityNotFoundException when no app can handle it;
		// otherwise show a centered toast.
		fb_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isConnected()) {
					Uri uri = Uri.parse(getResources().getString(
							R.string.facebook));
					Intent link = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(link);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getBaseContext(),
								" unable to find market app", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast toast = Toast.makeText(SearchActivity.this,
							"Internet Connection is Not Available",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		twitter_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isConnected()) {
					Uri uri = Uri.parse(getResources().getString(
							R.string.twitter));
					Intent link = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(link);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getBaseContext(),
								" unable to find market app", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast toast = Toast.makeText(SearchActivity.this,
							"Internet Connection is Not Available",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		instagram_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isConnected()) {
					Uri uri = Uri.parse(getResources().getString(
							R.string.instagram));
					Intent link = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(link);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getBaseContext(),
								" unable to find market app", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast toast = Toast.makeText(SearchActivity.this,
							"Internet Connection is Not Available",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		rate_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isConnected()) {
					Uri uri = Uri.parse("market://details?id="
							+ getPackageName());
					Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW,
							uri);
					try {
						startActivity(myAppLinkToMarket);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getBaseContext(),
								" unable to find market app", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast toast = Toast.makeText(SearchActivity.this,
							"Internet Connection is Not Available",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});
		// hide_keyboard uses this button's window token, and LoadingData.onPreExecute calls
		// hide_keyboard when execute runs below. So the button must be looked up before the first
		// execute.
		search_btn = findViewById(R.id.search);

		incomingIntent = this.getIntent();
		// The launching intent carries a "query" string extra. It is percent-encoded, so "red hot"
		// is sent as "red%20hot".
		String querysong = Uri.encode(incomingIntent.getStringExtra("query"));

		// The radio views must be found before onClickMethod attaches listeners to them.
		radioGroup = findViewById(R.id.radioGroup1);
		radioButton1 = findViewById(R.id.radio0);
		radioButton2 = findViewById(R.id.radio2);

		onClickMethod();

		// Initial soundcloud query: base + id + "&q=" + encoded query + "&limit=50". For "red hot"
		// the tail is "&q=red%20hot&limit=50".
		searchurl = getResources().getString(R.string.base)
				+ getResources().getString(R.string.id) + "&q=" + querysong
				+ "&limit=50";
		// onPostExecute runs only after onCreate returns, so fields set further down, such as
		// notrack_imge, are ready by the time setListData uses them.
		new LoadingData().execute();

		final AutoCompleteTextView textView = findViewById(R.id.autoComplete);
		textView.setAdapter(new SuggestionAdapter(this, textView.getText()
				.toString()));

		search_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isConnected()) {

					String query = textView.getText().toString();

					// An empty query stops here, before any URL is built or task started.
					if (query.isEmpty()) {
						Toast.makeText(
								SearchActivity.this,
								getResources().getString(R.string.emptysearch),
								Toast.LENGTH_LONG).show();
						return;
					}

					if (value.equals("jamendo")) {

						query = Uri.encode(query);
						System.out.println("JAMENDO API " + query);

						// Jamendo searches ask for 20 results by track_name, while soundcloud
						// searches ask for 50.
						searchurl = getResources().getString(
								R.string.jamedo_base_url)
								+ "&format=jsonpretty&limit=20&track_name="
								+ query;

						new LoadingData().execute();

					} else if (value.equals("soundcloud")) {

						query = Uri.encode(query);
						System.out.println("SOUNDCLOUD API " + query);

						searchurl = getResources().getString(R.string.base)
								+ getResources().getString(R.string.id) + "&q="
								+ query + "&limit=50";
						new LoadingData().execute();

					} else {

						query = Uri.encode(query);
						System.out.println("SOUNDCLOUD API " + query);

						searchurl = getResources().getString(R.string.base)
								+ getResources().getString(R.string.id) + "&q="
								+ query + "&limit=50";
						new LoadingData().execute();

					}
				} else {
					Toast toast = Toast.makeText(
							SearchActivity.this,
							getResources().getString(R.string.internet),
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		// After call(), a "songs" segment in the base URL reads "tracks". For example ".../songs/"
		// becomes ".../tracks/".
		sharedPreference = new SharedPreference();
		profileid = getResources().getString(R.string.songurl);
		call(profileid);

		pDialog = new TransparentProgressDialog(this, R.drawable.spinner);

		this.notrack_imge = findViewById(R.id.notrack_imgview);
		this.notrack_imge.setVisibility(View.INVISIBLE);

		// Applies permitAll to the thread running onCreate, the UI thread, so StrictMode does not
		// flag disk or network work done there.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}

	/**
	 * Records the row index in the shared SONG_NUMBER, which LoadingSong reads to find the
	 * ListModel. mPosition must be a valid index into every list read here, including songurl.
	 */
	void onPlayButtonClick(int mPosition) {

		PlayerConstants.SONG_NUMBER = mPosition;

		songid = urlstext.get(PlayerConstants.SONG_NUMBER);
		title = titletext.get(PlayerConstants.SONG_NUMBER);
		song_url = songurl.get(PlayerConstants.SONG_NUMBER);
		img = imgtext.get(PlayerConstants.SONG_NUMBER);

		if (isConnected()) {

			// From Honeycomb on, plain execute uses a serial executor. The thread pool lets this
			// task start without waiting behind other AsyncTasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new LoadingSong().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new LoadingSong().execute();
			}
		} else {
			Toast toast = Toast.makeText(SearchActivity.this,
					getResources().getString(R.string.internet),
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}

	public void onClickMethod() {

		// Both buttons share this listener. It reads the group's checked id rather than the
		// clicked view, and the change only affects the next search.
		View.OnClickListener radio_button_click = new View.OnClickListener() {

			@SuppressLint("CutPasteId")
			@Override
			public void onClick(View v) {
				int selectdid = radioGroup.getCheckedRadioButtonId();
				switch (selectdid) {
				case R.id.radio0: {
					value = "soundcloud";

					Toast.makeText(SearchActivity.this, radioButton1.getText(),
							Toast.LENGTH_SHORT).show();
					break;
				}
				case R.id.radio2: {
					value = "jamendo";

					Toast.makeText(SearchActivity.this, radioButton2.getText(),
							Toast.LENGTH_SHORT).show();
					break;
				}
				default:
					break;
				}
			}

		};

		radioButton1.setOnClickListener(radio_button_click);
		radioButton2.setOnClickListener(radio_button_click);
	}

	/**
	 * Runs on the UI thread from LoadingData.onPostExecute, after getListData has filled the
	 * parallel lists. The adapter is attached to the shared list before rows are appended in this
	 * call.
	 */
	public void setListData() {

		CustomListView = this;
		Resources res = getResources();
		list = findViewById(R.id.list);

		adapter = new CustomAdapter(CustomListView,
				PlayerConstants.CustomListViewValuesArr, res);
		list.setAdapter(adapter);

		if (value.equals("jamendo")) {

			// Spins while obj.parsingComplete is true and continues once it reads false.
			while (obj.parsingComplete)
				;

			main_count_limit = obj.getCountValue();

			// The no-track image shows only when the search returned zero items.
			if (main_count_limit == 0) {

				this.notrack_imge.setVisibility(View.VISIBLE);

			} else {

				this.notrack_imge.setVisibility(View.INVISIBLE);

				// For a count of 3 this adds rows 0, 1 and 2. Jamendo rows carry no description.
				for (int i = 0; i < main_count_limit; i++) {

					final ListModel sched = new ListModel();

					sched.setUrl(urlstext.get(i));

					sched.setTitle(titletext.get(i));

					sched.setImage(imgtext.get(i));

					PlayerConstants.CustomListViewValuesArr.add(sched);

				}
			}

		} else {

			while (obj.parsingComplete)
				;

			main_count_limit = obj.getCountValue();

			if (main_count_limit == 0) {

				this.notrack_imge.setVisibility(View.VISIBLE);

			} else {

				this.notrack_imge.setVisibility(View.INVISIBLE);
				for (int i = 0; i < main_count_limit; i++) {

					final ListModel sched = new ListModel();

					sched.setUrl(urlstext.get(i));

					sched.setTitle(titletext.get(i));

					// Soundcloud rows also carry the source URL as their description.
					sched.setDescription(songurl.get(i));

					sched.setImage(imgtext.get(i));

					PlayerConstants.CustomListViewValuesArr.add(sched);

				}
			}
		}
	}

	/**
	 * Runs on LoadingData's worker thread. It clears the shared rows and result lists, fetches
	 * with a new HandleJSON for the current searchurl and source, waits on parsingComplete, then
	 * copies getCountValue() entries from HandleJSON's lists.
	 */
	public void getListData() {

		PlayerConstants.CustomListViewValuesArr.clear();
		titletext.clear();
		imgtext.clear();
		urlstext.clear();

		if (value.equals("jamendo")) {

			obj = new HandleJSON(searchurl);
			obj.fetchJamendoJSON();

			while (obj.parsingComplete)
				;

			main_count_limit = obj.getCountValue();

			for (int i = 0; i < main_count_limit; i++) {

				titletext.add(obj.get_names().get(i));

				urlstext.add(obj.Listurls().get(i));

				imgtext.add(obj.get_images().get(i));
			}
		} else {

			obj = new HandleJSON(searchurl);
			obj.fetchSongJSON();

			while (obj.parsingComplete)
				;

			main_count_limit = obj.getCountValue();

			// songurl is reset only for soundcloud, so after a jamendo search it still holds the
			// previous soundcloud entries.
			songurl.clear();
			for (int i = 0; i < main_count_limit; i++) {

				titletext.add(obj.get_names().get(i));

				urlstext.add(obj.Listurls().get(i));

				imgtext.add(obj.get_images().get(i));

				songurl.add(obj.get_sources().get(i));

			}
		}
	}

	/**
	 * Rewrites the profileid field in place; the argument is not read.
	 */
	protected void call(String mycall) {

		profileid = profileid.replace("songs", "tracks");
	}

	public void onItemClick(int mPosition) {

	}

	/**
	 * Fetches results on a worker thread and builds the list on the UI thread. doInBackground
	 * returns false only when offline; it catches every exception and returns true, so
	 * onPostExecute and setListData run even after a failed fetch.
	 */
	class LoadingData extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Shown on the UI thread before the fetch starts. onPostExecute marks it success or
			// error.
			lt = new LoadToast(SearchActivity.this)
					.setText(
							getResources().getString(R.string.please_wait))
					.setTranslationY(height).show();
			lt.setTextColor(Color.BLACK).setBackgroundColor(Color.WHITE)
					.setProgressColor(Color.parseColor("#0078D7"));

			hide_keyboard();
		}

		@Override
		protected Boolean doInBackground(final String... args) {
			try {

				if (isConnected()) {
					getListData();
				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast toast = Toast.makeText(
									SearchActivity.this,
									getResources().getString(R.string.internet),
									Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					});
					return false;
				}

			} catch (Exception e) {

			}
			return true;
		}

		/**
		 * Only a false result marks the toast as failed. A true result rebuilds the list from
		 * whatever getListData left.
		 */
		protected void onPostExecute(final Boolean success) {

			if (success) {
				setListData();
				lt.success();
			} else {
				lt.error();
			}
		}
	}

	/**
	 * Saves the row as a favorite string: the title, the marker "spaceandroidstudio", then the
	 * track id. Title "A" and id "42" give "Aspaceandroidstudio42". products is replaced by a new
	 * one-item list on every call.
	 */
	public void onPlayListClick(int mPosition) {

		PlayerConstants.SONG_NUMBER = mPosition;
		title = titletext.get(PlayerConstants.SONG_NUMBER);
		songid = urlstext.get(PlayerConstants.SONG_NUMBER);
		String song = title + "spaceandroidstudio" + songid;

		Product product1 = new Product(song);
		products = new ArrayList<Product>();
		products.add(product1);
		sharedPreference.addFavorite(this, products.get(0));

		Toast.makeText(this, getResources().getString(R.string.playlist_added),
				Toast.LENGTH_SHORT).show();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS:
			// Horizontal, non-cancelable progress dialog with a custom drawable. It is shown here,
			// before being returned to the framework.
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog
					.setMessage("Downloading Song Please Be Patience....Downloading Depend on your Internet Speed ");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setProgressDrawable(getResources().getDrawable(
					R.drawable.custom_progress_bar_horizontal));
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}

	/**
	 * Works out the stream URL for the row at SONG_NUMBER and stops a running SongService, all off
	 * the UI thread, while pDialog spins. Any exception makes doInBackground return false, so no
	 * player is started.
	 */
	class LoadingSong extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... args) {
			try {

				if (value.equals("jamendo")) {
					ListModel tempValues = PlayerConstants.CustomListViewValuesArr
							.get(PlayerConstants.SONG_NUMBER);
					// Jamendo rows already hold a playable URL.
					final_url = tempValues.getUrl();

				} else if (value.equals("soundcloud")) {

					System.out.println("FINAL URL TO PLAY1  ");
					ListModel tempValues = PlayerConstants.CustomListViewValuesArr
							.get(PlayerConstants.SONG_NUMBER);
					// profileid "P/" with row URL "123" gives "P/123/stream?client_id=" followed
					// by the id string.
					final_url = profileid + tempValues.getUrl()
							+ "/stream?client_id="
							+ getResources().getString(R.string.id);
				} else {
					System.out.println("FINAL URL TO PLAY1  ");
					ListModel tempValues = PlayerConstants.CustomListViewValuesArr
							.get(PlayerConstants.SONG_NUMBER);
					final_url = profileid + tempValues.getUrl()
							+ "/stream?client_id="
							+ getResources().getString(R.string.id);
				}

				isServiceRunning = UtilFunctions.isServiceRunning(
						SongService.class.getName(), getApplicationContext());

				// Stops a running SongService before onPostExecute opens the player.
				if (isServiceRunning) {

					Intent i = new Intent(getApplicationContext(),
							SongService.class);
					System.out.println("SERVICE STOPED");
					stopService(i);
				}

			} catch (Exception e) {

				runOnUiThread(new Runnable() {

					@Override
					public void run() {

					}
				});
				return false;
			}
			return true;
		}

		protected void onPostExecute(final Boolean success) {

			// The player is started only when the lookup worked and a network is active at this
			// point.
			pDialog.dismiss();
			if (success && isConnected()) {
				// Every branch passes the same extras, except that jamendo puts the literal
				// "jamendo" in "url" in place of song_url.
				if (value.equals("soundcloud")) {

					Intent i = new Intent(SearchActivity.this,
							AudioPlayerActivity.class);
					i.putExtra("song", final_url);
					i.putExtra("name", title);
					i.putExtra("image", img);
					i.putExtra("url", song_url);
					System.out.println("FIANL URL TO PLAY IS " + final_url);
					startActivity(i);
				} else if (value.equals("jamendo")) {

					Intent i = new Intent(SearchActivity.this,
							AudioPlayerActivity.class);
					i.putExtra("song", final_url);
					i.putExtra("name", title);
					i.putExtra("image", img);
					i.putExtra("url", "jamendo");
					System.out.println("FIANL URL TO PLAY IS " + final_url);
					startActivity(i);
				} else {
					Intent i = new Intent(SearchActivity.this,
							AudioPlayerActivity.class);
					i.putExtra("song", final_url);
					i.putExtra("name", title);
					i.putExtra("image", img);
					i.putExtra("url", song_url);
					System.out.println("FIANL URL TO PLAY IS " + final_url);
					startActivity(i);
				}

			}
		}
	}

	// to check internet connection
	public boolean isConnected() {
		// Also called from LoadingData's worker thread. Returns false when there is no active
		// network or it is not connected.
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		else
			return false;
	}

	/**
	 * Non-cancelable dialog in the TransparentProgressDialog style, holding one horizontally
	 * centered image that show() sets spinning.
	 */
	private class TransparentProgressDialog extends Dialog {

		private ImageView iv;

		public TransparentProgressDialog(Context context, int resourceIdOfImage) {
			super(context, R.style.TransparentProgressDialog);
			WindowManager.LayoutParams wlmp = getWindow().getAttributes();
			wlmp.gravity = Gravity.CENTER_HORIZONTAL;
			getWindow().setAttributes(wlmp);
			setTitle(null);
			setCancelable(false);
			setOnCancelListener(null);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			iv = new ImageView(context);
			iv.setImageResource(resourceIdOfImage);
			layout.addView(iv, params);
			addContentView(layout, params);
		}

		@Override
		public void show() {
			super.show();
			// Pivots at half the image's width and height, its center, turning once every 3000 ms
			// at constant speed and repeating without end.
			RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
					Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
					.5f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setRepeatCount(Animation.INFINITE);
			anim.setDuration(3000);
			iv.setAnimation(anim);
			iv.startAnimation(anim);
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	public void hide_keyboard() {

		// Hides the soft keyboard using search_btn's window token, so search_btn must already be
		// set.
		InputMethodManager mgr = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(search_btn.getWindowToken(), 0);
	}

}

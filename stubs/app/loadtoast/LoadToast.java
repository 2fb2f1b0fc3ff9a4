/*
 * Stand-in for the LoadToast library: only the members that SearchActivity calls. show() puts
 * a plain bar with a spinner and the text over the activity; success() and error() take it
 * away.
 */
package loadtoast;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadToast {

	private final ViewGroup root;
	private final LinearLayout bar;
	private final ProgressBar progress;
	private final TextView text;

	public LoadToast(Context context) {
		root = (ViewGroup) ((Activity) context).getWindow().getDecorView();
		bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		progress = new ProgressBar(context);
		text = new TextView(context);
		bar.addView(progress);
		bar.addView(text);
	}

	public LoadToast setText(String message) {
		text.setText(message);
		return this;
	}

	public LoadToast setTranslationY(int pixels) {
		bar.setTranslationY(pixels);
		return this;
	}

	public LoadToast setTextColor(int color) {
		text.setTextColor(color);
		return this;
	}

	public LoadToast setBackgroundColor(int color) {
		bar.setBackgroundColor(color);
		return this;
	}

	public LoadToast setProgressColor(int color) {
		progress.setIndeterminateTintList(ColorStateList.valueOf(color));
		return this;
	}

	public LoadToast show() {
		root.addView(bar, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP
						| Gravity.CENTER_HORIZONTAL));
		return this;
	}

	/**
	 * Removes the bar at once, unlike the LoadToast library, which first turns the spinner into an
	 * animated check mark (and error() into a cross) before hiding it.
	 */
	public void success() {
		root.removeView(bar);
	}

	public void error() {
		root.removeView(bar);
	}
}

/*
 * Autocomplete source for the search box: each filtering pass runs a SoundCloud search for the
 * typed text, capped at ten tracks, and offers the returned titles.
 */
package com.sylario.world;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.Filter;

/**
 * Offers the titles of the SoundCloud tracks that match the text typed so far.
 */
public class SuggestionAdapter extends ArrayAdapter<String> {

	private Resources res;

	public SuggestionAdapter(Context context, String nameFilter) {
		super(context, android.R.layout.simple_dropdown_item_1line,
				new ArrayList<String>());
		res = context.getResources();
	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				// A null constraint leaves values null and count zero, so publishResults only
				// empties the list.
				if (constraint != null) {
					HandleJSON json = new HandleJSON(res.getString(R.string.base)
							+ res.getString(R.string.id) + "&q="
							+ Uri.encode(constraint.toString())
							+ "&limit=10");
					json.fetchSongJSON();
					// performFiltering runs on the Filter's worker thread, so spinning here until
					// the fetch ends does not hold up the UI thread.
					while (json.parsingComplete)
						;
					filterResults.values = json.get_names();
					filterResults.count = json.getCountValue();
				}
				return filterResults;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				clear();
				if (results.values != null) {
					addAll((List<String>) results.values);
				}
				notifyDataSetChanged();
			}
		};
	}
}

/*
 * Feeds the search results to a list: each row view shows a ListModel's title, description and
 * artwork, and its play button, playlist button and row body each call back SearchActivity with
 * that row's position. The adapter keeps the caller's list object itself, so its count and rows
 * follow any later change to that list.
 */
package com.sylario.world;

import java.util.ArrayList;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Lists the search results: title, description and artwork, with play and playlist controls
 * that hand the row's position back to SearchActivity.
 */
public class CustomAdapter extends BaseAdapter {

	private SearchActivity activity;
	private ArrayList<ListModel> data;
	private LayoutInflater inflater;

	public CustomAdapter(SearchActivity a, ArrayList<ListModel> d,
			Resources resLocal) {
		activity = a;
		data = d;
		inflater = LayoutInflater.from(a);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses a recycled row when the list offers one. The three listeners are set again on every
	 * call, so a recycled view reports its new position and not the one it was first built for.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			vi = inflater.inflate(R.layout.list_row, parent, false);
		}
		ListModel tempValues = data.get(position);
		((TextView) vi.findViewById(R.id.text)).setText(tempValues.getTitle());
		((TextView) vi.findViewById(R.id.text1)).setText(tempValues
				.getDescription());
		Picasso.with(activity).load(tempValues.getImage())
				.into((ImageView) vi.findViewById(R.id.image));

		vi.findViewById(R.id.play).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						activity.onPlayButtonClick(position);
					}
				});
		vi.findViewById(R.id.playlist).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						activity.onPlayListClick(position);
					}
				});
		vi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.onItemClick(position);
			}
		});
		return vi;
	}
}

package com.sylario.world;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the playlist as a JSON array of product names under one key of the app's preferences.
 */
public class SharedPreference {

	public static final String PREFS_NAME = "PRODUCT_APP";
	public static final String FAVORITES = "Product_Favorite";

	public void addFavorite(Context context, Product product) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		JSONArray favorites;
		try {
			favorites = new JSONArray(settings.getString(FAVORITES, "[]"));
		} catch (JSONException e) {
			favorites = new JSONArray();
		}
		favorites.put(product.getName());
		settings.edit().putString(FAVORITES, favorites.toString()).apply();
	}
}

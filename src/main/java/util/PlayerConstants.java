package util;

import java.util.ArrayList;

import com.sylario.world.ListModel;

public class PlayerConstants {

	// index of the row being played
	public static int SONG_NUMBER = 0;

	// the rows of the last search
	public static ArrayList<ListModel> CustomListViewValuesArr = new ArrayList<ListModel>();
}

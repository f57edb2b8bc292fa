/*
 * Static helpers over one private SharedPreferences file. Overloaded save methods write a String,
 * boolean, int or long under a key, and typed load methods read it back, returning null, false or
 * 0 when the key is absent. Saving and loading a key must use the same type.
 */
package com.melvevia.mpark.resources;

import android.content.Context;
import android.content.SharedPreferences;

public class MparkPreferences {

	private static final String PREFS_NAME = "MparkPreferences";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void savePreferences(String key, String value, Context context) {
		// apply updates memory at once and writes to disk in the background, so a later load in
		// the same process already sees the value.
		getPreferences(context).edit().putString(key, value).apply();
	}

	public static void savePreferences(String key, boolean value, Context context) {
		getPreferences(context).edit().putBoolean(key, value).apply();
	}

	public static void savePreferences(String key, int value, Context context) {
		getPreferences(context).edit().putInt(key, value).apply();
	}

	public static void savePreferences(String key, long value, Context context) {
		getPreferences(context).edit().putLong(key, value).apply();
	}

	public static String loadStringPreferences(String key, Context context) {
		return getPreferences(context).getString(key, null);
	}

	public static boolean loadBooleanPreferences(String key, Context context) {
		return getPreferences(context).getBoolean(key, false);
	}

	public static int loadIntPreferences(String key, Context context) {
		return getPreferences(context).getInt(key, 0);
	}

	public static long loadLongPreferences(String key, Context context) {
		return getPreferences(context).getLong(key, 0);
	}
}

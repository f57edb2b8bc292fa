/*
 * Reports whether the device has an active, connected network using the ConnectivityManager system
 * service; when there is no active network it returns false.
 */
package com.melvevia.mpark.resources;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MparkNetworking {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}

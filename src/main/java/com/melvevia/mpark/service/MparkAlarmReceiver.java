/*
 * Handles an alarm broadcast. It clears two stored flags, one for restarting the booth service and
 * one for the running alarm, then starts the booth service through Resources, but only when the
 * stored scanning flag is false.
 */
package com.melvevia.mpark.service;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MparkAlarmReceiver extends BroadcastReceiver {

	public static final String TAG = "MparkAlarmReceiver";
	boolean isScanningSvceRunning = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("Alarm", "Alarm fired!");
		// Any exception is printed and swallowed, so onReceive returns normally.
		try {
			// Read from preferences on every alarm, so the field only mirrors the stored state at
			// this moment.
			isScanningSvceRunning = MparkPreferences.loadBooleanPreferences(Constants.isScanningSvceRunning, context);
			// These flags are cleared whether or not the service start below runs.
			MparkPreferences.savePreferences("restartBoothService", false, context);
			MparkPreferences.savePreferences(Constants.alarmRunning, false, context);
			if (!isScanningSvceRunning) {
				Resources.startMparkBoothService(context);
			}
		}catch (Exception e){ e.printStackTrace();}
	}
}

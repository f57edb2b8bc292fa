/*
 * On device boot, when toll booth sync is enabled and the booth service is not running, clears the
 * discoveryFinished and mParkRelayFound flags and starts MparkBoothService. It then schedules a
 * job on Android N and later, or on older versions starts the geofence service if it is not
 * already running.
 */
package com.melvevia.mpark.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

/**
 * This BroadCast is specifically for starting MparkService and Received only
 * when Device is restarted
 */
public class MparkAutoStarter extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {

		if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
			// Start MparkService on Device Boot
			 if(!Resources.isMparkBoothServiceRunning(context) && MparkPreferences.loadBooleanPreferences(Constants.TollBoothSync,
			 context)){
				 // Both flags are cleared before the service starts, so it begins with no relay
				 // found and discovery not finished.
				 MparkPreferences.savePreferences("discoveryFinished", false,
						 context);
					MparkPreferences.savePreferences(
							"mParkRelayFound", false,
							context);
			 final Intent service = new Intent(context,
					 MparkBoothService.class);
			 context.startService(service);
			 }

			if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
				Resources.scheduleJob(context);
			}else {
			// Starting GeoFenceService On Boot Completed

			if (!Resources.isMparkGeoFenceServiceRunning(context)) {
				Resources.startMparkGeoFenceService(context);
			}}
		}

	}
}

/*
 * Started service that only logs a start line and returns START_NOT_STICKY, so Android does not
 * recreate it after killing it; onBind returns null, so clients cannot bind.
 */
package com.melvevia.mpark.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melvevia.mpark.resources.Resources;

public class MparkBeaconService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Resources.setPrintLine("MparkBeaconService >> started");
		return START_NOT_STICKY;
	}
}

/*
 * Started service that only logs a start line and returns START_STICKY, so Android recreates it
 * after killing it; onBind returns null, so clients cannot bind.
 */
package com.melvevia.mpark.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melvevia.mpark.resources.Resources;

public class MparkMessageService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Resources.setPrintLine("MparkMessageService >> started");
		return START_STICKY;
	}
}

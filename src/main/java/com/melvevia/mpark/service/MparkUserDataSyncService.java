/*
 * On a worker thread, runs Resources.setRequiredData and logs its result, and only then starts
 * booth scanning, so the scan begins after that data step.
 */
package com.melvevia.mpark.service;

import android.app.IntentService;
import android.content.Intent;

import com.melvevia.mpark.resources.Resources;

public class MparkUserDataSyncService extends IntentService {

	public MparkUserDataSyncService() {
		super("MparkUserDataSyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Resources.setPrintLine("MparkUserDataSyncService >> setRequiredData >> " + Resources.setRequiredData(this));
		Resources.startMparkBoothService(this);
	}
}

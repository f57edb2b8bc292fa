/*
 * Runs on an IntentService worker thread. When no network is available, it calls
 * BussinessLogic.setAllCountriesNoNetwork and logs the result; with a network, it does nothing.
 */
package com.melvevia.mpark.service;

import android.app.IntentService;
import android.content.Intent;

import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkNetworking;
import com.melvevia.mpark.resources.Resources;

public class MparkCommonSyncService extends IntentService {

	public MparkCommonSyncService() {
		super("MparkCommonSyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (!MparkNetworking.isNetworkAvailable(this)) {
			Resources.setPrintLine("MparkCommonSyncService >> setAllCountriesNoNetwork >> " + BussinessLogic.setAllCountriesNoNetwork(this));
		}
	}
}

/*
 * On a worker thread, calls BussinessLogic.getMparkParkings and then logs completion. It passes
 * the static mContext, not the service itself.
 */
package com.melvevia.mpark.service.sync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.Resources;

public class GetParkingService extends IntentService {

	/**
	 * Must be assigned before the service is started; the value is handed to getMparkParkings as
	 * it is, including null.
	 */
	public static Context mContext;

	public GetParkingService() {
		super("GetParkingService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		BussinessLogic.getMparkParkings(mContext);
		Resources.setPrintLine("GetParkingService>> getMparkParkings >> done");
	}
}

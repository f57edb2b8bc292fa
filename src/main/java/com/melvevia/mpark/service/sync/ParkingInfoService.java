/*
 * On a worker thread, calls BussinessLogic.getAllParkingInfo with this service as the context,
 * then logs completion.
 */
package com.melvevia.mpark.service.sync;

import android.app.IntentService;
import android.content.Intent;

import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.Resources;

public class ParkingInfoService extends IntentService {

	public ParkingInfoService() {
		super("ParkingInfoService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		BussinessLogic.getAllParkingInfo(this);
		Resources.setPrintLine("ParkingInfoService>> getAllParkingInfo >> done");
	}
}

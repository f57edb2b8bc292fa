package com.melvevia.mpark.service.sync;

import android.app.IntentService;
import android.content.Intent;

import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.Resources;

// Fetches all parking info into the local parking lots (BussinessLogic.getAllParkingInfo) off the UI thread, then stops.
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

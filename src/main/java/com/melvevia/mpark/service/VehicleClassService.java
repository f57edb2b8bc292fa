/*
 * On a worker thread, fetches the vehicle configuration through BussinessLogic.getVehicleConfig
 * and logs its status type. getStatusType is called on the result directly, so it must not be
 * null.
 */
package com.melvevia.mpark.service;

import android.app.IntentService;
import android.content.Intent;

import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.Resources;

public class VehicleClassService extends IntentService {

	public VehicleClassService() {
		super("VehicleClassService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Resources.setPrintLine("VehicleClassService >> getVehicleConfig >> " + BussinessLogic.getVehicleConfig(this).getStatusType());
	}
}

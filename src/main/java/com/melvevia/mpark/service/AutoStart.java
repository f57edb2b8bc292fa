/*
 * Starts ParkingInfoService whenever this receiver gets a broadcast, whatever the intent's action
 * or extras.
 */
package com.melvevia.mpark.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvevia.mpark.service.sync.ParkingInfoService;

public class AutoStart extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is ignored, so every broadcast delivered here triggers the same start
        // request.
        context.startService(new Intent(context, ParkingInfoService.class));
    }
}

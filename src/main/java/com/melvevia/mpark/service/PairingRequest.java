/*
 * Answers Bluetooth pairing requests by setting the fixed BLE_PIN bytes on the requesting device,
 * and ignores every other broadcast action.
 */
package com.melvevia.mpark.service;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvevia.mpark.resources.Resources;

public class PairingRequest extends BroadcastReceiver {

	private static final String BLE_PIN = "1234";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(intent.getAction())) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			Resources.setPrintLine("PairingRequest >> setPin >> " + device.getAddress());
			// getBytes uses the platform default charset; for the ASCII digits in BLE_PIN, that
			// gives one byte per digit.
			device.setPin(BLE_PIN.getBytes());
		}
	}
}

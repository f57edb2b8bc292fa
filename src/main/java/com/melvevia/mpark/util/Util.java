/*
 * Returns true only for a non-null list of Bluetooth devices with at least one entry.
 */
package com.melvevia.mpark.util;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public class Util {

	public static boolean isListValid(List<BluetoothDevice> list) {
		return list != null && !list.isEmpty();
	}
}

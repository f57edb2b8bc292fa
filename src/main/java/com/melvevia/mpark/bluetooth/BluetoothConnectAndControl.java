/*
 * Opens an RFCOMM Bluetooth link to one device, found by its MAC address, and then writes command
 * strings over it. startHere must run first, because it sets the socket and the output stream that
 * openGate writes to. onDestroy closes that socket. Every failure is caught and logged through
 * Resources.setPrintLine rather than thrown, so callers get no error signal.
 */
package com.melvevia.mpark.bluetooth;

import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.melvevia.mpark.resources.Resources;

import java.io.OutputStream;
import java.util.UUID;

public class BluetoothConnectAndControl {

	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private Context mContext;
	private BluetoothSocket mSocket = null;
	private OutputStream mOutStream = null;

	public BluetoothConnectAndControl(Context context) {
		mContext = context;
	}

	public void startHere(String mac) {
		try {
			BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
			// The adapter comes from the system service, the remote device from the MAC string,
			// and the socket from the fixed service UUID. connect then blocks until the link is up
			// or it throws.
			mSocket = bluetoothManager.getAdapter().getRemoteDevice(mac).createRfcommSocketToServiceRecord(SPP_UUID);
			mSocket.connect();
			mOutStream = mSocket.getOutputStream();
			Resources.setPrintLine("BluetoothConnectAndControl >> connected >> " + mac);
		} catch (Exception e) {
			Resources.setPrintLine("BluetoothConnectAndControl >> startHere >> " + mac + " >> " + e);
		}
	}

	public void openGate(String mac, String cmd) {
		try {
			// If startHere did not succeed, mOutStream is still null, so this write throws and the
			// catch logs it. The mac argument is used only in the log text.
			mOutStream.write(cmd.getBytes());
			mOutStream.flush();
			Resources.setPrintLine("BluetoothConnectAndControl >> openGate >> " + mac + " >> " + cmd);
		} catch (Exception e) {
			Resources.setPrintLine("BluetoothConnectAndControl >> openGate >> " + mac + " >> " + e);
		}
	}

	public void onDestroy() {
		try {
			if (mSocket != null) {
				mSocket.close();
			}
		} catch (Exception e) {
			Resources.setPrintLine("BluetoothConnectAndControl >> onDestroy >> " + e);
		}
	}
}

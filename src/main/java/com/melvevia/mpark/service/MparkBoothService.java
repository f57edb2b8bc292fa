/*
 * Started service that keeps Bluetooth discovery running. onStartCommand switches Bluetooth on and
 * starts a scan. mDiscoveryReceiver starts a new scan whenever one finishes or the adapter turns
 * on. Every start is skipped once the "discoveryFinished" preference is true. Both receivers are
 * registered in onCreate and unregistered in onDestroy, where any running scan is also cancelled.
 */
package com.melvevia.mpark.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

public class MparkBoothService extends Service {

	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothReceiver mBluetoothReceiver;

	private BroadcastReceiver mDiscoveryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Discovery-finished intents carry no EXTRA_STATE, so the first test matches them;
			// state-change intents restart the scan only when the new state is STATE_ON.
			if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())
					|| intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
				startDiscovery();
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		mBluetoothReceiver = new BluetoothReceiver();
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(mBluetoothReceiver, filter);
		IntentFilter discoveryFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		discoveryFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(mDiscoveryReceiver, discoveryFilter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Resources.setPrintLine(BluetoothReceiver.TAG + " >> onStartCommand >> starting discovery");
		Resources.bluetoothOn();
		startDiscovery();
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	private void startDiscovery() {
		// Once "discoveryFinished" is true, both the first scan and every restart are skipped,
		// which ends the loop while the receivers stay registered.
		if (!MparkPreferences.loadBooleanPreferences("discoveryFinished", this)) {
			Resources.setPrintLine(BluetoothReceiver.TAG + " >> startDiscovery >> " + mBluetoothAdapter.startDiscovery());
		}
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mDiscoveryReceiver);
		unregisterReceiver(mBluetoothReceiver);
		mBluetoothAdapter.cancelDiscovery();
		Resources.setPrintLine(BluetoothReceiver.TAG + " >> onDestroy >> discovery cancelled");
		super.onDestroy();
	}
}

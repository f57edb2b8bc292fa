/*
 * Receives Bluetooth discovery broadcasts and matches each found device's address against the
 * router IP field of stored toll booths. A device counts only if its signal strength is above -120
 * dBm. The booths searched are those of the static parkingId when it is positive, otherwise all
 * booths. On the first match this instance marks the relay as found, saves that and the time in
 * preferences, and starts MparkSchedulingService with booth, lane, lot and client details unless
 * it already runs. A weak device, an invalid list or an earlier match resets TransactionInProcess
 * to false.
 */
package com.melvevia.mpark.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.entities.ParkingLots;
import com.melvevia.mpark.entities.TollBooths;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;
import com.melvevia.mpark.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BluetoothReceiver extends BroadcastReceiver {
	/**
	 * The log tag is taken from MparkBoothService, so this receiver's logs appear under that
	 * service's name.
	 */
	public static final String TAG = MparkBoothService.class.getSimpleName();
	private List<BluetoothDevice> list;
	private TollBooths tollBooth;
	private List<TollBooths> tollBooths;
	private String bluetoothMAC = "BB:A0:56:09:2B:15";
	private boolean statusButton = false;
	private boolean mParkRelayFound = false;
	private boolean discoveryFinished = false;
	public boolean restartServiceOnDestroy = true;
	public static long parkingId;
	public int mRssi = 0;

	private Context mContext = null;

	String BLE_PIN = "1234";
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "onReceive BluetoothReceiver: Called");
		String action = intent.getAction();
		// A fresh list per broadcast means the contains check below only guards within one call,
		// and each call looks at no more than the one device it carries.
		list = new ArrayList<BluetoothDevice>();

		mContext = context;
		MparkPreferences.loadIntPreferences("ClientId", context);
		new BussinessLogic();
		// Log the discovered device and check whether it is an mPark relay.
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			Log.v(TAG, "Bluetooth DEVICE found in BluetoothReceiver: " + device.getAddress());
			sendToArrayIfMparkRelay(device, context, intent);
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			Log.v(TAG, "Discovery is finished");
		}
	}
	private void sendToArrayIfMparkRelay(BluetoothDevice device, Context context, Intent intent) {
		if(!list.contains(device)){
			// When the broadcast carries no RSSI, the default Short.MIN_VALUE (-32768) is used,
			// which fails the -120 check, so such devices are ignored.
			mRssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
			if (mRssi>-120){
				list.add(device);
			}
		} 
		if (!list.isEmpty()) {
			if (Util.isListValid(list)) {
				for (BluetoothDevice item : list){
					// Once a relay has been matched on this instance, further devices are skipped
					// and TransactionInProcess is reset to false.
					if(!mParkRelayFound){
						Log.i(TAG, "mPark item.getAddress() >> "+item.getAddress());
						Log.i(TAG, "mPark tollBooth.getParkingLotId() >> "+parkingId);

						if(BluetoothReceiver.parkingId > 0){
							tollBooths = BussinessLogic.getTollBoothsByParking(context, BluetoothReceiver.parkingId);
						}else{
							tollBooths = BussinessLogic.getAllTollBooths(context,0);
						}
						for (TollBooths tollBooth : tollBooths) {
							Log.i(TAG, "mPark tollBooth.getRouterIp() >> "+tollBooth.getRouterIp());
							Log.i(TAG, "mPark tollBooth.getRelay_access() >> "+tollBooth.getRelayIp());
							// Booths store the relay's Bluetooth address in the router IP field;
							// the match is an exact, case-sensitive string compare.
							if(item.getAddress().equals(tollBooth.getRouterIp())){
								this.tollBooth = tollBooth;
								this.bluetoothMAC = item.getAddress().toString().trim();
								Toast.makeText(context, "mpark relay found" , Toast.LENGTH_SHORT).show();
								Log.i(TAG, "mPark relay found and mParkRelayFound was not previously true");
								// The connection starts before mParkRelayFound is set here;
								// bluetoothConnected sets it too, and the break stops checking
								// further booths.
								bluetoothConnected(context, item, tollBooth);
								mParkRelayFound = true;
								MparkPreferences.savePreferences("mParkRelayFound", true, context);
								MparkPreferences.savePreferences("mTollDelayDateTime", Constants.dateFormat.format(new Date()), context);
								break;
							}
						}
					}else{
						MparkPreferences.savePreferences("TransactionInProcess", false, context);
						Log.d(TAG, "Looks like mParkRelayFound was previously true so no additional mPark booths are added");
					}
				}
			}else{
				MparkPreferences.savePreferences("TransactionInProcess", false, context);
			}
			if(list!=null){
				list.clear();
			}
		} else {
			MparkPreferences.savePreferences("TransactionInProcess", false, context);
		}
	}
	/**
	 * Collects booth and lot details and passes them to MparkSchedulingService as Intent extras.
	 * If the lot is not found, the name stays "generic" and the parking and client ids stay 0.
	 */
	public void bluetoothConnected(Context context, BluetoothDevice device, TollBooths tollBooth){
		SimpleDateFormat createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strParkingLot = "generic";
		new BussinessLogic();
		long lngSvrBoothId = tollBooth.getSvrPkId();
		long lngSvrRelayNo = tollBooth.getRelayNo();
		long lngClientId = 0;
		long lngParkingId = 0;

		ParkingLots parkingLots = BussinessLogic.getParkingLot(tollBooth.getParkingLotId(), context);
		if (parkingLots != null) {
			strParkingLot = parkingLots.getDescription();
			lngParkingId = parkingLots.getParkingId();
			lngClientId = parkingLots.getClientId();
		}
		MparkPreferences.savePreferences("mParkRelayFound", true, context);
		Resources.setPrintLine("Jorin>> Realy connected and came into Scheduling Service >> lngBoothId>> "+lngSvrBoothId+" lngParkingId= "+ lngParkingId);
		// Booths whose relay IP is not marked "_THRU" are press-to-go lanes
		boolean thruFlag = !tollBooth.getRelayIp().contains("_THRU");
		Intent mparkSchedulingIntent = new Intent(context, MparkSchedulingService.class);
		mparkSchedulingIntent.putExtra("mRSSI", mRssi);
		mparkSchedulingIntent.putExtra("bluetoothMAC", device.getAddress().trim());
		// statusButton is private, starts false and nothing here changes it, so in_or_out is
		// always sent as false.
		mparkSchedulingIntent.putExtra("in_or_out", statusButton);
		mparkSchedulingIntent.putExtra("pressToGo", thruFlag);
		mparkSchedulingIntent.putExtra("parking_lot", strParkingLot);
		mparkSchedulingIntent.putExtra("parkingId", lngParkingId);
		mparkSchedulingIntent.putExtra("boothId", lngSvrBoothId);
		mparkSchedulingIntent.putExtra("laneNumber", lngSvrRelayNo);
		mparkSchedulingIntent.putExtra("clientId", lngClientId);
		mparkSchedulingIntent.putExtra("createDate", createDate.format(new Date()));

		mParkRelayFound = true;
		discoveryFinished = true;
		MparkPreferences.savePreferences("mParkRelayFound", true, context);
		Toast.makeText(context, "Welcome to the mPark Plaza! Connecting to Bluetooth Relay...", Toast.LENGTH_SHORT).show();
		// Start is skipped when the scheduling service already runs, so another relay sighting
		// does not restart it with new extras.
		if(!Resources.isMparkSchedulingServiceRunning(context)){
			context.startService(mparkSchedulingIntent);
		}
	}
}

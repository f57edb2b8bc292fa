/*
 * Runs when an intent carrying booth details arrives: it stops the booth scanning service,
 * schedules an alarm that restarts it after BOOTH_SERVICE_START_DELAY, and then picks an outcome
 * from the stored vehicles, their exempt flags and the client's postpaid total. The outcome is a
 * notification, the AlertActivity when no vehicle is stored, or a transaction. The transaction
 * shows PushMessageActivity, waits for the booth MAC to appear among bonded devices and for the
 * message time to pass, then opens PayProceedActivityB with the booth extras. Static fields here
 * and in PushMessageActivity carry the state shared with other classes.
 */
package com.melvevia.mpark.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.melvevia.mpark.R;
import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;
import com.melvevia.mpark.screen.AlertActivity;
import com.melvevia.mpark.screen.MdashBoardActivityB;
import com.melvevia.mpark.screen.PayProceedActivityB;
import com.melvevia.mpark.screen.PushMessageActivity;

import java.util.ArrayList;
import java.util.Set;

@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MparkSchedulingService extends IntentService {
	/**
	 * Set from Resources.checkVersion on each intent; when true, bndlanimation has been built, and
	 * each startActivity call here passes its bundle only under this same flag.
	 */
	private boolean blnVersionStatus=false;
	/**
	 * Static so other classes can reach it; reassigned to the application context at the start of
	 * each onHandleIntent.
	 */
	public static Context mContext;
	private static boolean blnConnected;
	public static final int NOTIFICATION_ID = 1;
	public static boolean blnTransFinalStatus;
	/**
	 * Starts true, is overwritten by the "pressToGo" extra and is reset to false by clearFlags.
	 */
	public static boolean blnPressToGo = true;
	public static boolean transitComplete;
	public final static String TAG = MparkBoothService.class.getSimpleName();
	/**
	 * Ends the message wait loop in setDeviceOnTollPlaza once true; being public and static, code
	 * outside this class can also set it to end the wait early.
	 */
	public static boolean blnMsgOff=false;
	private String strParkingName;
	private int mRssi;
	private String bluetoothMAC ="test";
	private boolean statusButton;
	private long lngBoothId = 0;
	private long lngLaneNumber = 0;
	private long lngClientId = 0;
	private String createDate="";
	private ActivityOptions bndlanimation;
	private NotificationManager mNotificationManager;
	private long lngParkingId = 0;
	/**
	 * Delay in milliseconds before the restart alarm fires: 300000 / 1000 gives the 300 seconds
	 * reported in the log.
	 */
	private static long BOOTH_SERVICE_START_DELAY = 300000;

	@SuppressLint("UseValueOf")
	public MparkSchedulingService() {
		super("SchedulingService");
	}

	@SuppressLint("UseValueOf")
	@Override
	protected void onHandleIntent(Intent intent) {
		mContext = getApplicationContext();
		Resources.setPrintLine("SampleAlarm >> in mPark SchedulingService");
		Resources.writeLogFile(mContext,"SampleAlarm >> in mParkSchedulingService");		
		Bundle extras = intent.getExtras();
		MparkPreferences.savePreferences("discoveryFinished", true,mContext);
		if(Resources.isMparkBoothServiceRunning(mContext))
		{
			Resources.stopMparkBoothService(mContext, false);
		}
		MparkPreferences.savePreferences(Constants.isScanningSvceRunning, false, mContext);
		if (extras == null) {
            Log.i("Service", "null");
        } 
		else {				
			Log.i("Service", "not null");
			// When extras exist, every key read here must be present with the shown type, because
			// each cast is unboxed straight into a primitive or assigned as is; openAlert later
			// forwards these fields.
			mRssi = (Integer) extras.get("mRSSI");
			bluetoothMAC= (String) extras.get("bluetoothMAC");
			statusButton= (Boolean) extras.get("in_or_out");
			blnPressToGo= (Boolean) extras.get("pressToGo");
			strParkingName = (String) extras.get("parking_lot");
			lngParkingId = (Long) extras.get("parkingId");
			lngBoothId = (Long) extras.get("boothId");
			lngLaneNumber = (Long) extras.get("laneNumber");
			lngClientId = (Long) extras.get("clientId");
			createDate = (String) extras.get("createDate");
			Resources.setPrintLine(TAG  +" SampleAlarm >> mRssi>> " + mRssi);
			Resources.setPrintLine(TAG  +" SampleAlarm >> bluetoothMAC>> " + bluetoothMAC);
			Resources.setPrintLine(TAG  +" SampleAlarm >> statusButton>> " + statusButton);
			Resources.setPrintLine(TAG  +" SampleAlarm >> blnPressToGo>> " + blnPressToGo);
			Resources.setPrintLine(TAG  +" SampleAlarm >> strParkingName>> " + strParkingName);
			Resources.setPrintLine(TAG  +" SampleAlarm >> lngParkingId>> " + lngParkingId);
		}
		// The stop flag is saved before the service is stopped, and the restart alarm is armed
		// straight after, so scanning resumes after BOOTH_SERVICE_START_DELAY whichever branch
		// follows.
		MparkPreferences.savePreferences(Constants.settingsBoothServiceStop, true, mContext);
		Resources.stopMparkBoothService(mContext, false);
		startAlarmToBoothServiceRestart();
		// Resetting both flags lets setDeviceOnTollPlaza enter its transaction block and run its
		// message wait afresh for this intent.
		transitComplete=false;
		blnMsgOff=false;
		blnVersionStatus = Resources.checkVersion();
		if (blnVersionStatus) {
			bndlanimation = ActivityOptions.makeCustomAnimation(
					mContext.getApplicationContext(), R.anim.animation,
					R.anim.animation2);
		}
		// The long client id goes through a string to Integer.parseInt, so it must fit in an int;
		// for example 42 becomes "42" and then 42.
		double dbPostPaidMax =
				Resources.getTotalAmount(mContext,Integer.parseInt(""+lngClientId));
		ArrayList<Vehicle> arrVehicles = BussinessLogic.getAllVehicles(mContext);
		if(arrVehicles!=null && arrVehicles.size()>0)
		{
			Resources.setPrintLine(TAG  +" SampleAlarm >> arrVehicles>> " + arrVehicles.size());
			boolean isVehicleExempt = false;
			// A single vehicle with getIsExempt() above zero marks the whole account as exempt.
			for(Vehicle objVehicle : arrVehicles)
			{
				if(objVehicle.getIsExempt()>0)
				{
					isVehicleExempt = true;
				}
			}
			Resources.setPrintLine(TAG  +" SampleAlarm >> isVehicleExempt>> " + isVehicleExempt);
			// Exempt accounts skip the balance check; only the "generic" lot name stops them.
			if(isVehicleExempt)
			{
				Resources.setPrintLine(TAG  +" SampleAlarm >> strParkingName>> " + strParkingName);
				if (strParkingName.equalsIgnoreCase("generic")) {
					sendNotification("Welcome to mPark. Parking Lot Not Recognized");
					stopSelf();
				} else {
					Resources.setPrintLine(TAG  +" SampleAlarm >> startTransaction()>> ");
					startTransaction();
				}
			}
			else
			{

				if ("generic".equalsIgnoreCase(strParkingName)) {
					sendNotification("Welcome to mPark. Parking Lot Not Recognized");
					stopSelf();
				} else {
					// Non-exempt accounts need a total of at least 10: a total of 9.5 sends the
					// add-money notification and stops, while 10 starts the transaction.
					if (dbPostPaidMax < 10)
					{
						sendNotification("Welcome to mPark.  Please add money to enter parking lot");
						stopSelf();
					}
					else
					{
						startTransaction();
					}
				}
			}
		}
		else
		{
			// With no stored vehicle AlertActivity is shown instead of a transaction;
			// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
			Intent startActivityIntent = new Intent(mContext, AlertActivity.class);
			startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (blnVersionStatus) {
				startActivity(startActivityIntent,bndlanimation.toBundle());
			} else {
				startActivity(startActivityIntent);
			}
			stopSelf();
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}	

	/**
	 * Any exception from the transaction is logged and the static flags are reset through
	 * clearFlags.
	 */
	private void startTransaction() {
		try {
			Resources.writeLogFile(mContext,"Service >> Transation >> Opening welcome message.");
			setDeviceOnTollPlaza(this.bluetoothMAC);
		} catch (Exception e) {
			Resources.writeLogFile(mContext,"Mpark Scheduling >> Clear Flag>> 4");
			clearFlags();
			e.printStackTrace();
		}
	}

	/**
	 * Re-arms the restart alarm, picks a vehicle, shows the welcome message, blocks until the
	 * booth is bonded and the message time is up, then hands over to openAlert; blnReturn is never
	 * changed, so this returns false.
	 */
	private boolean setDeviceOnTollPlaza(String bluetoothMAC) {
		boolean blnReturn = false;
		try {
			Resources.setPrintLine( TAG + " In Device On Toll Plaza.");
			Resources.writeLogFile(mContext,"In Device On Toll Plaza.");
			// Arming again with the same PendingIntent replaces the earlier alarm, moving the
			// restart 300 seconds past this point.
			startAlarmToBoothServiceRestart();
			if (!transitComplete)
			{
				Resources.setPrintLine( TAG + " !transitComplete >> " + transitComplete);
				BussinessLogic.getUser(MparkPreferences.loadIntPreferences("UserId", mContext), mContext);
				BussinessLogic.getSystemInformation(mContext);
				ArrayList<Vehicle> arrVehicles = BussinessLogic.getAllVehicles(mContext);
				long lngVehicleId =0;
				long lngVehicleClassId =0;
				boolean isVehicleExempt = false;
				if(arrVehicles!=null && arrVehicles.size()>0)
				{
					// The last exempt vehicle in list order wins; with no exempt vehicle the first
					// vehicle is used, and with an empty or null list both ids stay 0.
					for(Vehicle objVehicle : arrVehicles)
					{
						if(objVehicle.getIsExempt()>0)
						{
							lngVehicleId =objVehicle.getPkVId();
							lngVehicleClassId = objVehicle.getTypeId();
							isVehicleExempt=true;
						}
					}
					if(!isVehicleExempt)
					{
						lngVehicleId =arrVehicles.get(0).getPkVId();
						lngVehicleClassId = arrVehicles.get(0).getTypeId();
					}
				}
				
				Resources.setPrintLine(TAG +" Tomas >> lngVehicleId >>> " + lngVehicleId);
				// These statics are set before the activity starts so PushMessageActivity finds
				// the lot name, MAC and call count when it opens; the message list is cleared for
				// the new visit.
				PushMessageActivity.strTollPlaza=strParkingName;
				PushMessageActivity.lstTollMessages=null;
				PushMessageActivity.numCall=1;
				PushMessageActivity.bluetoothMAC = bluetoothMAC;
				Intent startActivityIntent = new Intent(mContext, PushMessageActivity.class);
				startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				if (blnVersionStatus) {
					mContext.startActivity(startActivityIntent, bndlanimation.toBundle());
				} else {
					mContext.startActivity(startActivityIntent);
				}
				// The 3000 ms deadline is taken before the pairing wait, so if pairing takes 5
				// seconds the second loop ends on its first pass, while pairing in 1 second leaves
				// about 2 more seconds of message.
				long endTime = System.currentTimeMillis() + 3000;
				// Wait until the booth device is paired, then keep the message up for about three seconds
				while(true){
					if(getDeviceInList())
					{
						break;						
					}					
				}	
				while(!blnMsgOff)
				{
					long milliSeconds = System.currentTimeMillis();
					if(milliSeconds > endTime)
					{
						blnMsgOff = true;
						
					}
				}
				// Closes the welcome message through the activity reference held in
				// PushMessageActivity.fa before the payment screen opens.
				PushMessageActivity.fa.finish();		
				openAlert(bluetoothMAC,lngVehicleId,lngVehicleClassId,isVehicleExempt);
			}

		} catch (Exception e) {
			Resources.writeLogFile(mContext,"Mtoll Scheduling >> Clear Flag>> 7");
			clearFlags();
			Resources.writeLogFile(mContext,"Exception >> " + e.getMessage());
			e.printStackTrace();
		}
		return blnReturn;
	}
	
	/**
	 * Compares each bonded device's address case-insensitively with the bluetoothMAC field, not a
	 * parameter; true if any one matches, false for an empty set.
	 */
	private boolean getDeviceInList()
	{
		boolean blnDevice=false;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		Set<BluetoothDevice> devices = adapter.getBondedDevices();
		for (BluetoothDevice bt : devices) {
			Resources.setPrintLine("getDeviceInList >> bluetoothMAC >> " + bluetoothMAC);
			Resources.setPrintLine("getDeviceInList >> bt.getAddress() >> " + bt.getAddress());
			if(bt.getAddress().equalsIgnoreCase(bluetoothMAC))
			{
				blnDevice=true;
			}
		}
		return blnDevice;
	}

	private void openAlert(String bluetoothMac,long lngVehicleId,long lngVehicleClassId,boolean isVehicleExempt) {
		try {
			// The payment screen opens only for a registered user; otherwise the method does
			// nothing.
			boolean blnIsRegistered = MparkPreferences.loadBooleanPreferences("RegistrationStatus", mContext);
			if(blnIsRegistered)
			{
				Resources.writeLogFile(mContext,"Toggle window up on screen...");
				Intent pay_proceed = new Intent(mContext, PayProceedActivityB.class);
				// Forwards the booth extras under the same keys onHandleIntent read them from,
				// plus the chosen vehicle id, class id and exempt flag.
				pay_proceed.putExtra("bluetoothMAC",bluetoothMac);
				pay_proceed.putExtra("mRSSI",mRssi);
				pay_proceed.putExtra("in_or_out",statusButton);
				pay_proceed.putExtra("parking_lot",strParkingName);
				pay_proceed.putExtra("pressToGo",blnPressToGo);
				pay_proceed.putExtra("vehicleClassId",lngVehicleClassId);
				pay_proceed.putExtra("parkingId", lngParkingId);
				pay_proceed.putExtra("boothId", lngBoothId);
				pay_proceed.putExtra("laneNumber", lngLaneNumber);
				pay_proceed.putExtra("clientId", lngClientId);
				pay_proceed.putExtra("vehicleId", lngVehicleId);
				pay_proceed.putExtra("createDate", createDate);
				pay_proceed.putExtra("isExempt", isVehicleExempt);
				pay_proceed.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				pay_proceed.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				if (blnVersionStatus) {
					startActivity(pay_proceed, bndlanimation.toBundle());
				} else {
					startActivity(pay_proceed);
				}
			}

		} catch (Exception e) {
			Resources.writeLogFile(mContext,"Mtoll Scheduling >> Clear Flag>> 15");
			clearFlags();
		}
	}

	/**
	 * Called from each catch block here; static so other classes can reset the same flags.
	 */
	public static void clearFlags() {
		blnPressToGo = false;
		blnTransFinalStatus = false;
		blnConnected = false;
	}

	/**
	 * Every message uses NOTIFICATION_ID, so a new notification replaces the one before; tapping
	 * it opens MdashBoardActivityB.
	 */
	private void sendNotification(String msg) {

		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		@SuppressWarnings("deprecation")
		PendingIntent contentIntent = PendingIntent.getActivity(
				this,
				0,
				new Intent(this, MdashBoardActivityB.class),
				0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(msg)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setContentText(msg);


		mBuilder.setContentIntent(contentIntent);

		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

	}

	/**
	 * Clears "mParkRelayFound", marks the alarm as running and schedules MparkAlarmReceiver with
	 * RTC_WAKEUP, which wakes the device; the return value is always true.
	 */
	private boolean startAlarmToBoothServiceRestart() {
		boolean blnReturn = false;
		MparkPreferences.savePreferences("mParkRelayFound",false,mContext);
		MparkPreferences.savePreferences(Constants.alarmRunning,true,mContext);
		Intent intent = new Intent(this, MparkAlarmReceiver.class);
		// A fixed request code with flag 0 yields the same PendingIntent on every call, which lets
		// a later set() replace an earlier alarm rather than add another.
		PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), 234324243, intent, 0);
		AlarmManager alarmManager1 = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager1.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + BOOTH_SERVICE_START_DELAY, sender);
		Log.i("Service","Alarm set in "+(BOOTH_SERVICE_START_DELAY/1000)+" seconds");
		blnReturn=true;
		return blnReturn;
	}
}

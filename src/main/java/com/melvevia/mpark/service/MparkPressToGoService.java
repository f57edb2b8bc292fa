/*
 * Handles a press-to-go request at a parking-lot Bluetooth relay. onHandleIntent reads the relay
 * MAC, signal strength and lot details from the intent extras, and BluetoothIsPaired records a
 * toll-delay time before handing off to setDeviceOnTollPlaza. That method picks the user's vehicle
 * and finds the lot's booths for the relay. It then uses the locally stored boom action to decide
 * whether this is an entry or an exit. An entry with enough balance stores a new boom action and
 * opens the payment confirmation screen, while an exit re-saves the stored action and starts a
 * network task. A low balance on a non-exempt vehicle only posts a notification, and the steps
 * share state through instance fields filled from the extras and the static context set in the
 * constructor.
 */
package com.melvevia.mpark.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.melvevia.mpark.R;
import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.dto.BoomActionDTO;
import com.melvevia.mpark.entities.BoomAction;
import com.melvevia.mpark.entities.ParkingLots;
import com.melvevia.mpark.entities.TollBooths;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;
import com.melvevia.mpark.screen.ConfirmPaymentActivity;
import com.melvevia.mpark.screen.MdashBoardActivityB;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MparkPressToGoService extends IntentService {

	/**
	 * Set to the service itself in the constructor and used as the context for every preference,
	 * lookup and activity call. Being static, it refers to the most recently constructed instance.
	 */
	public static Context mContext;
	/**
	 * Stays false, so the custom animation is never built and activities start without it.
	 */
	private boolean blnVersionStatus = false;
	private int numCutOff = -60;
	private NotificationManager mNotificationManager;
	public static boolean blnIsService;
	private ProgressDialog mBusyIndicator1;
	/**
	 * Starts from the isExempt extra and is then only ever set true when a stored vehicle is
	 * exempt. It decides both the vehicle choice and whether a low balance blocks entry.
	 */
	boolean isVehicleExempt = false;
	static final int IP_ADDRESS_LENGTH = 32;
	private Date actualBoomActionDate;
	private boolean alarmRunning = false;
	private String strParkingName;
	private long lngBoothId = 0;
	private long lngLaneNumber = 0;
	private long lngClientId = 0;
	private String createDate = "";
	private long lngVehicleClassId = 0;
	/**
	 * Parking id from the extras. With no extras it stays 0 and is still used for the booth lookup
	 * and saved as ParkingID.
	 */
	private long lngParkingId = 0;
	private long lngVehicleId = 0;

	private boolean statusButton = false;
	private boolean pressToGo = true;

	private ActivityOptions bndlanimation;
	/**
	 * A fixed id, so each notification replaces the previous one.
	 */
	public static final int NOTIFICATION_ID = 1;

	public MparkPressToGoService() {
		super("SchedulingService");
		mContext = this;
		blnVersionStatus = false;
		if (blnVersionStatus == true) {
			bndlanimation = ActivityOptions.makeCustomAnimation(mContext,
					R.anim.animation, R.anim.animation2);
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String bluetoothMAC = "";
		int mRSSI = -100;
		Bundle b = intent.getExtras();

		Resources.setPrintLine("Press To Go >> mparkPressToGoService Called...");
		// Without extras a placeholder MAC and RSSI are used, and every other field keeps its
		// earlier value.
		if (b == null) {
			Log.i("Service", "null");
			bluetoothMAC = "test";
			mRSSI = 77;
		} else {
			Log.i("Service", "not null");
			// Values are unboxed into primitive fields, so each numeric and boolean key must be
			// present. The parking_lot value is read after toll_plaza and overwrites the parking
			// name.
			mRSSI = (Integer) b.get("mRSSI");
			bluetoothMAC = (String) b.get("bluetoothMAC");
			strParkingName = (String) b.get("toll_plaza");
			mRSSI = (Integer) b.get("mRSSI");
			bluetoothMAC = (String) b.get("bluetoothMAC");
			statusButton = (Boolean) b.get("in_or_out");
			pressToGo = (Boolean) b.get("pressToGo");
			strParkingName = (String) b.get("parking_lot");
			lngParkingId = (Long) b.get("parkingId");
			lngBoothId = (Long) b.get("boothId");
			lngLaneNumber = (Long) b.get("laneNumber");
			lngClientId = (Long) b.get("clientId");
			createDate = (String) b.get("createDate");
			lngVehicleClassId = (Long) b.get("vehicleClassId");
			lngVehicleId = (Long) b.get("vehicleId");
			isVehicleExempt = (Boolean) b.get("isExempt");

		}

		// The whole transaction runs synchronously on the worker thread; the date is taken only
		// afterwards.
		BluetoothIsPaired(bluetoothMAC, mRSSI);
		actualBoomActionDate = new Date();

	}

	@SuppressLint("SimpleDateFormat")
	public void BluetoothIsPaired(String currentSSID, int mRSSI) {
		try {
			// The toll-delay flag and its time are saved, and the scheduling flags cleared, before
			// the booth lookup. They are therefore set even if that lookup fails, and any
			// exception here is only printed.
			MparkPreferences.savePreferences("mTollDelay", true, mContext);
			MparkPreferences.savePreferences("mTollDelayDateTime", Constants.dateFormat.format(new Date()), mContext);

			MparkSchedulingService.clearFlags();
			Resources.setPrintLine("Press To Go >> strCurrentSSID >>> "
					+ currentSSID);
			setDeviceOnTollPlaza(currentSSID, mRSSI);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private boolean setDeviceOnTollPlaza(String currentSSID, int mRSSI) {
		// Becomes true only on an exit that has a stored entry, once the network task is started.
		Boolean isExtraSignalPressToGo = false;
		java.text.SimpleDateFormat gmtDateFormat = new java.text.SimpleDateFormat(
				"dd/MM/yyyy HH:mm:ss");
		gmtDateFormat.setTimeZone(TimeZone.getDefault());
		try {
			MparkPreferences.savePreferences("BluetoothMAC", currentSSID,
					mContext);
			Resources.setPrintLine("Press To Go >> connected to relay >> "
					+ currentSSID);

			User entUser = BussinessLogic.getUser(
					MparkPreferences.loadIntPreferences("UserId", mContext),
					mContext);
			HashMap<String, String> info = BussinessLogic
					.getSystemInformation(mContext);

			List<Vehicle> arrVehicles = null;
			Vehicle entVehicle = null;

			// This local shadows the field from the extras, so the boom action carries the vehicle
			// chosen here, or 0 when no vehicle qualifies.
			long lngVehicleId = 0;
			arrVehicles = BussinessLogic.getAllVehicles(mContext);
			if (arrVehicles != null && arrVehicles.size() > 0) {
				Resources.setPrintLine("Press To Go >> arrVehicles.size() >>> "
						+ arrVehicles.size());
				// The last exempt vehicle in list order wins. For example, vehicles A (not
				// exempt), B and C (both exempt) select C. The first vehicle is used only when the
				// exempt flag is still false after the loop.
				for (Vehicle entVehicleO : arrVehicles) {
					if (entVehicleO.getIsExempt() > 0) {
						isVehicleExempt = true;
						entVehicle = entVehicleO;
						lngVehicleId = entVehicle.getPkVId();
					}
				}
				if (isVehicleExempt == false) {
					entVehicle = arrVehicles.get(0);
					lngVehicleId = entVehicle.getPkVId();
				}
			}

			Resources.setPrintLine("Press To Go >> lngVehicleId >>> "
					+ lngVehicleId);
			Resources.setPrintLine("Press To Go >>   lngParkingId>>> "
					+ lngParkingId);
			Resources.setPrintLine("Press To Go >>   bluetoothMAC>>> " + currentSSID);
			// The booth list comes from the relay MAC and lot id. The stored action is looked up
			// by the first booth's lot, so an empty list throws at get(0) into the catch, nothing
			// is recorded and false is returned.
			List<TollBooths> tollBooths = Resources
					.getTollBooths(currentSSID, lngParkingId);

			MparkPreferences.savePreferences("ParkingID",
					lngParkingId, mContext);

			BoomAction boomAction1 = BussinessLogic.getBoomAction(mContext,
					tollBooths.get(0).getParkingLotId());
			TollBooths tollBooth2 = null;
			// without a stored action use the entry booth; otherwise pick the
			// exit booth once the stored action was updated after entry
			if (boomAction1 == null) {
				Resources.setPrintLine("Press To Go >> boomAction1==null ");
				// When several booths of the needed kind match, the last one in list order is
				// used.
				for (TollBooths entTollBooths : tollBooths) {
					if (entTollBooths.getIsIn() == 1) {
						tollBooth2 = entTollBooths;
					}
				}
			} else {
				Resources.setPrintLine("Press To Go >> boomAction1!=null ");
				if (boomAction1.getTimeIn() != boomAction1.getTimeUpdated()) {
					for (TollBooths entTollBooths : tollBooths) {
						if (entTollBooths.getIsOut() == 1) {
							tollBooth2 = entTollBooths;
						}
					}
				} else {
					for (TollBooths entTollBooths : tollBooths) {
						if (entTollBooths.getIsIn() == 1) {
							tollBooth2 = entTollBooths;
						}
					}
				}
			}
			// With no booth of the needed direction, nothing is stored and false is returned.
			if (tollBooth2 != null) { // MUST CHECK FOR MULTIPLE OBJECTS IN IS
										// AND IS OUT

				Resources.setPrintLine("Press To Go >> tollBooth2 != null ");
				Resources.setPrintLine("Press To Go >> tollBooth2.getParkingLotId() >> "
								+ tollBooth2.getParkingLotId());
				BoomActionDTO boomActionDTO = new BoomActionDTO();
				ParkingLots parkingLots = Resources
						.getParkingLots(tollBooth2.getParkingLotId());
				if (parkingLots != null) {
					Resources.setPrintLine("Press To Go >> parkingLots != null ");
					// The client id is turned into an int through its decimal string, so 42
					// becomes "42" and then 42. A value outside int range throws and ends in the
					// catch.
					double dblBalance = Resources.getTotalAmount(mContext,
							Integer.parseInt("" + parkingLots.getClientId()));
					if (dblBalance < 10 && isVehicleExempt == false) { // exempt vehicles
																		// may enter
																		// with a low
																		// balance
						sendNotification("Welcome to mPark.  Please add money to enter "
										+ parkingLots.getDescription()
										+ " parking lot");
						// The service stops after the notification, and no boom action is stored.
						stopSelf();
					} else {
						Resources.setPrintLine("Press To Go >> dblBalance>10 ");
						Resources.setPrintLine("Press To Go >> parkingLots.getParkingId() "
										+ parkingLots.getParkingId());

						Resources.setPrintLine("Press To Go >> parkingLots.getClientId()> "
										+ parkingLots.getClientId());

						{
							String strDate = gmtDateFormat
									.format(new Date());
							// Both times get the same string, which is how a later press
							// recognises an entry that has not yet been updated.
							BoomAction newBoomAction = new BoomAction();
							newBoomAction.setTimeIn(strDate);
							newBoomAction.setTimeUpdated(strDate);
							newBoomAction.setAccountId(entUser
									.getAccountId());
							newBoomAction.setClientId(parkingLots
									.getClientId());
							newBoomAction.setDescription("test");
							newBoomAction.setDirection(tollBooth2
									.getRelayNo());
							// Direction takes the relay number and the type one less, so relay 2
							// gives direction 2 and type 1.
							newBoomAction.setDirectionType(tollBooth2
									.getRelayNo() - 1);
							newBoomAction.setOpenGate(1);
							newBoomAction.setParkingLotsId(tollBooth2
									.getParkingLotId());

							newBoomAction.setPhoneId(MparkPreferences
									.loadLongPreferences("PhoneId",
											mContext));
							// A missing MAC address or phone number is stored as "generic".
							if (info.get("macAddress") != null) {
								newBoomAction
										.setPhoneMac(info.get("macAddress"));
							} else {
								newBoomAction.setPhoneMac("generic");
							}
							if (info.get("phone") != null) {
								newBoomAction.setPhoneNumber(info
										.get("phone"));
							} else {
								newBoomAction.setPhoneNumber("generic");
							}

							newBoomAction.setPressToGo(0);
							newBoomAction.setBoomSVCE(0);
							newBoomAction.setToken(MparkPreferences
									.loadStringPreferences("Token",
											mContext));
							newBoomAction.setTollBoothsId(tollBooth2
									.getId());
							newBoomAction.setTollDeducted("0");
							newBoomAction.setTxnComplete(0);
							newBoomAction.setUpdatedByServer(1);
							// This is only reached when the balance is at least 10 or the vehicle
							// is exempt, so the value here is always 1.
							newBoomAction
									.setValidCustomer((dblBalance >= 10 || isVehicleExempt) ? 1
											: 0);
							newBoomAction.setVehicleId(lngVehicleId);
							newBoomAction.setWifiZone(currentSSID);
							newBoomAction.setBalance(String.valueOf(dblBalance));

							{
								// A running booth service is stopped and discoveryFinished is set,
								// so scanning does not continue alongside this transaction.
								if (Resources
										.isMparkBoothServiceRunning(mContext)) {
									MparkPreferences.savePreferences(
											"discoveryFinished", true,
											mContext);
									Resources.stopMparkBoothService(
											mContext, false);
								}
								if (tollBooth2.getIsIn() == 1) {
									Resources.setPrintLine("Press To Go >> tollBooth2.getIsIn() == 1 ");
									// With no stored action, the new entry is saved. If the stored
									// one was already updated by an exit, the new entry is also
									// saved. Otherwise the delete call receives the new action
									// before it is saved.
									if (boomAction1 == null) {
										BussinessLogic
												.setLocalBoomAction(
														mContext,
														newBoomAction);
									} else if (boomAction1
											.getTimeUpdated() != boomAction1
											.getTimeIn()) { // just update entry
															// if in time is not
															// equal to update
															// time
										BussinessLogic
												.setLocalBoomAction(
														mContext,
														newBoomAction);
									} else { // else delete and add
										BussinessLogic
												.deleteBoomAction(
														mContext,
														newBoomAction);
										BussinessLogic
												.setLocalBoomAction(
														mContext,
														newBoomAction);
									}
									// An entry ends by showing the confirmation screen.
									checkExemptPessageData();
								} else {
									Resources.setPrintLine("Press To Go >> tollBooth2.getIsIn() != 1 ");
									// An exit with no stored entry is still recorded, with a
									// description saying so.
									if (boomAction1 == null) {
										newBoomAction
												.setDescription("Vehicle Leaving without entering");
										BussinessLogic.setLocalBoomAction(
												mContext, newBoomAction);
									} else {
										// The stored entry is removed and re-saved with a new
										// update time and an incomplete flag. The next lookup then
										// sees differing times and selects an exit booth again.
										// The network task receives the lot id, relay MAC and
										// parking name.
										BussinessLogic
												.deleteBoomAction(
														mContext,
														boomAction1);
										boomAction1
												.setTimeUpdated(gmtDateFormat
														.format(new Date()));
										boomAction1.setTxnComplete(0);
										BussinessLogic.setLocalBoomAction(
												mContext, boomAction1);
										new AsynchNetworkAccess()
												.execute(
														mContext,
														tollBooth2
																.getParkingLotId(),
														currentSSID,
														strParkingName);
										isExtraSignalPressToGo = true;
									}

								}

							}
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isExtraSignalPressToGo;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private boolean checkExemptPessageData() {

		if (Resources.isMparkBoothServiceRunning(mContext)) {
			MparkPreferences.savePreferences("discoveryFinished", true,
					mContext);
			Resources.stopMparkBoothService(mContext, false);
		}

		try {
			// The message reaches the screen through its static field before the activity starts.
			// "|DATETIME|" is replaced by the current Date's toString and "|PARKINGNAME|" by the
			// name from the extras.
			ConfirmPaymentActivity.strMessage = mContext
					.getResources().getString(R.string.parkingInMsg).toString()
					.trim().replace("|DATETIME|", "" + new Date()).toString()
					.trim().replace("|PARKINGNAME|", strParkingName);
			Intent confirmPaymentScreen = new Intent(mContext,
					ConfirmPaymentActivity.class);
			// The new-task flag is needed because the activity is started from a service context
			// rather than an activity.
			confirmPaymentScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if (blnVersionStatus == true) {
				mContext.startActivity(confirmPaymentScreen,
						bndlanimation.toBundle());
			} else {
				mContext.startActivity(confirmPaymentScreen);
			}

			// Marks the transit as done for the scheduling service and clears the relay-found
			// flag. The method returns false in every case.
			MparkSchedulingService.transitComplete=true;
			MparkPreferences.savePreferences("mParkRelayFound", false, mContext);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	private void sendNotification(String msg) {

		// The pending intent has request code 0, and tapping the notification opens the dashboard.
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, MdashBoardActivityB.class), 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(msg)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setContentText(msg);

		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

}

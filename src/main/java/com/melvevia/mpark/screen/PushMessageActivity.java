/*
 * Full-screen alert activity whose content comes from static fields that callers fill before
 * launch. numCall picks the mode: 1 welcome, 2 single message, 3 custom message, 4 poor Wi-Fi
 * warning, and any other value shows one dialog per entry of lstTollMessages. onCreate shows the
 * chosen dialog, then vibrates and plays the default notification sound. Dialogs close through an
 * OK button or a 2.5 second timer, and every mode except the welcome one finishes the activity.
 * The welcome mode also starts Bluetooth bonding with the device at bluetoothMAC and registers a
 * receiver that answers its pairing request, which onDestroy unregisters.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.dto.TollMessagesDTO;
import com.melvevia.mpark.resources.Resources;
import com.melvevia.mpark.service.MparkSchedulingService;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

public class PushMessageActivity extends Activity {
	private Context mContext;
	/**
	 * Delay in milliseconds before the timer-driven dialogs of modes 1 to 4 close on their own.
	 * The list mode uses no timer.
	 */
	private static int SPLASH_TIME_OUT = 2500;
	/**
	 * Static reference to the latest instance, set in onCreate.
	 */
	public static Activity fa;
	public static List<TollMessagesDTO> lstTollMessages;
	public static String strTollPlaza;
	/**
	 * Set by the caller before launch and read only in onCreate, so changing it later does not
	 * affect a running instance.
	 */
	public static int numCall;
	public static String strMessageToShow;
	/**
	 * Address of the device to bond with. It is compared case-insensitively with bonded devices
	 * and with incoming pairing requests.
	 */
	public static String bluetoothMAC = "";
	/**
	 * Count of list dialogs still open. It is set to the list size in the default mode and lowered
	 * by each OK; the activity finishes once it reaches zero or below.
	 */
	private int numMsgCount = 0;
	private boolean blnVersionStatus = false;
	private boolean isPairing = false;
	/**
	 * Set only on the welcome path that starts bonding, so onDestroy unregisters the receiver only
	 * there.
	 */
	private boolean isBroadCastReceiver = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		fa = this;
		Resources.getAndSetLocale(mContext);
		blnVersionStatus = Resources.checkVersion();
		
		setContentView(R.layout.activity_push_message);		
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		
		// These flags let the activity appear above the lock screen, dismiss a non-secure
		// keyguard, turn the display on and keep it on while the alert shows.
		getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		if(numCall == 1) {
			showMessageWelcome();
		} else if(numCall == 2) {
			showMessage();
		} else if(numCall == 3) {
			showCustomMessage();
		} else if(numCall == 4) {
			showPoorWifiMessage();
		} else {
			// The default mode needs lstTollMessages to be non-null. An empty list shows nothing
			// and leaves numMsgCount at 0, so no dialog is there to finish the activity.
			if(lstTollMessages.size() > 0) {
				numMsgCount = lstTollMessages.size();
				// All dialogs are shown at once, stacked. With three messages numMsgCount starts
				// at 3, and the third OK brings it to 0 and finishes.
				for (final TollMessagesDTO pTollMessagesDTO : lstTollMessages) {
					showMessage(pTollMessagesDTO);
				}
			}
		}	
		
		// These alert cues run for every mode, after the dialog has been shown.
		Vibrator lVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		lVibrator.vibrate(500);
		Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
		r.play();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(isBroadCastReceiver) {
			unregisterReceiver(broadCastReceiver);
		}
	}
	
	private void showMessage(TollMessagesDTO pTollMessagesDTO) {
		try {			
			final Dialog lDialog = new Dialog(mContext);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.dialog_push_message);
			lDialog.setCancelable(false);
			lDialog.setTitle("Title...");
			// Plaza name, message and time, separated by blank lines.
			String strPlazaMessage = pTollMessagesDTO.getPlazaName() + "\n\n" + pTollMessagesDTO.getTollMessage() + "\n\n" + pTollMessagesDTO.getTollTime();
			TextView pTextViewMessage = (TextView) lDialog.findViewById(R.id.tvDialogMessage);
			pTextViewMessage.setText(strPlazaMessage);
			Button buttonCancel = (Button) lDialog.findViewById(R.id.btnDialogOk);
			buttonCancel.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					lDialog.dismiss();
					numMsgCount --;
					if(numMsgCount <= 0) {
						finish();
					}
				}
			});
			lDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showMessageWelcome() {
		try {			
			final Dialog lDialog = new Dialog(mContext);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.dialog_push_message);
			lDialog.setCancelable(false);
			lDialog.setTitle("Title...");
			// The welcome text carries the placeholder |TollplazaName|. The text is trimmed and
			// the placeholder is replaced by strTollPlaza, or removed when that is null.
			String strPlazaMessage = mContext.getResources().getString(R.string.PlazaWelcome);
			if(strTollPlaza != null) {
				strPlazaMessage = strPlazaMessage.toString().trim().replace("|TollplazaName|", strTollPlaza);
			} else {
				strPlazaMessage = strPlazaMessage.toString().trim().replace("|TollplazaName|", "");
			}
			TextView pTextViewMessage = (TextView) lDialog.findViewById(R.id.tvDialogMessage);
			pTextViewMessage.setText(strPlazaMessage);
			
			Button buttonCancel = (Button) lDialog.findViewById(R.id.btnDialogOk);
			buttonCancel.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					lDialog.dismiss();
					// OK here sets the shared flag and lowers the count but does not finish, so
					// the activity stays open.
					MparkSchedulingService.blnMsgOff = true;					
					numMsgCount --;
				}
			});
			lDialog.show();
			
			// Pair with the plaza device if it is not bonded yet
			if(!getDeviceInList()) {
				BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
			    BluetoothDevice device = bluetoothManager.getAdapter().getRemoteDevice(bluetoothMAC);
			    // The flag is set before connect so that onDestroy unregisters the receiver
			    // registered there. An exception from this block lands in the catch below, which
			    // also skips the timer.
			    isBroadCastReceiver = true;
			    connect(device);
			}
			
			 // Closes the welcome dialog after SPLASH_TIME_OUT and sets the shared flag whether or
			 // not OK was pressed. The activity itself is not finished.
			 new Handler().postDelayed(new Runnable() {
	             @Override
	             public void run() {
	            	 lDialog.dismiss();
	            	 MparkSchedulingService.blnMsgOff = true;
	             }
	         }, SPLASH_TIME_OUT);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Registered only by connect, with a filter for pairing requests.
	 */
	private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
		    
		    if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
		        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		        // Only the device at bluetoothMAC gets an answer. The null checks guard the
		        // address comparison.
		        if (device != null && bluetoothMAC != null && device.getAddress() != null
		                && device.getAddress().equalsIgnoreCase(bluetoothMAC)) {
		            byte[] pinBytes;
		            pinBytes = ("1234").getBytes();
		            // Supplies a fixed PIN and confirms the bond, so the user is not asked to
		            // enter it.
		            device.setPin(pinBytes);
		            device.createBond();
		        }
		    }
		    
		    if (BluetoothDevice.ACTION_FOUND.equals(action)) {
		    } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
			    } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			    } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
			    } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)){
			    }
		}
	};
	
	/**
	 * Returns true when any bonded device's address equals bluetoothMAC, ignoring case. The loop
	 * does not stop at a match and logs both addresses on every pass.
	 */
	private boolean getDeviceInList() {
		boolean blnDeviceFound = false;
		final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		final Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
	    for (BluetoothDevice bt : pairedDevices) { 
	        {
	        	Resources.setPrintLine("getDeviceInList >> bluetoothMAC >> "+bluetoothMAC);
	        	Resources.setPrintLine("getDeviceInList >> bt.getAddress() >> "+bt.getAddress());
	        	if(bt.getAddress().equalsIgnoreCase(bluetoothMAC)) {
	        		blnDeviceFound = true;
	        	}
	        }
	    }
	    return blnDeviceFound;
	}
	
	/**
	 * Calls BluetoothDevice.createBond through reflection, then registers the pairing-request
	 * receiver at system-high priority. It returns the bond result, or false if any step throws;
	 * the welcome path ignores this value.
	 */
	private Boolean connect(BluetoothDevice dev) {
        Boolean bool = false;
        try {
        	 Log.i("Log", "service method is called ");
             Class cl = Class.forName("android.bluetooth.BluetoothDevice");
             Class[] par = {};
             Method method = cl.getMethod("createBond", par);
             bool = (Boolean) method.invoke(dev);
             IntentFilter filter = new IntentFilter("android.bluetooth.device.action.PAIRING_REQUEST");
             filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
             registerReceiver(broadCastReceiver, filter);        
        } catch (Exception e) {
            Log.i("Log", "Inside catch of serviceFromDevice Method");
            e.printStackTrace();
        }
        return bool.booleanValue();
    }
	
	/**
	 * Single-message mode shows strMessageToShow. numMsgCount is still 0 here, so the first OK
	 * takes it to -1 and finishes.
	 */
	private void showMessage() {
		try {			
			final Dialog lDialog = new Dialog(mContext);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.dialog_push_message);
			lDialog.setCancelable(false);
			lDialog.setTitle("Title...");
			TextView pTextViewMessage = (TextView) lDialog.findViewById(R.id.tvDialogMessage);
			pTextViewMessage.setText(strMessageToShow);
			Button buttonCancel = (Button) lDialog.findViewById(R.id.btnDialogOk);
			buttonCancel.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					lDialog.dismiss();
                    // Turns Bluetooth off through Resources.bluetoothOff before closing, on the OK
                    // path here and on the timer path below.
                    Resources.bluetoothOff();
					numMsgCount --;
					if(numMsgCount <= 0) {
						finish();
					}
				}
			});
			lDialog.show();
			
			 // After 2.5 s, even without a tap, this dismisses the dialog, sets the shared flag,
			 // turns Bluetooth off and finishes.
			 new Handler().postDelayed(new Runnable() {
	             @Override
	             public void run() {
	            	 lDialog.dismiss();
	            	 MparkSchedulingService.blnMsgOff = true;
                     Resources.bluetoothOff();
	            	 finish();
	             }
	         }, SPLASH_TIME_OUT);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Custom-message mode uses the same dialog and text source as showMessage, but its OK finishes
	 * directly without touching the count or Bluetooth.
	 */
	private void showCustomMessage() {
		try {			
			final Dialog lDialog = new Dialog(mContext);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.dialog_push_message);
			lDialog.setCancelable(false);
			lDialog.setTitle("Title...");
			TextView pTextViewMessage = (TextView) lDialog.findViewById(R.id.tvDialogMessage);
			pTextViewMessage.setText(strMessageToShow);
			Button buttonCancel = (Button) lDialog.findViewById(R.id.btnDialogOk);
			buttonCancel.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					lDialog.dismiss();
					finish();
				}
			});
			lDialog.show();
			
			 new Handler().postDelayed(new Runnable() {
	             @Override
	             public void run() {
	            	 lDialog.dismiss();
	            	 MparkSchedulingService.blnMsgOff = true;
	            	 finish();
	             }
	         }, SPLASH_TIME_OUT);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Poor Wi-Fi mode shows a fixed warning and sets no button listener. The dialog is not
	 * cancelable, so it closes through the timer, which finishes the activity after 2.5 s.
	 */
	private void showPoorWifiMessage() {
		try {			
			final Dialog lDialog = new Dialog(mContext);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.dialog_push_message);
			lDialog.setCancelable(false);
			lDialog.setTitle("Title...");
			TextView pTextViewMessage = (TextView) lDialog.findViewById(R.id.tvDialogMessage);
			pTextViewMessage.setText("Oh No! Problem with settings detected on your device." +"\n\n" +
					"Kindly Click the button below and disable the \"Smart Network Switch\" feature by selecting the Wi-Fi option." );
			lDialog.show();
			
			 new Handler().postDelayed(new Runnable() {
	             @Override
	             public void run() {
	            	 lDialog.dismiss();
	            	 MparkSchedulingService.blnMsgOff = true;
	            	 finish();
	             }
	         }, SPLASH_TIME_OUT);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// The base handler finishes the activity, then the right-hand animation is set for the
		// exit.
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
	}
}

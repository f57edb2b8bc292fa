/*
 * Runs one gate pass for a toll or parking booth: it takes the transaction details from the
 * launching intent or from saved state, wakes the screen, vibrates, plays the notification sound,
 * and shows a message naming the lot. In press-to-go mode it picks the in or out booth, checks the
 * balance, and waits for the Pay button. Otherwise it proceeds at once. postAction sends the
 * booth's two relay codes over Bluetooth through controlStartStopDevice, then starts
 * MparkPressToGoService from an AsyncTask and moves on to PushMessageActivity. The flags
 * isRealayAction and counter tie postAction to onPause, and the static mContext is shared with
 * setTransaction and the background task.
 */
package com.melvevia.mpark.screen;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melvevia.mpark.R;
import com.melvevia.mpark.bluetooth.BluetoothConnectAndControl;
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
import com.melvevia.mpark.service.MparkPressToGoService;
import com.melvevia.mpark.service.MparkSchedulingService;
import com.melvevia.mpark.service.PairingRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PayProceedActivityB extends AppBaseActivity {

    public static final String TAG = "PayProceedActivityB";
    /**
     * Set in onCreate and used by every helper here, including the background task and
     * setTransaction, so they can reach services, preferences and resources after onCreate has
     * run.
     */
    public static Context mContext;
    /**
     * Static slot for the current boom action; onPostExecute sets it back to null once the gate
     * pass has been handed on.
     */
    public static BoomActionDTO boomActionDTO;
    public static String strParkingName;
    public boolean mParkRelayFound = true;
    Button btnOff;
    Button btnOn;
    private ToggleButton btnPay;
    private TextView tvPayMessage;
    private Button btnCancelPay;
    private Button btnSuspend;
    private long numPhoneId = 0;
    private String bluetoothMAC = "test";
    private boolean statusButton = false;
    private ActivityOptions bndlanimation;
    private boolean blnVersionStatus = false;
    private boolean blnTransStat = true;
    private ProgressDialog mBusyIndicator;
    private boolean pressToGo = true;
    /**
     * Task that starts MparkPressToGoService; onDestroy cancels it if it is still running.
     */
    private AsyncTask<String, String, String> mTask;
    private AsyncTask<String, String, String> boomTask;
    private int mRssi = 0;
    /**
     * Counts postAction calls; onPause only waits on the relay when this is above zero, so a pause
     * before any gate action returns at once.
     */
    private int counter = 0;
    private boolean blnMsgOff = false;

    private PairingRequest pairingRequest = null;
    private boolean pairingReceiverRegistered = false;
    private Long lngParkingId;
    private long lngBoothId = 0l;
    private long lngLaneNumber = 0l;
    private long lngClientId = 0l;
    private String createDate = "";
    private boolean isVehicleExempt;
    private long lngVehicleClassId = 0l;
    private long lngVehicleId = 0l;
    private ArrayList<Vehicle> arrVehicles;
    /**
     * Becomes true once controlStartStopDevice has finished or been interrupted; postAction and
     * onPause wait on it.
     */
    private boolean isRealayAction = false;
    String BLE_PIN = "1234";


    @Override
    protected void onDestroy() {
        // The pairing receiver is unregistered first. unRegisterBroadCastReceiver clears
        // pairingReceiverRegistered, and after that the real unregisterReceiver call would be
        // skipped.
        unRegisterPairingReceiver(mContext);
        unRegisterBroadCastReceiver(mContext);

        super.onDestroy();
        // Only a task that is still running is cancelled, and only then are the scheduling service
        // flags cleared.
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            MparkSchedulingService.clearFlags();
            mTask.cancel(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        counter = 0;

        mContext = this;

        // A recreated activity reads its state back under the same keys that onSaveInstanceState
        // writes. A fresh launch reads the same keys from the intent extras, which must be present
        // or getExtras() yields null.
        if (savedInstanceState != null) {
            mRssi = savedInstanceState.getInt("mRSSI");
            bluetoothMAC = savedInstanceState.getString("bluetoothMAC");
            statusButton = savedInstanceState.getBoolean("in_or_out");
            pressToGo = savedInstanceState.getBoolean("pressToGo");
            strParkingName = savedInstanceState.getString("parking_lot");
            lngParkingId = savedInstanceState.getLong("parkingId");
            lngBoothId = savedInstanceState.getLong("boothId");
            lngLaneNumber = savedInstanceState.getLong("laneNumber");
            lngClientId = savedInstanceState.getLong("clientId");
            createDate = savedInstanceState.getString("createDate");
            lngVehicleClassId = savedInstanceState.getLong("vehicleClassId");
            lngVehicleId = savedInstanceState.getLong("vehicleId");
            isVehicleExempt = savedInstanceState.getBoolean("isExempt");
        } else {
            mRssi = getIntent().getExtras().getInt("mRSSI");
            bluetoothMAC = getIntent().getExtras().getString("bluetoothMAC");
            statusButton = getIntent().getExtras().getBoolean("in_or_out");
            pressToGo = getIntent().getExtras().getBoolean("pressToGo");
            strParkingName = getIntent().getExtras().getString("parking_lot");
            lngParkingId = getIntent().getExtras().getLong("parkingId");
            lngBoothId = getIntent().getExtras().getLong("boothId");
            lngLaneNumber = getIntent().getExtras().getLong("laneNumber");
            lngClientId = getIntent().getExtras().getLong("clientId");
            createDate = getIntent().getExtras().getString("createDate");
            lngVehicleClassId = getIntent().getExtras().getLong("vehicleClassId");
            lngVehicleId = getIntent().getExtras().getLong("vehicleId");
            isVehicleExempt = getIntent().getExtras().getBoolean("isExempt");
        }

        //Code to wake the screen and show over the lock screen - start
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        //Code to wake the screen and show over the lock screen - end

        //Code to set app locale
        Resources.getAndSetLocale(mContext);

        //Code to get phone id
        numPhoneId = MparkPreferences.loadLongPreferences("PhoneId", mContext);
        // The booth service is stopped while this screen drives the transaction. The push service
        // is started only if it is not already running, so it is never started twice.
        if (Resources.isMparkBoothServiceRunning(mContext)) {
            Resources.stopMparkBoothService(mContext, false);
        }
        //starting background service if not running
        if (!Resources.isMparkPushServiceRunning(mContext)) {
            Resources.startMparkPushService(mContext);
            Resources.setPrintLine("starting mParkPushService");
        }

        setContentView(R.layout.activity_pay_proceed);
        //Checking if mPark app running on supported version of android
        blnVersionStatus = Resources.checkVersion();

        // bndlanimation exists only when the version check passes, and each startActivity call
        // that uses it is guarded by the same flag.
        if (blnVersionStatus) {
            bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,
                    R.anim.animation2);
        }

        //Getting references to layout views
        tvPayMessage = (TextView) findViewById(R.id.tvPayMessage);
        btnPay = (ToggleButton) findViewById(R.id.btnPay);
        // Starts unchecked; it becomes checked only when the balance check passes or a gate action
        // starts.
        btnPay.setChecked(false);
        btnCancelPay = (Button) findViewById(R.id.btnExit);
        btnSuspend = (Button) findViewById(R.id.btnSuspend);

        //Checking if it is press to go
        if (pressToGo) {

            // The string resource holds a |TollplazaName| placeholder. For example, "Proceed at
            // |TollplazaName|" with the name "Lot A" gives "Proceed at Lot A", and with no name it
            // gives "Proceed at mPark Lot".
            String strPayProceedmsg = mContext.getResources().getString(R.string.PayProceedMsg);

            if (strParkingName != null) {
                strPayProceedmsg = strPayProceedmsg.toString().trim()
                        .replace("|TollplazaName|", strParkingName);
            } else {
                strPayProceedmsg = strPayProceedmsg.toString().trim()
                        .replace("|TollplazaName|", "mPark Lot");
            }
            tvPayMessage.setText(strPayProceedmsg);

            if (lngParkingId != null && bluetoothMAC != null) {
                TollBooths currTollbooth = null;
                // Booths are looked up by MAC and lot. get(0) needs at least one match, and its
                // lot id is used to find the latest boom action.
                List<TollBooths> arrTollBooths = Resources.getTollBooths(bluetoothMAC, lngParkingId);
                BoomAction boomAction1 = BussinessLogic.getBoomAction(mContext, arrTollBooths.get(0).getParkingLotId());
                if (boomAction1 != null) {
                    Resources.setPrintLine("Press To Go >> boomAction1!=null ");
                    // When the stored boom action's time in differs from its last update, the
                    // vehicle is taken to be inside and the out booth is chosen. When the two are
                    // equal, or there is no action, the in booth is chosen. If several booths
                    // match, the last one in the list wins.
                    if (!TextUtils.equals(boomAction1.getTimeIn(), boomAction1.getTimeUpdated())) {
                        for (TollBooths objTollBooths : arrTollBooths) {
                            if (objTollBooths.getIsOut() == 1) {
                                currTollbooth = objTollBooths;
                            }
                        }
                    } else {
                        for (TollBooths objTollBooths : arrTollBooths) {
                            if (objTollBooths.getIsIn() == 1) {
                                currTollbooth = objTollBooths;
                            }
                        }
                    }
                } else {
                    Resources.setPrintLine("Press To Go >> boomAction1==null ");
                    for (TollBooths objTollBooths : arrTollBooths) {
                        if (objTollBooths.getIsIn() == 1) {
                            currTollbooth = objTollBooths;
                        }
                    }
                }
                // currTollbooth must have been found by one of the loops above. Its lot gives the
                // client whose balance is checked.
                ParkingLots objParkingLots = Resources.getParkingLots(currTollbooth.getParkingLotId());
                // The client id is turned into an int through its string form, e.g. 42 gives "42"
                // and then 42. A balance of 10 or more passes (10 passes, 9.99 does not), and an
                // exempt vehicle passes at any balance.
                if (Resources.getTotalAmount(mContext, Integer.parseInt(objParkingLots.getClientId() + "")) >= 10 || isVehicleExempt) {
                    btnPay.setChecked(true);
                } else {
                    // A balance below the limit shows a dialog that cannot be dismissed. Its OK
                    // button closes the activity without any gate action.
                    final Dialog dialog = new Dialog(mContext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_ok);
                    dialog.setCancelable(false);
                    dialog.setTitle("Title...");
                    // set the custom dialog components - text and button
                    TextView text = (TextView) dialog.findViewById(R.id.alert);
                    text.setText("Add Money First!!");
                    Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);

                    dialogButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.show();
                }
            }

            //Action on pressing Pay button that sends data to the boom gate controlling device
            btnPay.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Marks the button pressed before the relay sequence runs.
                    // controlStartStopDevice unchecks it again when the sequence ends.
                    btnPay.setChecked(true);
                    postAction(numPhoneId, 1);
                }
            });
        }
        //If it is pass-thru then do a auto-press-to-go
        else {
            // Pass-through mode uses a different message with the same placeholder, then runs
            // postAction straight away with direction 1 and no balance check.
            String strPayProceedmsg = mContext.getResources().getString(R.string.PayProceedThruMsg);

            if (strParkingName != null) {
                strPayProceedmsg = strPayProceedmsg.toString().trim()
                        .replace("|TollplazaName|", strParkingName);
            } else {
                strPayProceedmsg = strPayProceedmsg.toString().trim()
                        .replace("|TollplazaName|", "mPark Lot");
            }
            tvPayMessage.setText(strPayProceedmsg);
            btnPay.setChecked(true);
            postAction(numPhoneId, 1);
        }

        //Action on pressing Suspend button
        btnSuspend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //Turning bluetooth OFF
                Resources.bluetoothOff();
                //Setting tollSuspend flag to true
                MparkPreferences.savePreferences("mTollSuspend", true, mContext);
                // The suspend time is stored with the shared Constants.dateFormat, the same format
                // the Exit handler uses for mTollDelayDateTime.
                MparkPreferences.savePreferences("mTollDelayDateTime", Constants.dateFormat.format(new Date()), mContext);
                // The transaction is marked as no longer in process before the services are
                // stopped and the screen closes.
                MparkPreferences.savePreferences("TransactionInProcess", false, mContext);
                //stop MparkBoothService
                //stop service
                Resources.stopMparkBoothService(mContext, false);
                Resources.stopMparkPushService(mContext);
                Intent serviceIntent = new Intent(mContext, MparkSchedulingService.class);
                if (!Resources.isMparkSchedulingServiceRunning(mContext)) {
                    mContext.stopService(serviceIntent);

                }
                //Exiting the activity
                finish();
            }
        });

        //Action on pressing Exit button
        btnCancelPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the pressed exit image right away, before the next activity is started.
                btnCancelPay.setBackgroundResource(R.drawable.exit_down);
                //Preparing intent to redirect to ConfirmPaymentActivity
                ConfirmPaymentActivity.strMessage = mContext.getResources().getString(R.string.PaymentNotConfirmation);
                // The static message and type are assigned before the intent is launched.
                ConfirmPaymentActivity.msgType = 0;
                Intent messageIntent = new Intent(mContext, ConfirmPaymentActivity.class);
                if (blnVersionStatus) {
                    startActivity(messageIntent, bndlanimation.toBundle());
                } else {
                    startActivity(messageIntent);
                }
                //setting TollDelay flag in preferences to true
                MparkPreferences.savePreferences("mTollDelay", true, mContext);
                // Exit records a toll delay and its time, where Suspend records mTollSuspend. Both
                // clear TransactionInProcess.
                MparkPreferences.savePreferences("mTollDelayDateTime", Constants.dateFormat.format(new Date()), mContext);
                MparkPreferences.savePreferences("TransactionInProcess", false, mContext);
                //Turning bluetooth OFF
                Resources.bluetoothOff();
                //Exiting the activity
                finish();
            }
        });

        //Vibrating the phone
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 500 ms, and together with the notification sound below this alerts the user
        // as the screen opens.
        vibrator.vibrate(500);

        //fetching the default notification ringtone
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that onCreate reads back, so a recreated activity resumes the same
        // booth, vehicle and mode.
        outState.putInt("mRSSI", mRssi);
        outState.putString("bluetoothMAC", bluetoothMAC);
        outState.putBoolean("in_or_out", statusButton);
        outState.putBoolean("pressToGo", pressToGo);
        outState.putString("parking_lot", strParkingName);
        // lngParkingId is a Long and is unboxed here.
        outState.putLong("parkingId", lngParkingId);
        outState.putLong("boothId", lngBoothId);
        outState.putLong("laneNumber", lngLaneNumber);
        outState.putLong("clientId", lngClientId);
        outState.putString("createDate", createDate);
        outState.putLong("vehicleClassId", lngVehicleClassId);
        outState.putLong("vehicleId", lngVehicleId);
        outState.putBoolean("isExempt", isVehicleExempt);
    }

    /**
     * Switches the boom gate relay on and off, then starts MparkPressToGoService
     * with the details of the current transaction.
     */
    private void postAction(long numPhoneId, int directionType) {
        try {
            // Raising counter tells onPause that a relay action has begun and should be waited
            // for.
            counter++;
            btnPay.setBackgroundResource(R.drawable.go_up);

            // Runs the whole relay sequence on the calling thread, about 3.5 seconds of sleeps in
            // all. The loop below then waits for isRealayAction, so the service is only started
            // after both gate codes have been sent.
            controlStartStopDevice();
            while (!isRealayAction) {
            }

            String strParamtersAdv[] = {numPhoneId + "", directionType + ""};
            mTask = new AsyncTask<String, String, String>() {

                @Override
                protected String doInBackground(String... params) {
                    // The result is "success" once startService is reached and "Exception..." if
                    // building or starting the intent throws. Both strings are non-empty, so
                    // onPostExecute finishes the activity in either case.
                    String advertiseResult = "";
                    try {
                        Resources.writeLogFile(mContext, "{Mixed Lane} - Setting device on BOOM.");
                        advertiseResult = "success";
                        // Passes on the same set of keys this activity receives, so
                        // MparkPressToGoService gets the full transaction context.
                        Intent intent = new Intent(mContext, MparkPressToGoService.class);
                        intent.putExtra("mRSSI", mRssi);
                        intent.putExtra("bluetoothMAC", bluetoothMAC);
                        intent.putExtra("in_or_out", statusButton);
                        intent.putExtra("parking_lot", strParkingName);
                        intent.putExtra("pressToGo", pressToGo);
                        intent.putExtra("vehicleClassId", lngVehicleClassId);
                        intent.putExtra("parkingId", lngParkingId);
                        intent.putExtra("boothId", lngBoothId);
                        intent.putExtra("laneNumber", lngLaneNumber);
                        intent.putExtra("clientId", lngClientId);
                        intent.putExtra("vehicleId", lngVehicleId);
                        intent.putExtra("createDate", createDate);
                        intent.putExtra("isExempt", isVehicleExempt);
                        mContext.startService(intent);
                    } catch (Exception e) {

                        e.printStackTrace();
                        advertiseResult = "Exception...";
                    }

                    return advertiseResult;
                }

                @Override
                protected void onProgressUpdate(String... values) {
                    super.onProgressUpdate(values);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // When blnTransStat is true, a thank-you message naming the lot is set on
                    // PushMessageActivity's static fields, that activity is opened in a new task
                    // or brought to the front, and this screen closes. Otherwise the screen just
                    // closes.
                    if (result != null && !result.isEmpty()) {
                        if (blnTransStat) {
                            PushMessageActivity.lstTollMessages = null;
                            PushMessageActivity.numCall = 2;
                            PushMessageActivity.strMessageToShow = "Thank you for parking in " + strParkingName;

                            // Starting the activity in a new task
                            Intent mIntent = new Intent(mContext, PushMessageActivity.class);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            if (blnVersionStatus) {

                                startActivity(mIntent, bndlanimation.toBundle());
                            } else {
                                startActivity(mIntent);
                            }
                            finish();
                        } else {
                            finish();

                        }
                    }
                    boomActionDTO = null;
                }
            };
            mTask.execute(strParamtersAdv);
        } catch (Exception e) {
            Resources.writeLogFile(mContext, "Pay Proceed >> Clear Flag>> 6");
            MparkSchedulingService.clearFlags();
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // After a gate action has started, pausing is held here until the relay flag is set, so
        // the broadcast state is only cleared once the relay sequence is over.
        while (counter > 0 && !isRealayAction) {
        }
        unRegisterBroadCastReceiver(mContext);
    }

    /**
     * Sends the booth's first relay code, waits 3 seconds, then sends the second code. It resets
     * the Pay button, waits half a second and closes the Bluetooth link. On both the normal path
     * and an InterruptedException it sets isRealayAction last, which ends the waits in postAction
     * and onPause.
     */
    private void controlStartStopDevice() {

        try {

            BluetoothConnectAndControl mBluetoothConnectAndControl = new BluetoothConnectAndControl(mContext);
            BussinessLogic mBusinessLogic = new BussinessLogic();
            String commCodes[] = new String[2];
            // The booth's comm codes are stored as two parts joined by an underscore. For example,
            // "2N_2F" splits into "2N" and "2F", and at least two parts are needed. When no booth
            // matches the MAC, "1N" and "1F" are used instead.
            ArrayList<TollBooths> tollBooths = mBusinessLogic.getTollBoothsByMAC(mContext, bluetoothMAC);
            if (!tollBooths.isEmpty())
                commCodes = tollBooths.get(0).getCommCodes().split("_");
            else {
                commCodes[0] = "1N";
                commCodes[1] = "1F";
            }
            // The connection is started on the booth's MAC before any code is sent, and onDestroy
            // closes it after the second code.
            mBluetoothConnectAndControl.startHere(bluetoothMAC);
            mBluetoothConnectAndControl.openGate(bluetoothMAC, commCodes[0]);
            Thread.sleep(3000);
            mBluetoothConnectAndControl.openGate(bluetoothMAC, commCodes[1]);
            btnPay.setChecked(false);
            btnPay.setBackgroundResource(R.drawable.go_down);
            Thread.sleep(500);
            mBluetoothConnectAndControl.onDestroy();
            Intent intent = new Intent(mContext, MparkSchedulingService.class);
            // stopService is issued only when isMparkSchedulingServiceRunning reports false.
            if (!Resources.isMparkSchedulingServiceRunning(mContext)) {
                mContext.stopService(intent);
            }
            isRealayAction = true;
        } catch (InterruptedException e) {
            e.printStackTrace();

            isRealayAction = true;
        }
    }


    /**
     * Same relay sequence and codes as controlStartStopDevice, but it leaves isRealayAction
     * unchanged.
     */
    private void controlStartStopDevice1() {
        try {

            BluetoothConnectAndControl mBluetoothConnectAndControl = new BluetoothConnectAndControl(mContext);
            BussinessLogic mBusinessLogic = new BussinessLogic();
            String commCodes[] = new String[2];
            ArrayList<TollBooths> tollBooths = mBusinessLogic.getTollBoothsByMAC(mContext, bluetoothMAC);
            if (!tollBooths.isEmpty())
                commCodes = tollBooths.get(0).getCommCodes().split("_");
            else {
                commCodes[0] = "1N";
                commCodes[1] = "1F";
            }
            mBluetoothConnectAndControl.startHere(bluetoothMAC);
            mBluetoothConnectAndControl.openGate(bluetoothMAC, commCodes[0]);
            Thread.sleep(3000);
            mBluetoothConnectAndControl.openGate(bluetoothMAC, commCodes[1]);
            btnPay.setChecked(false);
            btnPay.setBackgroundResource(R.drawable.go_down);
            Thread.sleep(500);
            mBluetoothConnectAndControl.onDestroy();
            Intent intent = new Intent(mContext, MparkSchedulingService.class);
            if (!Resources.isMparkSchedulingServiceRunning(mContext)) {
                mContext.stopService(intent);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }


    /**
     * Registers a receiver for Bluetooth pairing requests. The field guard keeps it from
     * registering twice, and the state is mirrored into preferences under
     * Constants.isPairingReceiverRegistered.
     */
    public void registerPairingReceiver(Context context) {
        if (!pairingReceiverRegistered) {
            IntentFilter intent = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
            pairingRequest = new PairingRequest();
            registerReceiver(pairingRequest, intent);
            Log.i("PairingRequest", "PairingRequestReceiver registered in PayProceedActivity");
            pairingReceiverRegistered = true;
            MparkPreferences.savePreferences(Constants.isPairingReceiverRegistered, true, context);
        }
    }

    public void unRegisterPairingReceiver(Context context) {
        if (pairingReceiverRegistered) {
            // Unregisters only when the field records a registration. The preference is set to
            // false afterwards whether or not a receiver was registered.
            unregisterReceiver(pairingRequest);
            Log.i("PairingRequest", "PairingRequestReceiver unregistered in PayProceedActivity");
            MparkPreferences.savePreferences(Constants.isPairingReceiverRegistered, false, context);
            pairingReceiverRegistered = false;
        }
        MparkPreferences.savePreferences(Constants.isPairingReceiverRegistered, false, context);
    }

    /**
     * Creates the receiver and records it as registered in the field and in preferences, but does
     * not pass it to registerReceiver. It shares the pairingReceiverRegistered flag with
     * registerPairingReceiver.
     */
    public void registerBroadCastReceiver(Context context) {
        if (!pairingReceiverRegistered) {
            IntentFilter intent = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
            pairingRequest = new PairingRequest();
            Log.i("PairingRequest", "PairingRequestReceiver registered in PayProceedActivity");
            pairingReceiverRegistered = true;
            MparkPreferences.savePreferences(Constants.isPairingReceiverRegistered, true, context);
        }
    }

    /**
     * Clears the shared flag and preference without calling unregisterReceiver. After this,
     * unRegisterPairingReceiver no longer sees a registration.
     */
    public void unRegisterBroadCastReceiver(Context context) {
        if (pairingReceiverRegistered) {
            Log.i("PairingRequest", "PairingRequestReceiver unregistered in PayProceedActivity");
            MparkPreferences.savePreferences(Constants.isPairingReceiverRegistered, false, context);
            pairingReceiverRegistered = false;
        }
        MparkPreferences.savePreferences(Constants.isPairingReceiverRegistered, false, context);
    }

    private String setTransaction() {
        String strSuccess = "failure";
        // Local timestamp format, e.g. 05/03/2024 14:07:09, used for the time-in and last-update
        // fields of the in-booth action.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            User user = BussinessLogic.getUser(MparkPreferences.loadIntPreferences("UserId", PayProceedActivityB.mContext), PayProceedActivityB.mContext);
            HashMap<String, String> mapSystemInfo = BussinessLogic.getSystemInformation(PayProceedActivityB.mContext);

            ParkingLots objParkingLots = Resources.getParkingLots(lngParkingId);
            // The balance is read for the lot's client, using the same int conversion and limit of
            // 10 as the press-to-go check.
            double dblBalance = Resources.getTotalAmount(mContext, Integer.parseInt(objParkingLots.getClientId() + ""));
            TollBooths tollBooth = BussinessLogic.getTollBoothsById(mContext, lngBoothId);
            //if in
            if (tollBooth.getIsIn() >= 1) {
                String strDateTime = dateFormat.format(new Date());
                BoomAction boomAction = new BoomAction();
                boomAction.setTimeIn(strDateTime);
                boomAction.setTimeUpdated(strDateTime);
                boomAction.setAccountId(user.getAccountId());
                boomAction.setClientId(objParkingLots.getClientId());
                boomAction.setDescription("test");
                boomAction.setDirection(tollBooth.getRelayNo());
                // The direction comes from the relay number and the direction type is one less,
                // e.g. relay 2 gives direction 2 and type 1.
                boomAction.setDirectionType(tollBooth.getRelayNo() - 1);
                boomAction.setOpenGate(1);
                boomAction.setParkingLotsId(tollBooth.getParkingLotId());
                boomAction.setPhoneId(MparkPreferences.loadLongPreferences("PhoneId", mContext));
                // Phone MAC and phone number fall back to "generic" when the system info map has
                // no value for them.
                if (mapSystemInfo.get("macAddress") != null)
                    boomAction.setPhoneMac(mapSystemInfo.get("macAddress"));
                else
                    boomAction.setPhoneMac("generic");
                if (mapSystemInfo.get("phone") != null)
                    boomAction.setPhoneNumber(mapSystemInfo.get("phone"));
                else
                    boomAction.setPhoneNumber("generic");
                boomAction.setPressToGo(0);
                boomAction.setBoomSVCE(0);
                boomAction.setToken(MparkPreferences.loadStringPreferences("Token", mContext));
                boomAction.setTollBoothsId(tollBooth.getId());
                boomAction.setTollDeducted("0");
                boomAction.setTxnComplete(0);
                boomAction.setUpdatedByServer(1);
                // A balance of 10 or more marks a valid customer, e.g. 12.5 gives 1 and 9.99 gives
                // 0. The balance itself is also kept as a string.
                boomAction.setValidCustomer(dblBalance >= 10 ? 1 : 0);
                boomAction.setVehicleId(lngVehicleId);
                boomAction.setWifiZone(bluetoothMAC);
                boomAction.setBalance(String.valueOf(dblBalance));
            }

            //if out
            if (tollBooth.getIsOut() >= 1) {
                BoomAction boomAction = BussinessLogic.getBoomAction(mContext, lngParkingId);

            }
        } catch (Exception e) {

            // Any failure is only printed, and the method still returns strSuccess.
            e.printStackTrace();
        }
        return strSuccess;
    }
}

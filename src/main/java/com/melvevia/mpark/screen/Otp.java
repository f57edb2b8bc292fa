/*
 * Drives the one-time-code step that finishes either sign-up or login, chosen by the integer extra
 * "registerUser" (1 for sign-up, any other value for login). Five one-character boxes hold the
 * code; an SMS callback can fill them, and text watchers move focus forward on input and back on
 * deletion. Submit compares the typed code with the static strOTP, then an AsyncTask runs the
 * sign-up or login call off the main thread and, on success, stores account preferences and opens
 * the next screen. Resend runs a second AsyncTask that replaces strOTP with the newly issued code.
 * Both tasks share one progress dialog through mBusyIndicator and read the static strMobile and
 * strCountry.
 */
package com.melvevia.mpark.screen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.dto.CustomerDTO;
import com.melvevia.mpark.dto.RegistrationDTO;
import com.melvevia.mpark.dto.StatusDTO;
import com.melvevia.mpark.dto.StatusVehicleDTO;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkNetworking;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;
import com.melvevia.mpark.service.MparkUserDataSyncService;
import com.melvevia.mpark.service.sync.GetParkingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The static string fields belong to the class rather than to an instance, so a value set before
 * this screen opens, or by a resend, stays in effect after the activity finishes until something
 * overwrites it.
 */
public class Otp extends AppCompatActivity {


    /**
     * One box per code character, in order; the watchers move focus forward from otp1 to otp5 and
     * backward from otp5 to otp1 as boxes fill and empty.
     */
    private EditText otp1, otp2, otp3, otp4, otp5;
    private ImageView Imageotp;
    private Button btnSubmit, btnResendotp;
    private Context mContext;
    /**
     * Submit task: takes the single RegistrationDTO, reports no progress, and yields the server
     * StatusDTO or null.
     */
    private AsyncTask<RegistrationDTO, String, StatusDTO> mTask;
    /**
     * Shared by both tasks; null means no busy dialog is showing. Each onPreExecute creates one
     * only while it is null, and each onPostExecute dismisses it and sets it back to null.
     */
    private ProgressDialog mBusyIndicator;
    /**
     * Resend task: takes the mobile number and country as strings and yields a StatusVehicleDTO
     * carrying the new code, or null.
     */
    private AsyncTask<String, String, StatusVehicleDTO> mTaskResend;
    /**
     * 1 selects the sign-up path in submit, resend and back navigation; every other value,
     * including the 0 read when the extra is absent, selects login.
     */
    private  int registerUser;
    private Intent getParkingService = null;
   /**
    * strOTP is the code the entry is checked against and is also sent as the password on sign-up
    * and login. strMobile and strCountry are only read in this class, while strOTP and
    * strCountryCode are written here.
    */
   public  static String strOTP="",strMobile="",strCountry="",strCountryCode="";
    /**
     * Holds the code as typed; it is rebuilt on each submit press.
     */
    String otpNew="";
    /**
     * Request code for the single batched permission request made by checkPermission.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    /**
     * Each of these is checked by checkPermission, and every one not yet granted is requested
     * together.
     */
    String[] permissions = {WRITE_EXTERNAL_STORAGE, CAMERA,ACCESS_COARSE_LOCATION, RECORD_AUDIO,
            ACCESS_FINE_LOCATION,ACCESS_NETWORK_STATE,CALL_PHONE};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Slide-in animation on entry; onBackPressed plays the trans_right pair for the opposite
        // direction.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        // Kept in a field so the anonymous listeners and tasks can reach this activity for
        // dialogs, preferences and services.
        mContext= this;
        // Must run before any listener is attached, because every watcher and button handler below
        // dereferences the view fields it fills.
        getId();
        // Built once and reused by both branches of the submit task whenever the parking service
        // is not yet running.
        this.getParkingService = new Intent(Otp.this, GetParkingService.class);
        // The return value is ignored; the screen carries on whether or not every permission has
        // been granted yet.
        checkPermission();

        Bundle  bundle= getIntent().getExtras();
        // The caller must supply extras, since getExtras() returning null would throw here; a
        // missing key reads as 0, which takes the login path.
        registerUser= bundle.getInt("registerUser");
        System.out.println("registerUser"+registerUser);
        strCountryCode= Resources.getUserCountry(mContext);
        // The country code is persisted under "CountryCode" in addition to being held in the
        // static field.
        MparkPreferences.savePreferences("CountryCode", strCountryCode, mContext);

        //Requesting Permission for api>=23
        int hasPhonePermission = ContextCompat.checkSelfPermission(mContext,android.Manifest.permission.CALL_PHONE);
        // A separate request for CALL_PHONE with request code 4. It is made only while the
        // permission is denied and the platform reports that no rationale should be shown, which
        // is the case before the first request and after the user chose not to be asked again.
        if (hasPhonePermission == PackageManager.PERMISSION_DENIED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CALL_PHONE},
                        4);
            }
        }

        // The callback receives the SMS body; the code must be its first five characters, since
        // only those are placed in the boxes.
        SmsReceiver.bindListener(new SmsListener(){
            @Override
            public void messageReceived(String messageText) {

                String otpText = messageText;
                // Messages shorter than five characters are ignored, which also guarantees that
                // t[5] exists below.
                if (otpText.length() < 5) {
                    return;
                }
                // Prepending one character fills index 0, so array indices match digit positions.
                // For example, "48213" becomes "-48213", which splits into
                // ["-","4","8","2","1","3"]. Characters after the fifth are never read.
                String[] t = ("-" + otpText).split(""); // t[1]..t[5] are the five digits
                String oN1 = t[0];
                String o1 = t[1];
                String o2 = t[2];
                String o3 = t[3];
                String o4 = t[4];
                String o5 = t[5];
                // Each setText fires that box's watcher, so filling otp1 to otp5 in order walks
                // focus to otp5. The otp5 watcher then compares the full code and may enable
                // submit.
                otp1.setText(o1);
                otp2.setText(o2);
                otp3.setText(o3);
                otp4.setText(o4);
                otp5.setText(o5);

            }
        });
        // Forward-only watcher for the first box: otp1 has nothing before it to return focus to.
        otp1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Keeps the cursor after the existing character, so the next key or backspace acts
                // on it.
                otp1.setSelection(otp1.getText().length());
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Exactly one character means this digit is complete, so focus moves to the next
                // box.
                if (otp1.getText().toString().length() == 1) {
                    otp2.requestFocus();
                }
                String edit1 = otp1.getText().toString().trim();
                if (edit1.isEmpty()) {
                }
            }

        });

        otp2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                otp2.setSelection(otp2.getText().length());
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Same forward step as otp1, from otp2 to otp3.
                if (otp2.getText().toString().length() == 1) {
                    otp3.requestFocus();
                }
                String editText = otp2.getText().toString().trim();
                if (editText.isEmpty()) {
                }
                // An empty box after a deletion sends focus back to otp1, so repeated backspace
                // walks leftward through the code.
                int n = otp2.getText().toString().length();
                if (n == 0) {
                    otp1.requestFocus();
                }
            }
        });


            otp3.addTextChangedListener(new TextWatcher() {


                public void afterTextChanged(Editable s) {
                    otp3.setSelection(otp3.getText().length());
                }
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    // Forward step from otp3 to otp4 once it holds one character.
                    if (otp3.getText().toString().length() == 1) {
                        otp4.requestFocus();
                    }
                    String editText = otp3.getText().toString().trim();
                    if (editText.isEmpty()) {
                    }
                    // Emptied by deletion, so focus returns to otp2.
                    int n = otp3.getText().toString().length();
                    if (n == 0) {
                        otp2.requestFocus();
                    }
                }
            });

            otp4.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    otp4.setSelection(otp4.getText().length());
                }
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    // Forward step from otp4 to the last box.
                    if (otp4.getText().toString().length() == 1) {
                        otp5.requestFocus();
                    }
                    String editText = otp4.getText().toString().trim();
                    if (editText.isEmpty()) {
                    }
                    // Emptied by deletion, so focus returns to otp3.
                    int n = otp4.getText().toString().length();
                    if (n == 0) {

                        otp3.requestFocus();
                    }

                }
            });


            otp5.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {

                }
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // The whole code is assembled only when the last box holds one character; for
                    // example, boxes 4, 8, 2, 1, 3 give "48213".
                    if (otp5.getText().toString().length() == 1) {

                        String otp1text = otp1.getText().toString();
                        String otp2text = otp2.getText().toString();
                        String otp3text = otp3.getText().toString();
                        String otp4text = otp4.getText().toString();
                        String otp5text = otp5.getText().toString();
                        // A case-insensitive match enables submit. Nothing here disables it again
                        // after a later edit, so the submit handler re-checks the code with an
                        // exact comparison.
                        if (strOTP.equalsIgnoreCase(otp1text + otp2text + otp3text + otp4text + otp5text)) {
                            btnSubmit.setEnabled(true);
                        }
                        String editText = otp5.getText().toString().trim();
                        if (editText.isEmpty()) {
                        }
                    }

                    // Runs for every change to the last box; emptying it sends focus back to otp4.
                    int n = otp5.getText().toString().length();
                    if (n == 0) {
                        otp4.requestFocus();
                    }
                }

            });


            // Diagnostic output of the static values as they stand when the screen is created;
            // otpNew is still empty at this point.
            System.out.println("robin  >> strOtp" + "****");
            System.out.println("robin  >> strCountry" + strCountry);
            System.out.println("robin  >> strCountryCode" + strCountryCode);
            System.out.println("robin  >> strMobile" + strMobile);
            System.out.println("robin  >> otpNew" + otpNew);


            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The network is checked first; without it, the else branch shows an alert and
                    // nothing is sent.
                    if (MparkNetworking.isNetworkAvailable(mContext)) {

                        // Joins the five boxes, so an empty box shortens the result. For example,
                        // 4, 8, (empty), 1, 3 gives "4813", which fails the length test below.
                        otpNew = otp1.getText().toString() + otp2.getText().toString() + otp3.getText().toString() + otp4.getText().toString() + otp5.getText().toString();
                        // A short entry or any mismatch with strOTP shows a non-cancelable dialog,
                        // which only its OK button can close.
                        if (otpNew.length()< 5||!otpNew.equals(strOTP)){
                            final Dialog dialog=new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_ok);
                            dialog .setCancelable(false);
                            dialog.setTitle("Title...");
                            TextView alert1=(TextView) dialog.findViewById(R.id.alert);
                            alert1.setText("Please Enter Valid/Correct OTP!");
                            Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();

                        }


                        // Exact, case-sensitive comparison; only a match builds the request and
                        // starts the task.
                        if (otpNew.equals(strOTP)) {


                            // The token stored earlier under "Token" is sent with both sign-up and
                            // login.
                            String strToken = MparkPreferences.loadStringPreferences("Token", mContext);

                            // Device details come back as a map keyed by these names. Model and
                            // MAC fall back to empty strings below when absent; the other values
                            // are passed on as returned.
                            HashMap<String, String> hmResult = BussinessLogic.getSystemInformation(mContext);
                            Resources.setPrintLine("hmResult>> imei>> " + hmResult.get("imei"));
                            Resources.setPrintLine("hmResult>> MODEL>> " + hmResult.get("MODEL"));
                            Resources.setPrintLine("hmResult>> androidOS>> " + hmResult.get("androidOS"));
                            Resources.setPrintLine("hmResult>> macAddress>> " + hmResult.get("macAddress"));
                            Resources.setPrintLine("hmResult>> serviceProvider>> " + hmResult.get("serviceProvider"));
                            // Profile and vehicle text fields are sent empty and the ids as 0. The
                            // one-time code serves as the password, and vehicle information is
                            // flagged as "NO".
                            RegistrationDTO lRegistrationDTO = new RegistrationDTO();
                            lRegistrationDTO.setFirstname("");
                            lRegistrationDTO.setLastname("");
                            lRegistrationDTO.setEmail("");
                            lRegistrationDTO.setPassword(strOTP);
                            lRegistrationDTO.setStreet("");
                            lRegistrationDTO.setCity("");
                            lRegistrationDTO.setStateName("");
                            lRegistrationDTO.setPostalCode("");
                            lRegistrationDTO.setTransactionsId(Long.parseLong("0"));
                            lRegistrationDTO.setVehiclesId(Long.parseLong("0"));
                            lRegistrationDTO.setVehiclesClassId(Long.parseLong("0"));
                            lRegistrationDTO.setPhoneId(Long.parseLong("0"));
                            lRegistrationDTO.setImeiNumber(hmResult.get("imei"));
                            lRegistrationDTO.setModel(hmResult.get("MODEL") != null ? hmResult.get("MODEL") : "");
                            lRegistrationDTO.setOs("Android " + hmResult.get("androidOS"));
                            lRegistrationDTO.setMacAddress(hmResult.get("macAddress") != null ? hmResult.get("macAddress") : "");
                            lRegistrationDTO.setVehicleInformationGiven("NO");
                            lRegistrationDTO.setServiceProvider(hmResult.get("serviceProvider"));
                            lRegistrationDTO.setPhoneNumber(strMobile);
                            lRegistrationDTO.setPhoneAccountNumber("");
                            lRegistrationDTO.setAccHolderName("");
                            lRegistrationDTO.setAccNumber("");
                            lRegistrationDTO.setLicenseplate("");
                            lRegistrationDTO.setMake("");
                            lRegistrationDTO.setVehicleModel("");
                            lRegistrationDTO.setYear("");
                            lRegistrationDTO.setColor("");
                            lRegistrationDTO.setImage("");
                            lRegistrationDTO.setDescription("");
                            lRegistrationDTO.setAxelNumber("");
                            lRegistrationDTO.setDriversLicense("");
                            lRegistrationDTO.setOrganization("");
                            lRegistrationDTO.setCountry(strCountry);
                            lRegistrationDTO.setToken(strToken);
                            // Wrapped in a one-element array because execute takes varargs and
                            // doInBackground reads param[0].
                            RegistrationDTO[] objData = new RegistrationDTO[1];
                            objData[0] = lRegistrationDTO;

                            mTask = new AsyncTask<RegistrationDTO, String, StatusDTO>() {
                                @Override
                                protected StatusDTO doInBackground(RegistrationDTO... param) {
                                    StatusDTO lStatusDTO = null;
                                    try {

                                        // Sign-up posts the DTO. Login instead sends the mobile
                                        // number, the code and the token directly and does not
                                        // read param[0].
                                        if (registerUser == 1) {
                                            lStatusDTO = BussinessLogic.signupUser(param[0], mContext);
                                            // Both paths then load vehicle configuration and start
                                            // GetParkingService if it is not already running. The
                                            // service's static mContext is assigned before
                                            // startService in each branch.
                                            BussinessLogic.getVehicleConfig(mContext);
                                            if (!Resources.isGetParkingServiceRunning(mContext)) {
                                                GetParkingService.mContext = mContext;
                                                startService(getParkingService);
                                            }
                                        } else {


                                            lStatusDTO = BussinessLogic.loginUser("" + strMobile, strOTP, "", strToken, mContext);
                                            BussinessLogic.getVehicleConfig(mContext);
                                            if (!Resources.isGetParkingServiceRunning(mContext)) {

                                                GetParkingService.mContext = mContext;
                                                startService(getParkingService);
                                            }

                                        }

                                        // The returned token is saved before the status is
                                        // checked, so it is stored on failure too. If the call
                                        // returned null, this line throws, the catch below logs it
                                        // and null is returned.
                                        MparkPreferences.savePreferences("Token", lStatusDTO.getToken(), mContext);


                                        // On success only, customer details are fetched using the
                                        // account id parsed as an int. A non-numeric id throws
                                        // NumberFormatException, which is caught below, and
                                        // lStatusDTO is still returned.
                                        if (lStatusDTO.getStatusType().equalsIgnoreCase("success")) {
                                            BussinessLogic.getCustDetails(mContext, Integer.parseInt(lStatusDTO.getCustomerDTO().getAccountId()));
                                        }

                                    } catch (Exception e) {
                                        // Every failure in the block ends here, so the result may
                                        // be null or a response whose follow-up calls did not
                                        // complete.
                                        e.printStackTrace();
                                    }

                                    return lStatusDTO;
                                }

                                @Override
                                protected void onPreExecute() {
                                    // Uses the indicator shared with the resend task; one is
                                    // created only if none is showing.
                                    if (mBusyIndicator == null) {
                                        mBusyIndicator = new ProgressDialog(mContext);
                                        mBusyIndicator.setMessage("Please Wait!\nWe are working on setting up your account. This will take few minutes.\nThank you");
                                        mBusyIndicator.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                        mBusyIndicator.setCancelable(false);
                                        mBusyIndicator.show();
                                    }

                                }

                                @Override
                                protected void onPostExecute(StatusDTO lStatusDTO) {

                                    // Dismissed and cleared before the result is examined, so the
                                    // next task can create a fresh one.
                                    mBusyIndicator.dismiss();
                                    mBusyIndicator = null;
                                    // Null means the call did not complete; this is reported to
                                    // the user as a connectivity problem.
                                    if (lStatusDTO == null) {
                                        Resources.alertBox("Unable to connect to the internet. Please check your network settings and try again.", mContext);
                                        return;
                                    }

                                    // The status must equal "success" after trimming. This
                                    // comparison is case-sensitive, whereas doInBackground uses
                                    // equalsIgnoreCase, so a status of "Success" fetches customer
                                    // details there but takes the failure branch here.
                                    if (lStatusDTO.getStatusType().trim().equals("success")) {

                                        // Clears static vehicle state held by the vehicle list and
                                        // add screens, so those screens do not reopen with earlier
                                        // selections.
                                        if (VehicleListActivity.vehicleArrToDelete != null) {
                                            VehicleListActivity.vehicleArrToDelete.clear();
                                        }

                                        if (VehicleAddActivity.currVehicleUpdate != null) {
                                            VehicleAddActivity.currVehicleUpdate = null;
                                        }

                                        // AccountId is taken from the response name here; the
                                        // login branch later overwrites it with the customer's
                                        // account id.
                                        MparkPreferences.savePreferences("AccountId", "" + lStatusDTO.getName(), mContext);
                                        MparkPreferences.savePreferences("Token", "" + lStatusDTO.getToken(), mContext);

                                        // Both flags are set on every success, before the branch
                                        // on registerUser.
                                        MparkPreferences.savePreferences("RegistrationStatus", true, mContext);
                                        MparkPreferences.savePreferences("LoginStatus", true, mContext);

                                        // The user data sync service is started on both success
                                        // paths.
                                        Intent intent = new Intent(mContext, MparkUserDataSyncService.class);
                                        startService(intent);
                                        // Sign-up continues to the second registration step and
                                        // marks the account as new; finish removes this screen
                                        // from the back stack.
                                        if (registerUser == 1) {
                                            MparkPreferences.savePreferences("IsNewStatus", true, mContext);
                                            MparkPreferences.savePreferences("LoginStatus", true, mContext);
                                            MparkPreferences.savePreferences("RegistrationStatus", true, mContext);
                                            Intent intent1 = new Intent(Otp.this, UserRegisterStep2.class);
                                            startActivity(intent1);
                                            finish();

                                        } else {
                                            // Login path: the customer record from the response is
                                            // logged, stored in preferences and copied into a
                                            // local User.
                                            CustomerDTO lCustomerDTO = lStatusDTO.getCustomerDTO();
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getFirstname()>>> " + lCustomerDTO.getFirstname());
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getLastname()>>> " + lCustomerDTO.getLastname());
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getEmail()>>> " + lCustomerDTO.getEmail());
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getPassword()>>> " + "****");
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getStreet()>>> " + lCustomerDTO.getStreet());
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getCity()>>> " + lCustomerDTO.getCity());
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getStateName()>>> " + lCustomerDTO.getStateName());
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getPostalCode()>>> " + lCustomerDTO.getPostalCode());
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getPhone()>>> " + lCustomerDTO.getPhone());
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getOrganization()>>> " + lCustomerDTO.getOrganization());
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getDriversLicense()>>> " + lCustomerDTO.getDriversLicense());
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getAccountId()>>> " + lCustomerDTO.getAccountId());
                                            Resources.setPrintLine("Json Object to Post >> customerDTO.getPhoneId()>>> " + lCustomerDTO.getPhoneId());
                                            // PhoneId is stored as a long, so a non-numeric value
                                            // throws here on the main thread, outside any catch.
                                            MparkPreferences.savePreferences("PhoneId", Long.parseLong(lCustomerDTO.getPhoneId()), mContext);
                                            MparkPreferences.savePreferences("Token", lStatusDTO.getToken(), mContext);
                                            MparkPreferences.savePreferences("AccountId", "" + lCustomerDTO.getAccountId(), mContext);
                                            MparkPreferences.savePreferences("Token", "" + lStatusDTO.getToken(), mContext);

                                            User lUser = new User();

                                            lUser.setPkUId(0);
                                            // Names and email are trimmed, and the account id is
                                            // trimmed and then parsed. A null from any of these
                                            // getters, or a non-numeric id, throws here.
                                            lUser.setFirstName(lCustomerDTO.getFirstname().trim());
                                            lUser.setLastName(lCustomerDTO.getLastname().trim());
                                            lUser.setEmail(lCustomerDTO.getEmail().trim());
                                            lUser.setPassword(lCustomerDTO.getPassword().toString());
                                            lUser.setStreet(lCustomerDTO.getStreet());
                                            lUser.setCity(lCustomerDTO.getCity());
                                            lUser.setState(lCustomerDTO.getStateName());
                                            lUser.setPostalCode(lCustomerDTO.getPostalCode());
                                            lUser.setPhone(lCustomerDTO.getPhone());
                                            lUser.setOrganization(lCustomerDTO.getOrganization());
                                            lUser.setDriverLicense(lCustomerDTO.getDriversLicense());
                                            lUser.setAccountId(Integer.parseInt(lCustomerDTO.getAccountId().trim()));
                                            lUser.setCountry(lCustomerDTO.getCountryName());
                                            lUser.setCurrentBalance(0);
                                            lUser.setLastTransactionBy("");
                                            lUser.setIsSynched(1);

                                            // The flags are re-saved only when the local save
                                            // succeeds. They were already set to true above, so a
                                            // failed save still leaves them true.
                                            if (BussinessLogic.saveUser(lUser, mContext)) {

                                                MparkPreferences.savePreferences("LoginStatus", true, mContext);
                                                MparkPreferences.savePreferences("RegistrationStatus", true, mContext);
                                            }

                                            // REORDER_TO_FRONT brings an existing dashboard
                                            // instance forward rather than stacking another one;
                                            // this screen then finishes.
                                            Intent showBordingIntent = new Intent(Otp.this, MdashBoardActivityB.class);
                                            showBordingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                            startActivity(showBordingIntent);
                                            finish();

                                        }


                                    } else {

                                        // On failure, the registration flag is cleared and the
                                        // server's message text is shown in a dismiss-only dialog.
                                        MparkPreferences.savePreferences("RegistrationStatus", false, mContext);
                                        final Dialog dialog = new Dialog(mContext);
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.dialog_ok);
                                        dialog.setCancelable(false);
                                        dialog.setTitle("Title...");

                                        // set the custom dialog components - text and button
                                        TextView alert = (TextView) dialog.findViewById(R.id.alert);
                                        alert.setText(lStatusDTO.getText().trim());

                                        Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
                                        dialogButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                }

                                @Override
                                protected void onProgressUpdate(String... strCode1) {


                                }
                            };

                            mTask.execute(objData);
                        }

                    } else {
                        // With no network, submit shows this dialog and starts no task.
                        final Dialog dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_ok);
                        dialog.setCancelable(false);
                        dialog.setTitle("Title...");

                        // set the custom dialog components - text and button
                        TextView alert = (TextView) dialog.findViewById(R.id.alert);
                        alert.setText("Unable to connect to the internet. Please check your network settings and try again.");

                        Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            });

            // Resend asks the server for a new code over the same flow that registerUser selects.
            btnResendotp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MparkNetworking.isNetworkAvailable(mContext)) {
                        // Mobile number at index 0 and country at index 1, matching param[0] and
                        // param[1] in doInBackground.
                        String[] objData = new String[2];
                        objData[0] = strMobile;
                        objData[1] = strCountry;
                        mTaskResend = new AsyncTask<String, String, StatusVehicleDTO>() {
                            @Override
                            protected StatusVehicleDTO doInBackground(String... param) {
                                StatusVehicleDTO lStatusDTO = null;
                                try {

                                    // Sign-up resend sends the number and the country and reloads
                                    // vehicle configuration; login resend sends only the number.
                                    if (registerUser == 1) {
                                        lStatusDTO = BussinessLogic.sendOTPForSignup(param[0], param[1], mContext);
                                        BussinessLogic.getVehicleConfig(mContext);
                                    } else {
                                        lStatusDTO = BussinessLogic.sendOTPForLogin(param[0], mContext);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return lStatusDTO;
                            }

                            @Override
                            protected void onPreExecute() {
                                // Same shared indicator as submit; no new dialog is created while
                                // one is already set.
                                if (mBusyIndicator == null) {
                                    mBusyIndicator = new ProgressDialog(mContext);
                                    mBusyIndicator.setMessage("Hang on!\nWe are resending otp to the same number \nThank you");
                                    mBusyIndicator.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    mBusyIndicator.setCancelable(false);
                                    mBusyIndicator.show();
                                }
                            }

                            @Override
                            protected void onPostExecute(StatusVehicleDTO lStatusDTO) {
                                // Dismissed and cleared first, so later tasks start from a null
                                // indicator.
                                mBusyIndicator.dismiss();
                                mBusyIndicator = null;
                                if (lStatusDTO == null) {
                                    Resources.alertBox("Unable to connect to the internet. Please check your network settings and try again.", mContext);
                                    return;
                                }
                                if (lStatusDTO.getStatusType().trim().equals("success")) {
                                    Intent intent = new Intent();
                                    // The new code replaces strOTP, so both the otp5 watcher and
                                    // the submit check compare against it, and the previously
                                    // delivered code no longer matches.
                                    strOTP = lStatusDTO.getOtp();

                                    Bundle extras = new Bundle();
                                    extras.putInt("registerUser", 0);
                                    intent.putExtras(extras);

                                } else {
                                    // The server's failure text is shown in a dismiss-only dialog,
                                    // and strOTP keeps its previous value.
                                    final Dialog dialog = new Dialog(mContext);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_ok);
                                    dialog.setCancelable(false);
                                    dialog.setTitle("Title...");

                                    // set the custom dialog components - text and button
                                    TextView alert = (TextView) dialog.findViewById(R.id.alert);
                                    alert.setText(lStatusDTO.getText().trim());

                                    Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
                                    dialogButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            }

                            @Override
                            protected void onProgressUpdate(String... strCode1) {
                            }
                        };
                        mTaskResend.execute(objData);
                    } else {
                        // No task is created without a network.
                        Resources.alertBox("Unable to connect to the internet. Please check your network settings and try again.", mContext);
                    }
                }
            });


        }
    /**
     * Binds the five code boxes and the two buttons from activity_otp; it relies on setContentView
     * having run first so findViewById can find them.
     */
    private void getId() {
        otp1 = (EditText) findViewById(R.id.otp1);
        otp2 = (EditText) findViewById(R.id.otp2);
        otp3 = (EditText) findViewById(R.id.otp3);
        otp4 = (EditText) findViewById(R.id.otp4);
        otp5 = (EditText) findViewById(R.id.otp5);

        btnSubmit = (Button) findViewById(R.id.button_submit);
        btnResendotp = (Button) findViewById(R.id.button_resendotp);

    }


    @Override
    public void onBackPressed() {
        // Returns to the screen that matches the flow: registration for 1, login otherwise. finish
        // drops this screen, and the trans_right pair reverses the entry animation.
        if (registerUser == 1) {

            Intent intent = new Intent(Otp.this, Register_userActivity.class);
            Resources.startActivity(mContext, intent);
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        } else {
            Intent intent = new Intent(Otp.this, LoginActivity.class);

            Resources.startActivity(mContext, intent);
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }
    /**
     * Collects each listed permission that is not yet granted and asks for all of them in one
     * request using MULTIPLE_PERMISSIONS. It returns true only when nothing was missing; for
     * example, with only CAMERA missing, the request holds just CAMERA and the method returns
     * false.
     */
    private boolean checkPermission() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p:permissions) {
            int result = ContextCompat.checkSelfPermission(this,p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),MULTIPLE_PERMISSIONS );
            return false;
        }
        return true;
    }


}

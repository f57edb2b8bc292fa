/*
 * Login screen that takes a 10-digit mobile number, asks the server in the background to send a
 * login OTP, and on success hands the OTP and number to the Otp screen through its static fields,
 * then closes itself. On creation it saves the country code from Resources.getUserCountry into
 * preferences. Each tap on the login button first asks for any missing permissions, then validates
 * the number, checks connectivity, and only then starts the background request. Pressing back goes
 * to RegisterOptionActivity.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melvevia.mpark.R;
import com.melvevia.mpark.dto.StatusVehicleDTO;
import com.melvevia.mpark.entities.Countries;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkNetworking;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends Activity {

	// variables
	private ProgressDialog mBusyIndicator;
	private Button btnLogin;
	private EditText edtNumber;
	private boolean blnValidation = true;
	private String strMessage = "";
	private Dialog dialog;
	public static String mobileNumber;
	private List<Countries> lstCountries;
	private AsyncTask<String, String, StatusVehicleDTO> mTask;
	/**
	 * Public and static, so other screens can read the country code saved in onCreate.
	 */
	public static String strCountryCode = "";
	Context mContext;
	/**
	 * Request code sent with the permission request in checkPermission.
	 */
	public static final int MULTIPLE_PERMISSIONS = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_login);

		// Must run before the listener is attached, or btnLogin is still null.
		getId();

		strCountryCode = Resources.getUserCountry(mContext);
		MparkPreferences.savePreferences("CountryCode", strCountryCode,
				mContext);

		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the system permission request if anything is missing, but login carries
				// on whatever its result.
				checkPermission();
				strMessage = "enter required fields correctly before proceeding: ";
				// Reset on every tap so a failed earlier attempt does not block a later valid one.
				blnValidation = true;

				// matches needs the whole untrimmed text to be exactly ten digits, so "98765
				// 43210" or a trailing space fails.
				if (!edtNumber.getText().toString().matches("[0-9]{10}")) {
					blnValidation = false;
					strMessage += "Please enter valid 10 digit phone number";
				}

				if (blnValidation) {
					if (MparkNetworking.isNetworkAvailable(mContext)) {
						String[] strParams = new String[1];
						strParams[0] = edtNumber.getText().toString().trim();
						mTask = new AsyncTask<String, String, StatusVehicleDTO>() {

							@Override
							protected StatusVehicleDTO doInBackground(
									String... strParams) {
								StatusVehicleDTO lStatusDTO;
								try {
									// Any exception becomes null, which onPostExecute reports as a
									// connection failure.
									lStatusDTO = BussinessLogic
											.sendOTPForLogin(strParams[0],
													mContext);
								} catch (Exception e) {
									lStatusDTO = null;
									e.printStackTrace();
								}
								return lStatusDTO;
							}

							@Override
							protected void onPreExecute() {
								if (mBusyIndicator == null) {
									mBusyIndicator = new ProgressDialog(mContext);
									mBusyIndicator
											.setMessage("Please Wait!\nWe are working on setting up your account. This will take few minutes.\nThank you");
									mBusyIndicator
											.setProgressStyle(ProgressDialog.STYLE_SPINNER);
									mBusyIndicator.setCancelable(false);
									mBusyIndicator.show();
								}
							}

							@Override
							protected void onProgressUpdate(String... values) {
							}

							@Override
							protected void onPostExecute(
									StatusVehicleDTO lStatusDTO) {
								// Dismissed before the result is checked, so the spinner closes on
								// every outcome.
								mBusyIndicator.dismiss();
								mBusyIndicator = null;
								if (lStatusDTO == null) {
									Resources
											.alertBox(
													"Unable to connect to the internet. Please check your network settings and try again.",
													mContext);
									return;
								}
								// Exact, case-sensitive match after trimming; any other status
								// shows the server's text instead.
								if (lStatusDTO.getStatusType().trim()
										.equals("success")) {

									Intent intent = new Intent(
											LoginActivity.this, Otp.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									// The static fields are set before startActivity so Otp can
									// read them when it starts.
									Otp.strOTP = lStatusDTO.getOtp();
									Otp.strMobile = edtNumber.getText()
											.toString().trim();

									Bundle extras = new Bundle();
									extras.putInt("registerUser", 0);
									intent.putExtras(extras);

									startActivity(intent);
									// Removes the login screen from the back stack once the OTP
									// screen is open.
									finish();
								} else {
									Resources.alertBox(lStatusDTO.getText()
											.trim(), mContext);
								}

							}

						};
						mTask.execute(strParams);
					} else {
						Resources
								.alertBox(
										"Unable to connect to the internet. Please check your network settings and try again.",
										mContext);
					}
				} else {
					Resources.alertBox("Enter Correct Number!", mContext);
				}
			}
		});

	}

	private void getId() {
		edtNumber = (EditText) findViewById(R.id.enter_mobile);
		btnLogin = (Button) findViewById(R.id.btnLogin);

	}

	@Override
	public void onBackPressed() {

		// Back navigation always leads to RegisterOptionActivity rather than the previous screen,
		// and this screen is closed.
		Intent intent = new Intent(LoginActivity.this,
				RegisterOptionActivity.class);
		Resources.startActivity(mContext, intent);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Checked in this order by checkPermission; only the ones not yet granted are requested.
	 */
	String[] permissions = {
			android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
			android.Manifest.permission.CAMERA,
			android.Manifest.permission.ACCESS_COARSE_LOCATION,
			android.Manifest.permission.RECORD_AUDIO,
			android.Manifest.permission.ACCESS_FINE_LOCATION,
			android.Manifest.permission.ACCESS_NETWORK_STATE,
			android.Manifest.permission.CALL_PHONE

	};

	/**
	 * Returns true only when all listed permissions are granted. Otherwise it requests just the
	 * missing ones, for example CAMERA and CALL_PHONE as a two-element array, and returns false at
	 * once, because the user's answer arrives later.
	 */
	private boolean checkPermission() {

		int result;
		List<String> listPermissionsNeeded = new ArrayList<>();
		for (String p : permissions) {
			result = ContextCompat.checkSelfPermission(this, p);
			if (result != PackageManager.PERMISSION_GRANTED) {
				listPermissionsNeeded.add(p);
			}
		}
		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this,
					listPermissionsNeeded.toArray(new String[listPermissionsNeeded
							.size()]), MULTIPLE_PERMISSIONS);
			return false;
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}
}

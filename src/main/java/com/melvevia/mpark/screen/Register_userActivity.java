/*
 * Runs the mobile-number signup screen: the user picks a country from a spinner and enters a phone
 * number, and tapping Register starts a background OTP request. The country list is reloaded on
 * every resume, and the spinner is built in the same order as lstCountries, so a spinner position
 * can be used as an index into that list. If the server reports success, the OTP, mobile number
 * and country are placed in static fields on Otp before that screen is started and this one
 * finishes.
 */
package com.melvevia.mpark.screen;

import android.Manifest;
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
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.dto.StatusVehicleDTO;
import com.melvevia.mpark.entities.Countries;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkNetworking;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;
import java.util.List;

public class Register_userActivity extends Activity {

	private Button btnRegister;
	private Context mContext;
	private Dialog dialog;
	private EditText edtCountryCode, edtMobNo;
	private int numLanguage = 0;
	private Spinner ddlCountryCode;
	private String[] arrCountries;
	private List<Countries> lstCountries;

	private String strMessage = "";
	private boolean blnValidation = true;

	/**
	 * Counts onItemSelected callbacks. The prefix field and label only update once the count
	 * passes one.
	 */
	int check = 0;
	private AsyncTask<String, String, StatusVehicleDTO> mTask;
	private ProgressDialog mBusyIndicator;
	private TextView txtCountry;
	
	/**
	 * Request code sent with the permission request so that the result callback can be matched to
	 * it.
	 */
	public static final int MULTIPLE_PERMISSIONS = 10;
	/**
	 * Checked on every Register tap. Only the entries not yet granted are requested.
	 */
	String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.RECEIVE_SMS,Manifest.permission.RECORD_AUDIO,
			Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_NETWORK_STATE,
			Manifest.permission.CALL_PHONE};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register_user);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

		// Must run before the listeners below are attached, because it assigns txtCountry and
		// btnRegister.
		getId();
		mContext = this;
		
		txtCountry.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Lets a tap on the country label open the spinner's dropdown.
				ddlCountryCode.performClick();
			}
		});
		
		btnRegister.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Any permission prompt appears asynchronously. Validation and the network request
				// continue in the same tap without waiting for the answer.
				checkPermission();
				
				// Validation for the phone number
				strMessage = "enter required fields correctly before proceeding: ";
				blnValidation = true;
				// The whole untrimmed text must be exactly ten digits. For example, "9876543210"
				// passes, while "+919876543210" or a leading space fails.
				if (!edtMobNo.getText().toString().matches("[0-9]{10}")) {
					blnValidation = false;
					strMessage += "Please enter valid 10 digit phone number";
				}
				if (blnValidation) {
					if (MparkNetworking.isNetworkAvailable(mContext)) {
						// The position is valid in lstCountries because setCountries fills the
						// spinner from this list in the same order.
						String strCountry = lstCountries.get(ddlCountryCode.getSelectedItemPosition()).getName();
						String[] data = { edtMobNo.getText().toString().trim(),
								strCountry };
						mTask = new AsyncTask<String, String, StatusVehicleDTO>() {

							@Override
							protected StatusVehicleDTO doInBackground(
									String... params) {
								StatusVehicleDTO result = null;
								try {
									// The input is passed as params[0] (mobile number) and
									// params[1] (country name). Any exception leaves result null,
									// so onPostExecute only dismisses the indicator.
									result = BussinessLogic
											.sendOTPForSignup(params[0], params[1], mContext);
								} catch (Exception e) {
									e.printStackTrace();
								}
								return result;
							}

							@Override
							protected void onPostExecute(StatusVehicleDTO result) {
								// Nulling the indicator lets the next request's onPreExecute build
								// a fresh dialog.
								mBusyIndicator.dismiss();
								mBusyIndicator = null;
								if (result == null) {
									return;
								}
								// Only an exact "success" after trimming (case-sensitive) moves
								// on. Any other status shows the server's text in an alert.
								if (result.getStatusType().trim().equals("success")) {
									Intent intent = new Intent(
											Register_userActivity.this,
											Otp.class);
									// Otp reads these static fields, so they are set before
									// startActivity.
									Otp.strOTP = result.getOtp();
									Otp.strMobile = edtMobNo.getText().toString().trim();
									Otp.strCountry = lstCountries.get(ddlCountryCode.getSelectedItemPosition()).getName();
									// The spinner's items are the country names built in
									// setCountries, so this stores the selected name's label.
									Otp.strCountryCode = ddlCountryCode.getSelectedItem().toString();
									Bundle extras = new Bundle();
									extras.putInt("registerUser",1);
									intent.putExtras(extras);
									startActivity(intent);
									finish();
								} else {
									Resources.alertBox(result.getText()
											.trim(), mContext);
								}
							}

							@Override
							protected void onPreExecute() {
								// The null check stops a second dialog from being created while
								// one is showing.
								if (mBusyIndicator == null) {
									mBusyIndicator = new ProgressDialog(
											mContext);
									mBusyIndicator
											.setMessage("Please Wait!\nWe are working on seting up your account. This will take few minutes.\nThank you");
									mBusyIndicator
											.setProgressStyle(ProgressDialog.STYLE_SPINNER);
									// Not cancelable, so the dialog stays up until onPostExecute
									// dismisses it.
									mBusyIndicator.setCancelable(false);
									mBusyIndicator.show();
								}
							}

							@Override
							protected void onProgressUpdate(String... values) {
							}
						};
						mTask.execute(data);
					} else {
						Resources
								.alertBox(
										"Unable to connect to the internet. Please check your network settings and try again.",
										mContext);
					}
				}else{
					Resources.alertBox("Enter Correct Number!",mContext);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Reloaded on every resume. setCountries then resets the selection to the first entry.
		lstCountries = BussinessLogic.getAllCountry(mContext);
		setCountries(lstCountries);
	}

	private void getId() {
		
		ddlCountryCode = (Spinner) findViewById(R.id.ddl_country);
		edtCountryCode = (EditText) findViewById(R.id.enter_countrycode);
		edtMobNo = (EditText) findViewById(R.id.etPhone);
		btnRegister = (Button) findViewById(R.id.button_submit);
		// Disabled for typing. It only receives a prefix from the spinner's selection listener.
		edtCountryCode.setEnabled(false);
		txtCountry = (TextView) findViewById(R.id.enter_country);

	}

	/**
	 * Returns true only when every entry in permissions is already granted. Otherwise it requests
	 * just the missing ones.
	 */
	private  boolean checkPermission() {
		int result;
		List<String> listPermissionsNeeded = new ArrayList<>();
		for (String p:permissions){
			result = ContextCompat.checkSelfPermission(this,p);
			if (result != PackageManager.PERMISSION_GRANTED){
				listPermissionsNeeded.add(p);
			}
		}
		if (!listPermissionsNeeded.isEmpty()){
			ActivityCompat.requestPermissions(this,listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),MULTIPLE_PERMISSIONS);
			return false;
		}
		return true;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void setCountries(List<Countries> result) {
		try {
			// If result is null or empty, the exception is caught below and the spinner is left
			// without a new adapter.
			arrCountries = new String[result.size()];
			int i = 0;
			for (Countries countries : result) {
				if (numLanguage == 1) {
					arrCountries[i] = countries.getName();
				} else {
					arrCountries[i] = countries.getName();
				}
				i++;
			}
			Resources.setPrintLine("Login >> Countries >> " + arrCountries);
			ArrayAdapter adapter = new ArrayAdapter<String>(
					Register_userActivity.this, R.layout.spinner_login,
					arrCountries);
			adapter.setDropDownViewResource(R.layout.simple_dropdown_text);
			adapter.notifyDataSetChanged();
			ddlCountryCode.setAdapter(adapter);
			ddlCountryCode.setSelection(0);
			// Depends on setSelection(0) just above: it shows the first country's name in the
			// label.
			txtCountry.setText(lstCountries.get(ddlCountryCode.getSelectedItemPosition()).getName());
			ddlCountryCode
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
							// Ignore the first selection event fired when the listener is attached
							check++;
							if (check > 1) {
								String selectedCountryCode = lstCountries.get(
										ddlCountryCode.getSelectedItemPosition())
										.getPrefix();
								// Fills the disabled code field with the country's prefix rather
								// than its name.
								edtCountryCode.setText(selectedCountryCode);
								ddlCountryCode.getSelectedItemPosition();
								txtCountry.setText(lstCountries.get(ddlCountryCode.getSelectedItemPosition()).getName());
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							txtCountry.setText("Select Country");
						}
					});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back always returns explicitly to RegisterOptionActivity, and finish() removes this
		// screen from the stack.
		Intent intent = new Intent(this, RegisterOptionActivity.class);
		Resources.startActivity(mContext, intent);
		finish();
		// Plays the right-side transition, the reverse of the left-side one used in onCreate.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
	}

}

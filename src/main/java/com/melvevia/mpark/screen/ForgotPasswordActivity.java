/*
 * Collects an email and a mobile number, checks that both are non-blank, and runs
 * BussinessLogic.forgotPassword on a background thread. Whatever text comes back is shown in a
 * dialog that cannot be cancelled, and its OK button opens the login screen. The submit listener
 * does the checking, initiateForgotPassword runs the AsyncTask, and setMessage shows the result.
 * While the request runs, a spinner held in mBusyIndicator is shown from onPreExecute until
 * onPostExecute. The back button also opens the login screen and finishes this activity.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.Resources;

/**
 * 
 * In this page the user able to reset his password.
 * 
 * @see {@link Activity}
 */

public class ForgotPasswordActivity extends Activity {

	private Context mContext;
	private Button btnSubmit, btnBack;
	private EditText etEmail, etMobile;
	private ProgressDialog mBusyIndicator;
	/**
	 * A new task is built and stored here on each valid submit.
	 */
	private AsyncTask<String, String, String> mTask;
	/**
	 * Carries the result text from setMessage into the Runnable that builds the dialog.
	 */
	private String strFMessage = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		mContext = this;
		Resources.getAndSetLocale(mContext);

		etEmail = (EditText) findViewById(R.id.etEmail);
		etMobile = (EditText) findViewById(R.id.etMobile);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnBack = (Button) findViewById(R.id.btnBack);

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean alertFlag = false;
				// The required-fields header ends in a newline and each blank field adds another
				// newline plus its label. With both fields blank, the alert shows the header, an
				// empty line, then the email and mobile labels.
				String strAlertMsg = mContext.getResources().getString(
						R.string.RequiredMessage)
						+ "\n";

				// The length is taken after trimming, so a field holding only spaces counts as
				// blank.
				if (etEmail.getText().toString().trim().length() <= 0) {
					strAlertMsg += "\n"
							+ mContext.getResources().getString(R.string.email);
					alertFlag = true;
				}
				if (etMobile.getText().toString().trim().length() <= 0) {
					strAlertMsg += "\n"
							+ mContext.getResources()
									.getString(R.string.Mobile);
					alertFlag = true;
				}
				// The request starts only when both fields have text, and it gets the trimmed
				// values.
				if (alertFlag)
					Resources.alertBox(strAlertMsg, mContext);
				else
					initiateForgotPassword(etEmail.getText().toString().trim(),
							etMobile.getText().toString().trim());

			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intChangeActivity = new Intent(mContext,
						LoginActivity.class);
				Resources.startActivity(mContext, intChangeActivity);
				finish();
			}
		});
	}

	/**
	 * 
	 * After getting all the details from the user, this method will execute the
	 * async task.
	 * 
	 * @param email
	 * @param mobile
	 */

	private void initiateForgotPassword(String email, String mobile) {
		// The order matters: doInBackground reads params[0] as the email and params[1] as the
		// mobile number.
		String[] params = { email, mobile };

		mTask = new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... params) {
				// Any exception from the call is caught and replaced by "failure", so the user
				// sees that text in the result dialog.
				String result = "failure";

				try {
					result = BussinessLogic.forgotPassword(params[0],
							params[1], mContext);

				} catch (Exception e) {
					e.printStackTrace();
					result = "failure";
				}
				return result;

			}

			@Override
			protected void onPreExecute() {
				// A spinner is built only when none is held. It cannot be cancelled, so it stays
				// until onPostExecute dismisses it.
				if (mBusyIndicator == null) {
					mBusyIndicator = new ProgressDialog(mContext);
					mBusyIndicator.setMessage("Checking account ...");
					mBusyIndicator.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mBusyIndicator.setCancelable(false);
					mBusyIndicator.show();
				}
			}

			@Override
			protected void onProgressUpdate(String... values) {
			}

			@Override
			protected void onPostExecute(String result) {
				mBusyIndicator.dismiss();
				// Clearing the field lets the next request's onPreExecute build and show a new
				// spinner.
				mBusyIndicator = null;
				setMessage(result);
			}

		};

		mTask.execute(params);
	}

	/**
	 * 
	 * In this method, it will set the proper message and display in a dialog
	 * box.
	 * 
	 * @param message
	 */
	private void setMessage(String message) {
		try {
			strFMessage = message;
			// runOnUiThread keeps the dialog work on the UI thread, whichever thread calls
			// setMessage.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String title = mContext.getResources().getString(
							R.string.app_name);
					final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							mContext);

					alertDialog.setTitle(title);
					alertDialog.setMessage(strFMessage);
					// With cancel turned off, OK is the only way out, and it always leads to the
					// login screen.
					alertDialog.setCancelable(false);
					alertDialog.setPositiveButton(mContext.getResources()
							.getString(R.string.ConfirmOK),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									Intent intentLogin = new Intent(mContext,
											LoginActivity.class);
									Resources
											.startActivity(mContext,
													intentLogin);
									finish();
								}
							});
					alertDialog.show();

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Moves an existing account to this device. The user enters the previous phone number, the current
 * one and an email; these are validated on the UI thread and then sent from an AsyncTask together
 * with the password kept in preferences. A non-cancelable progress dialog covers the screen while
 * the request runs. Afterwards a dialog shows either the server's success text, whose button leads
 * to login, or a fixed failure message. Another button opens forgot-password, and back returns to
 * the registration options.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkNetworking;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

public class SignInActivity extends Activity {
    private EditText etPrevPhNumber;
    private EditText etCurrPhNumber;
    private EditText etEmail, etPass;
    /**
     * Set to this activity in onCreate; the task and the dialogs use it as their context.
     */
    private Context mContext;
    private Button btnSubmit;
    private Button btnForgotPass;
    private AsyncTask<String, String, String> mTask;
    /**
     * Null whenever no request is showing progress. onPreExecute creates it only in that state and
     * onPostExecute clears it again.
     */
    private ProgressDialog mBusyIndicator;
    /**
     * Reused for both the success and the failure dialog; each button listener dismisses whichever
     * dialog was last assigned.
     */
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before setContentView, so any locale it applies is in place when the layout's
        // strings are resolved.
        Resources.getAndSetLocale(mContext);
        setContentView(R.layout.activity_sign_in);

        etPrevPhNumber = (EditText) findViewById(R.id.etPrevPhNumber);
        etCurrPhNumber = (EditText) findViewById(R.id.etCurrPhNumber);
        etEmail = (EditText) findViewById(R.id.etEmail);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnForgotPass = (Button) findViewById(R.id.btnForgotPass);
        btnForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Resources.startActivity(mContext, new Intent(mContext, ForgotPasswordActivity.class));
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts with the required-fields heading. Each failed check appends its own line,
                // and the alert is shown only if at least one check failed.
                String validationMessage = mContext.getResources().getString(R.string.RequiredMessage
                ) + "\n";
                boolean blnIsNotValid = false;

                // Each phone field gets two checks on its trimmed text. An empty field adds the
                // bare field name (length 0) and also the field name with the length message (0 <
                // 10). A nine-character entry adds only the length line, and ten or more
                // characters of any kind pass.
                if (etPrevPhNumber.getText().toString().trim().length() <= 0) {
                    validationMessage += "\n" + mContext.getResources().getString(R.string.PrevPhNumber);
                    blnIsNotValid = true;
                }
                if (etPrevPhNumber.getText().toString().trim().length() < 10) {
                    validationMessage = validationMessage + "\n" + mContext.getResources().getString(R.string.PrevPhNumber) + " " + mContext.getResources().getString(R.string.PhoneLengthMessage);
                    blnIsNotValid = true;
                }

                if (etCurrPhNumber.getText().toString().trim().length() <= 0) {
                    validationMessage += "\n" + mContext.getResources().getString(R.string.CurrPhNumber);
                    blnIsNotValid = true;
                }
                if (etCurrPhNumber.getText().toString().trim().length() < 10) {
                    validationMessage = validationMessage + "\n" + mContext.getResources().getString(R.string.CurrPhNumber) + " " + mContext.getResources().getString(R.string.PhoneLengthMessage);
                    blnIsNotValid = true;
                }

                // Email is only checked for being non-empty; its format is not tested.
                if (etEmail.getText().toString().trim().length() <= 0) {
                    validationMessage += "\n" + mContext.getResources().getString(R.string.email);
                    blnIsNotValid = true;
                }
                if (blnIsNotValid) {
                    Resources.alertBox(validationMessage, mContext);
                } else {
                    // Trimmed again so the request carries the same text the checks measured.
                    String prevPhNumber = etPrevPhNumber.getText().toString().trim();
                    String currNumber = etCurrPhNumber.getText().toString().trim();
                    String email = etEmail.getText().toString().trim();
                    portToNewDevice(prevPhNumber, currNumber, email);

                }
            }

        });
    }

    private void portToNewDevice(String prevPhNumber, String currNumber, String email) {
        try {
            // Order matters: doInBackground reads params[0] as the previous number, [1] as the
            // current number and [2] as the email.
            String[] params = {prevPhNumber, currNumber, email};

            mTask = new AsyncTask<String, String, String>() {


                protected String doInBackground(String... params) {
                    // Stays empty when no network is available or the call throws, and
                    // onPostExecute then shows the failure dialog.
                    String result = "";
                    try {
                        if (MparkNetworking.isNetworkAvailable(mContext)) {
                            // The stored user password is passed as a fourth argument and is read
                            // from preferences on the background thread.
                            result = BussinessLogic.portToNewDevice(params[0], params[1], params[2],
                                    MparkPreferences.loadStringPreferences(Constants.UserPass, mContext), mContext);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return result;

                }

                protected void onProgressUpdate(String... progress) {

                }

                @Override
                protected void onPreExecute() {
                    // Not cancelable, so the user cannot dismiss it while the request is in
                    // flight.
                    if (mBusyIndicator == null) {
                        mBusyIndicator = Resources.getProgressDialog(mContext, mContext.getResources().getString(R.string.UserData));
                        mBusyIndicator.setCancelable(false);
                        mBusyIndicator.show();
                    }
                }

                protected void onPostExecute(String result) {
                    mBusyIndicator.dismiss();
                    mBusyIndicator = null;
                    // Success is recognised only by this exact sentence, compared after trimming
                    // and ignoring case. Any other reply, including an empty one, takes the
                    // failure branch.
                    if (result.trim().equalsIgnoreCase("Account ported to new device successfully.")) {

                        dialog = new Dialog(mContext);
                        dialog.setContentView(R.layout.dialog_port);

                        TextView text = (TextView) dialog.findViewById(R.id.port_text);
                        text.setText(result);

                        Button yes_button = (Button) dialog.findViewById(R.id.port_yes);
                        yes_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Confirming success opens login and closes this screen.
                                Resources.startActivity(mContext, new Intent(mContext, LoginActivity.class));
                                finish();
                            }
                        });
                        dialog.show();
                    } else {
                        dialog = new Dialog(mContext);
                        dialog.setContentView(R.layout.dialog_port);

                        TextView text = (TextView) dialog.findViewById(R.id.port_text);
                        // Shows fixed text rather than the server reply, and its button only
                        // closes the dialog, leaving the form filled in for another try.
                        text.setText("Failed! Try Again");

                        Button yes_button = (Button) dialog.findViewById(R.id.port_yes);
                        yes_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                            }
                        });
                        dialog.show();
                    }

                }
            };
            // Any exception while building or starting the task is caught and ignored, so nothing
            // is shown in that case.
            mTask.execute(params);


        } catch (Exception ex) {

        }
    }

    /**
     * Back opens the registration options screen and closes this one, without calling the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        Resources.startActivity(mContext, new Intent(mContext, RegisterOptionActivity.class));
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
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

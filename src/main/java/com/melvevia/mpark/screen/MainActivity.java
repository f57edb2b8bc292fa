/*
 * Acts as a splash and routing screen: on creation it saves the user's country, starts the common
 * sync service, asks for any missing runtime permissions, switches the app locale to Hindi or the
 * default, and shows the splash layout. After a fixed delay, a posted runnable chooses the next
 * screen from stored preferences. Registered, logged-in users go to the dashboard and the user
 * data sync service is started. Registered but logged-out users go to the register options.
 * Unregistered users first wait on a background country load behind a progress dialog. onDestroy
 * cancels the pending runnable so routing does not run after the activity is gone.
 */
package com.melvevia.mpark.screen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.WindowManager;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkNetworking;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;
import com.melvevia.mpark.service.MparkCommonSyncService;
import com.melvevia.mpark.service.MparkUserDataSyncService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity {

	private ProgressDialog mBusyIndicator;
	private Context mContext;
	/**
	 * Splash delay in milliseconds, handed to postDelayed.
	 */
	private static int SPLASH_TIME_OUT = 3000;
	private Intent iCommonSync;
	/**
	 * Read once in onCreate, before the delayed runnable reads it, so a change to the stored value
	 * during the splash is not seen.
	 */
	private boolean blnRegistrationStatus = false;
	Handler mHandler;
	private AsyncTask<String, String, Boolean> mTask;
	/**
	 * Kept so onDestroy can remove exactly this posted callback.
	 */
	Runnable mJumpRunnable;

	private Locale myLocale;
	/**
	 * Stored as the "Language" preference: 1 when the device language is Hindi, 0 otherwise.
	 */
	int numLanguage = 0;

	/**
	 * Request code passed with the permission request, letting a result callback tell this request
	 * apart from others.
	 */
	public static final int MULTIPLE_PERMISSIONS = 10;

	/**
	 * Only the entries the app does not yet hold are requested by checkPermission.
	 */
	String[] permissions = new String[] {

	android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
			android.Manifest.permission.CAMERA,
			android.Manifest.permission.ACCESS_COARSE_LOCATION,
			android.Manifest.permission.RECORD_AUDIO,
			android.Manifest.permission.ACCESS_FINE_LOCATION,
			android.Manifest.permission.ACCESS_NETWORK_STATE,
			android.Manifest.permission.CALL_PHONE, };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		MparkPreferences.savePreferences("CountryCode",
				Resources.getUserCountry(mContext), mContext);

		iCommonSync = new Intent(mContext, MparkCommonSyncService.class);
		startService(iCommonSync);

		// The permission dialog does not hold back the delayed routing posted below, so the timer
		// runs whether or not the user has answered.
		checkPermission();

		String strLanguage = Locale.getDefault().getISO3Language();

		Resources.setPrintLine("strLanguage >>> " + strLanguage);

		// The device ISO3 code "hin" maps to the two-letter code "hi" and language number 1; any
		// other language, for example "eng", becomes an empty code and number 0.
		if (strLanguage.trim().equalsIgnoreCase("hin")) {
			strLanguage = "hi";
			numLanguage = 1;
		} else {

			strLanguage = "";

			numLanguage = 0;
		}

		Resources.setPrintLine("strLanguage >>> " + strLanguage);

		setLocale(mContext, strLanguage.trim());

		MparkPreferences.savePreferences("Language", numLanguage, mContext);

		Resources.LocalContext = mContext;

		blnRegistrationStatus = MparkPreferences.loadBooleanPreferences(
				"RegistrationStatus", mContext);

		Resources.setPrintLine("Service Status AT main >> "
				+ MparkPreferences
						.loadBooleanPreferences("ServiceStatus", mContext));

		setContentView(R.layout.activity_main);
		mHandler = new Handler();
		// The runnable is assigned to mJumpRunnable inside the call, so the same instance can
		// later be removed in onDestroy.
		mHandler.postDelayed(mJumpRunnable = new Runnable() {

			@Override
			public void run() {
				// This method will be executed once the timer is over

				if (blnRegistrationStatus) {

					// Resets three transaction flags to false on every launch by a registered
					// user, before either route is taken.
					MparkPreferences.savePreferences("mTollSuspend", false,
							mContext);
					MparkPreferences.savePreferences("mTollDelay", false,
							mContext);
					MparkPreferences.savePreferences(
							"TransactionInProcess", false, mContext);

					boolean blnLogicStatus = MparkPreferences
							.loadBooleanPreferences("LoginStatus", mContext);
					if (blnLogicStatus) {

						Resources.startActivity(mContext, new Intent(
								mContext, MdashBoardActivityB.class));

						Intent iUserSync = new Intent(mContext,
								MparkUserDataSyncService.class);
						// The user data sync service starts only on the logged-in path; the common
						// sync service was already started in onCreate.
						startService(iUserSync);

						finish();
					} else {
						Resources.startActivity(mContext, new Intent(
								mContext, RegisterOptionActivity.class));
						finish();
					}

				} else {

					// A single empty string is passed to execute; doInBackground does not read its
					// arguments.
					final String[] URL = { "" };
					mTask = new AsyncTask<String, String, Boolean>() {
						@Override
						protected Boolean doInBackground(String... jsonData) {
							boolean blnstatus = false;
							try {

								// Without network the country load is skipped and the result stays
								// false; an exception is also reported as false.
								boolean Networkstatus = MparkNetworking
										.isNetworkAvailable(mContext);

								if (Networkstatus) {
									blnstatus = BussinessLogic
											.setAllCountries(mContext);
								}

							} catch (Exception ex) {
								ex.printStackTrace();
							}
							return blnstatus;

						}

						@Override
						protected void onPreExecute() {
							// The dialog is created only when none exists; onPostExecute dismisses
							// it and clears the field.
							if (mBusyIndicator == null) {
								mBusyIndicator = Resources
										.getProgressDialog(
												mContext,
												mContext.getResources()
														.getString(
																R.string.SettingData));
								mBusyIndicator.setCancelable(false);
								mBusyIndicator.show();
							}
						}

						@Override
						protected void onProgressUpdate(String... values) {
						}

						@Override
						protected void onPostExecute(Boolean result) {
							// Whatever the result, the user moves on to the register options
							// screen and this activity finishes.
							mBusyIndicator.dismiss();
							mBusyIndicator = null;
							Intent iHomePage = new Intent(MainActivity.this,
									RegisterOptionActivity.class);
							// REORDER_TO_FRONT brings an existing RegisterOptionActivity instance
							// forward instead of stacking a new one.
							iHomePage
									.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							startActivity(iHomePage);
							finish();
						}
					};

					mTask.execute(URL);

				}
			}
		}, SPLASH_TIME_OUT);

		// Fullscreen and pixel format are applied after the layout is set and after the delayed
		// routing is already scheduled.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setFormat(PixelFormat.UNKNOWN);

	}

	private boolean checkPermission() {

		// Collects each listed permission not yet granted. Returns true only when none are
		// missing, and false after issuing one request for all missing ones.
		List<String> listPermissionsNeeded = new ArrayList<String>();

		for (String p : permissions) {
			int result = ContextCompat.checkSelfPermission(this, p);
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

	@Override
	protected void onDestroy() {
		// Stops the delayed routing if the activity is destroyed before the delay ends, for
		// example when the user leaves within 3000 ms.
		mHandler.removeCallbacks(mJumpRunnable);
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	public Locale getSystemLocaleLegacy(Configuration config) {
		return config.locale;
	}

	@TargetApi(Build.VERSION_CODES.N)
	public Locale getSystemLocale(Configuration config) {
		return config.getLocales().get(0);
	}

	@SuppressWarnings("deprecation")
	public void setSystemLocaleLegacy(Configuration config, Locale locale) {
		config.locale = locale;
	}

	@TargetApi(Build.VERSION_CODES.N)
	public void setSystemLocale(Configuration config, Locale locale) {
		config.setLocale(locale);
	}

	/**
	 * Sets the JVM default locale and builds a fresh Configuration holding the new locale through
	 * the API-specific setter. It pushes that Configuration into the application resources only on
	 * builds below JELLY_BEAN_MR1, via the deprecated updateConfiguration.
	 */
	public void setLocale(Context ctx, String lang) {
		Locale newLocale = new Locale(lang);
		Locale.setDefault(newLocale);

		Configuration conf = new Configuration();

		// Update the config.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			setSystemLocale(conf, newLocale);
		else
			setSystemLocaleLegacy(conf, newLocale);

		// Make sure the resources object is up to date...
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
			// Requires deprecated method
			ctx.getApplicationContext()
					.getResources()
					.updateConfiguration(conf,
							ctx.getResources().getDisplayMetrics());

	}

}

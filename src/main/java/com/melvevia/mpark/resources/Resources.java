/*
 * Static helpers that the rest of the app calls directly: dialogs and activity launches, server
 * sync of account data, local file reading and writing, locale and API-level checks, and start,
 * stop and running checks for the app's background services. Service lifecycle is coordinated
 * through shared preference flags such as isScanningSvceRunning, discoveryFinished and
 * restartBoothService, which the start and stop helpers write before calling the system.
 * TollBoothSync ties two of them together: setRequiredData sets it, and startMparkBoothService
 * requires it. The database helpers that take no Context read the static LocalContext, so it must
 * be assigned before they are called.
 */
package com.melvevia.mpark.resources;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;

import com.melvevia.mpark.R;
import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.db.MparkDataSource;
import com.melvevia.mpark.dto.BoomActionDTO;
import com.melvevia.mpark.entities.ParkingLots;
import com.melvevia.mpark.entities.TollBooths;
import com.melvevia.mpark.entities.Transations;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.entities.Wallets;
import com.melvevia.mpark.screen.PushMessageActivity;
import com.melvevia.mpark.service.MparkBeaconService;
import com.melvevia.mpark.service.MparkBoothService;
import com.melvevia.mpark.service.MparkGeoFenceService;
import com.melvevia.mpark.service.MparkMessageJobService;
import com.melvevia.mpark.service.MparkMessageService;
import com.melvevia.mpark.service.MparkPressToGoService;
import com.melvevia.mpark.service.MparkSchedulingService;
import com.melvevia.mpark.service.VehicleClassService;
import com.melvevia.mpark.service.sync.GetParkingService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Resources {

/**
 * Context used by setSetBalance, getLastTxn, getTollBooths and getParkingLots to open
 * MparkDataSource; it must be set before any of them runs.
 */
public static Context LocalContext;
	
/**
 * Alert box
 * 
 * Show Alert Box
 * 
 * @param smessage: String 
 * @param context: Context
 */
public static void alertBox(String smessage,Context context)
{
	final String msgTitle = context.getResources().getString(R.string.app_name);
	new AlertDialog.Builder(context)
	.setMessage(smessage)
	.setTitle(msgTitle)
	.setCancelable(true)
	.setNeutralButton(android.R.string.ok,
			new DialogInterface.OnClickListener() 
	{
		// The listener is empty, so the OK button only dismisses the dialog, which is titled with
		// the app name.
		public void onClick(DialogInterface dialog, int whichButton){}
	}).show();
}

/**
 * Push Messages
 * 
 * Push All message on Screen
 * 
 * @param numCall : int
 * @param strMessageToShow : String
 * @param isAllowed : boolean
 * @param options : ActivityOptions.
 * @param context : Context
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public static void showPushMessages(int numCall,String strMessageToShow ,boolean isAllowed ,ActivityOptions options,Context context) {
	// PushMessageActivity reads these static fields, so they are set before the intent is sent;
	// clearing lstTollMessages drops any list left from an earlier call.
	PushMessageActivity.lstTollMessages = null;
	PushMessageActivity.numCall = numCall;
	PushMessageActivity.strMessageToShow = strMessageToShow;

	Intent dialogintent = new Intent(context, PushMessageActivity.class);
	// NEW_TASK lets this be called from a non-Activity context such as a service. REORDER_TO_FRONT
	// brings an existing instance forward instead of stacking another one.
	dialogintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	dialogintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

	if (isAllowed)
	{
		// options is only used on this branch, so callers passing isAllowed true must supply
		// non-null options.
		context.startActivity(dialogintent, options.toBundle());
	}
	else
		context.startActivity(dialogintent);

}

/**
 * Syncs toll booths, parking lots, balance, vehicles, BTS and current tolls from the server.
 * 
 * @param context: Context 
 */
public static boolean setRequiredData(Context context) {
	boolean _result = false;
	try {
		if (MparkNetworking.isNetworkAvailable(context)){

			// The user comes from the UserId preference. Any exception from here on is caught and
			// makes the method return false.
			int userId = MparkPreferences.loadIntPreferences("UserId", context);
			User user = BussinessLogic.getUser(userId, context);
			int accountId = user.getAccountId();
			_result = BussinessLogic.setAllTollBooths(context, accountId);

			if(_result)
			{
				// Parking lots sync only after toll booths succeed. The reply counts as success
				// when it contains "ucces", which matches both "Success" and "success".
				_result = BussinessLogic.setAllParkingLots(user.getAccountId(), context).contains("ucces");
			}

			if(_result)
			{
				// Set only when both booth and parking lot sync succeeded; startMparkBoothService
				// does nothing without it.
				MparkPreferences.savePreferences(Constants.TollBoothSync, true, context);
			}

			// From here the earlier result no longer decides the return value. It is replaced by
			// setBalance and then set to true, so the method returns true whenever the network is
			// up and nothing throws, and false otherwise.
			_result = BussinessLogic.setBalance(context, user);

			BussinessLogic.setAllVehicle(context, "" + user.getAccountId());
			BussinessLogic.setAllBTS(context);
			BussinessLogic.setCurrentTolls("" + user.getAccountId(), context);
			_result = true;

		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return _result;
}

/**
 * Get Send Email Intent 
 * 
 * @param context: Context 
 * @param emailAddress: String Email Address
 * @param emailSubject : String Email Subject
 * @param emailBody : String Email Body
 * @return Intent
 */
public static Intent getSendEmailIntent(Context context,String emailAddress, String emailSubject, String emailBody) {
	final Intent returnIntent = new Intent(android.content.Intent.ACTION_SEND);
	try {
		setPrintLine("Demo Tester >>> email >> "+emailAddress);
		setPrintLine("Demo Tester >>> subject >> "+emailSubject);
		setPrintLine("Demo Tester >>> body >> "+emailBody);

		// Targets one specific compose activity by package and class name. A null address, subject
		// or body is simply left out of the extras.
		returnIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
		returnIntent.setType("text/html");


		if (emailAddress != null)
			returnIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { emailAddress});

		if (emailSubject != null)
			returnIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);

		if (emailBody != null) {
			// API 24 and above use the flagged fromHtml, and older versions use the
			// single-argument form. Either way the body is sent as styled text, not as the raw
			// HTML string.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
				returnIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(emailBody, Html.FROM_HTML_MODE_LEGACY));
			}
			else {
				returnIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(emailBody));
			}
		}

		return returnIntent;
	}
	catch (Exception e) {
		// The fallback rebuilds the extras with the single-argument fromHtml. A class name set
		// before the failure stays on the intent.
		e.printStackTrace();
		returnIntent.setType("text/html");

		if(emailAddress != null)
			returnIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
		if(emailSubject != null)
			returnIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
		if(emailBody != null)
			returnIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(emailBody));

		return returnIntent;
	}
}


/**
 * Pay Confirm box : Show Confirmation Box before pay Online
 * 
 * @param smessage: String 
 * @param context: Context
 */
public static void payConfirmBox(String smessage,final Context context)
{
	final String msgTitle = context.getResources().getString(R.string.app_name);
	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	builder.setTitle(msgTitle);
	builder.setMessage(smessage);
	builder.setCancelable(false);
	builder.setPositiveButton(context.getResources().getString(R.string.PayProceedOk), new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {

		}
	});
	builder.setNegativeButton(context.getResources().getString(R.string.PayProceedCancel), new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {

		}
	});
}
/**
 * Prints a message to standard output.
 * 
 * @param strMsg
 */
public static void setPrintLine(String strMsg) {
	System.out.println(strMsg);
}

/**
 * getProgressDialog
 * 
 * @param context: Context 
 * @param strMsg: String message
 * @return ProgressDialog
 */
public static ProgressDialog getProgressDialog(Context context,String strMsg)
{
	ProgressDialog dialog = new ProgressDialog(context, R.style.MyTheme);
	dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
	return dialog;
}
/**
 * get AppCompat Progress Dialog
 * 
 * @param context: Context 
 * @param strMsg: String message
 * @return ProgressDialog
 */
public static ProgressDialog getAppcompatProgressDialog(Context context,String strMsg)
{
	ProgressDialog dialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
	dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
	return dialog;
}

public static boolean writeFile(Context context ,String FileName , String content)
{
	File path = context.getFilesDir();
	File file = new File(path, FileName);
	setPrintLine("Saving file ... " +path.getAbsolutePath()+"  "+ FileName);

	boolean isSaved = false;
	try {
		// Writes only when the app files directory is writable; the content replaces any existing
		// file.
		if ( path.canWrite() ) {
			FileWriter fw = new FileWriter(file);
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(content);
			bw.close();
		}

		// Success means the file exists afterwards, so a file left by an earlier call also reports
		// true. Any exception returns false.
		isSaved = file.exists();
	} catch (Exception e) {
	}

	return isSaved;
}


public static String readJsonFile(String filePath)
{
	String fileContentLines = "";
	BufferedReader bufferedReader;
	try {
		FileReader fileReader = new FileReader(filePath);
		bufferedReader  = new BufferedReader(fileReader);
		String line = null;
		while((line = bufferedReader.readLine()) != null)
		{
			// Each line is trimmed and joined with "\n". While the result is still empty a line
			// replaces it, so leading blank lines vanish: " ", " {", "}" gives "{\n}".
			if(fileContentLines.equalsIgnoreCase(""))
			{
				fileContentLines = line.trim();
			}
			else
			{
				fileContentLines = fileContentLines + "\n" + line.trim();
			}
		}
		bufferedReader.close();
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (Exception ex)
	{
		ex.printStackTrace();
	}
	// Returns "" when the file is missing, and whatever was gathered so far if reading fails
	// midway.
	return fileContentLines;
}

public static ArrayList<String> readFile(String filePath)
{
	ArrayList<String> arrLst = new ArrayList<String>();

	BufferedReader bufferedReader;
	int indexEquals = -1;
	String strSequence = "";
	String strUserName = "";
	String strPassword = "";
	String strUniqueID = "";
	try {
		Resources.setPrintLine("Read File Called");
		FileReader fileReader = new FileReader(filePath);
		bufferedReader  = new BufferedReader(fileReader);
		String line = "";
		while((line = bufferedReader.readLine()) != null)
		{
			// Lines are classified by their first nine characters, case-insensitively, so
			// "USERNAME=bob" matches and yields "bob", everything after the first '='. Shorter
			// lines are compared whole and can never match.
			strSequence = line.length() < 9 ? line : line.substring(0,9);
			if(strSequence.equalsIgnoreCase("Username="))
			{
				indexEquals = line.indexOf("=");
				// A key repeated later in the file overwrites the earlier value.
				strUserName = line.substring(indexEquals+1, line.length());
			}
			else if(strSequence.equalsIgnoreCase("Password="))
			{
				indexEquals = line.indexOf("=");
				strPassword = line.substring(indexEquals+1, line.length());
			}
			else if(strSequence.equalsIgnoreCase("UniqueId="))
			{
				indexEquals = line.indexOf("=");
				strUniqueID = line.substring(indexEquals+1, line.length());

			}
		}
		bufferedReader.close();
		Resources.setPrintLine("Username >> "+strUserName);
		Resources.setPrintLine("Password >> ****");
		Resources.setPrintLine("UniqueId >> "+strUniqueID);

		// On success the list holds exactly three entries in this order, with "" for any key not
		// found. If reading fails it is returned empty.
		arrLst.add(strUserName);
		arrLst.add(strPassword);
		arrLst.add(strUniqueID);
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (Exception ex)
	{
		ex.printStackTrace();
	}
	return arrLst;
}

/**
 * Get Phone Number from Sim Card
 * 
 * @param context : Context
 * @return String Phone Number
 */
public static String getPhoneNumber(Context context) {
	String phoneNumber = "";
	try {
		TelephonyManager tMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number can return null or "" depending on the SIM. An exception, such as a
		// missing permission, keeps the "" default.
		phoneNumber = tMgr.getLine1Number();

		// Phone Number from device
		setPrintLine("Phone Number from device >> "+phoneNumber);
	} catch (Exception e) {
		e.printStackTrace();
	}
	return phoneNumber;
}

/**
 * Get Phone Number from WhatApps if available
 * 
 * @param context : Context
 * @return String Phone Number
 */
public static String getPhoneNumberFromWhatsApp(Context context)
{
	Account[] accounts;
	String phoneNumber = "";
	try {
		AccountManager manager = AccountManager.get(context);
		accounts = manager.getAccounts();

		for (Account account : accounts) {
			String acname = account.name;
			String actype = account.type;

			// The name of an account of this type is taken as the number. If several match the
			// last one wins, and "" is returned when none do.
			if (actype.equals("com.whatsapp")){
				phoneNumber = account.name;
			}

			setPrintLine("Accounts : "+acname+", "+actype);
		}

		// Phone Number from whatsApp
		setPrintLine("Phone Number from whatsApp >> "+phoneNumber);
	} catch (Exception e) {
		e.printStackTrace();
	}

	return phoneNumber;
}

/**
 * Get Email ID from device
 * 
 * @param context : Context
 * @return String string Array
 * <p style="color:RED;font-size: 16px;">return values is in the form of {EMAIL,FIRST_NAME,LAST_NAME}<p>
 */
public static String[] getEmail(Context context) {
	// Only the first slot is filled, with the name of the account getAccount picks. The name slots
	// stay "", and all three are "" when there is no account.
	Account account = getAccount(AccountManager.get(context));

	if (account == null) {
		return new String[]{"","",""};
	} else {
		return new String[]{account.name,"",""};
	}
}

private static Account getAccount(AccountManager accountManager) {
	// Picks the first account of this type, or null when the device has none.
	Account[] accounts = accountManager.getAccountsByType("com.google");
	Account account;
	if (accounts.length > 0) {
		account = accounts[0];
	} else {
		account =  null;
	}
	return account;
}

public static void getAndSetLocale(Context context) {
	String languageToLoad = "";
	// A Language preference of 1 selects "hi"; any other value, including an unset one, passes an
	// empty language code to setLocale.
	int langSet = MparkPreferences.loadIntPreferences("Language", context);
	if (langSet == 1) {
		languageToLoad = "hi";
	} else {
		languageToLoad = "";
	}

	Resources.setLocale(context,
			languageToLoad.trim());
}

/**
 * Below API 24 the single locale field is read and written directly; the N variants use the locale
 * list API.
 */
@SuppressWarnings("deprecation")
public static Locale getSystemLocaleLegacy(Configuration config){
	return config.locale;
}

@TargetApi(Build.VERSION_CODES.N)
public static Locale getSystemLocale(Configuration config){
	// Takes the first, highest-priority entry of the configuration's locale list.
	return config.getLocales().get(0);
}

@SuppressWarnings("deprecation")
public static void setSystemLocaleLegacy(Configuration config, Locale locale){
	config.locale = locale;
}

@TargetApi(Build.VERSION_CODES.N)
public static void setSystemLocale(Configuration config, Locale locale){
	config.setLocale(locale);
}

public static void setLocale(Context context, String lang) {

	Locale myLocale = new Locale(lang);
	// Changes the JVM default locale for the whole process.
	Locale.setDefault(myLocale);

	// A fresh Configuration carries only the chosen locale, not the device's other settings.
	Configuration conf = new Configuration();

	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
		setSystemLocale(conf,myLocale);
	} else {
		setSystemLocaleLegacy(conf,myLocale);
	}

	// Only below API 17 is the configuration pushed into the application resources. On newer
	// versions this method changes just the default locale.
	if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
	{
		Context mContext= context.getApplicationContext();
		mContext.getResources().updateConfiguration(conf, context.getResources().getDisplayMetrics());
	}


}

/**
 * True on API 16 and above; the catch only logs.
 */
public static boolean checkVersion()
{
	boolean _result = false;
	try {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
		{
			_result = true;
		}
		else{
			_result = false;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return _result;
}

/**
 * True on API 21 and above.
 */
public static boolean checkVersionLolipop()
{
	boolean _result = false;
	try {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			_result = true;
		}
		else{
			_result = false;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return _result;
}

/**
 * True on API 14 and above.
 */
public static boolean checkVersionICS()
{
	boolean _result = false;
	try {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			_result = true;
		}
		else{
			_result = false;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return _result;
}

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public static void startActivity(Context context,Intent intent)
{
	try {
		if(checkVersion())
		{
			// On API 16 and above the activity opens with the app's custom enter and exit
			// animations. A failure to start is logged and ignored.
			context.startActivity(intent,ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle());
		}
		else{
			context.startActivity(intent);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}


/**
 * Scans running services for an exact class name match. Since API 26 the system lists only the
 * caller's own services here, which still covers this app's services.
 */
public static boolean isMparkPushServiceRunning(Context context) {

	ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		if (MparkMessageService.class.getName().equals(service.service.getClassName())) {
			return true;
		}
	}
	return false;
}

public static boolean isMparkBeaconServiceRunning(Context context) {

	ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		if (MparkBeaconService.class.getName().equals(service.service.getClassName())) {
			return true;
		}
	}
	return false;
}

public static boolean isMparkBoothServiceRunning(Context context) {

	ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		if (MparkBoothService.class.getName().equals(service.service.getClassName())) {
			return true;
		}
	}
	return false;
}

/**
 * strServiceName must be a fully qualified class name, as MparkMessageService.class.getName()
 * gives; a simple name never matches.
 */
public static boolean isAParticularServiceRunning(Context context,String strServiceName) {

	ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		if (strServiceName.equals(service.service.getClassName())) {
			return true;
		}
	}
	return false;
}

public static void startMparkPushService(final Context context) {
	context.startService(new Intent(context,MparkMessageService.class));
}

public static void stopMparkPushService(final Context context) {
	context.stopService(new Intent(context,MparkMessageService.class));
}

public static void unpairBluetoothRelay(final Context context) {

}

/**
 * Two independent checks: the first trusts the isScanningSvceRunning preference, the second asks
 * the system, and both blocks can run. Each block clears the flag and sets discoveryFinished true
 * and restartBoothService false before stopping.
 */
public static void stopMparkBeaconService(final Context context,boolean shallRestart) {
	if(MparkPreferences.loadBooleanPreferences(Constants.isScanningSvceRunning, context))
	{
		MparkPreferences.savePreferences(Constants.isScanningSvceRunning, false, context);
		final Intent internalError = new Intent(context, MparkBeaconService.class);
		// The extras ride on the stop intent: one marks the stop as internal, the other says
		// whether the service should restart on destroy.
		internalError.putExtra("isInternal", true);
		internalError.putExtra("restartServiceOnDestroy", shallRestart);
		MparkPreferences.savePreferences("discoveryFinished", true, context);
		MparkPreferences.savePreferences("restartBoothService", false, context);
		context.stopService(internalError);
	}

	if(isMparkBeaconServiceRunning(context))
	{
		MparkPreferences.savePreferences(Constants.isScanningSvceRunning, false, context);
		final Intent internalError = new Intent(context, MparkBeaconService.class);
		internalError.putExtra("isInternal", true);
		internalError.putExtra("restartServiceOnDestroy", shallRestart);
		MparkPreferences.savePreferences("discoveryFinished", true, context);
		MparkPreferences.savePreferences("restartBoothService", false, context);
		context.stopService(internalError);
	}
}

public static void startMparkBoothService(final Context context) {
	// Does nothing until setRequiredData has recorded a successful toll booth and parking lot
	// sync.
	if(MparkPreferences.loadBooleanPreferences(Constants.TollBoothSync, context))
	{
		// Resets discovery, relay and alarm state for a new run. restartBoothService is set true
		// here, the opposite of what the stop helpers write.
		MparkPreferences.savePreferences("discoveryFinished", false, context);
		MparkPreferences.savePreferences("restartBoothService", true, context);
		MparkPreferences.savePreferences(Constants.settingsBoothServiceStop, false, context);
		MparkPreferences.savePreferences("mParkRelayFound", false, context);
		MparkPreferences.savePreferences(Constants.alarmRunning, false, context);
		
		if(!isMparkBoothServiceRunning(context))
		{
			MparkPreferences.savePreferences(Constants.isScanningSvceRunning, true, context);
			context.startService(new Intent(context,MparkBoothService.class));
		}
		else
		{
			// A running instance is stopped and started again, so the service restarts with the
			// reset flags.
			final Intent intentStop = new Intent(context,MparkBoothService.class);
			context.stopService(intentStop);

			context.startService(new Intent(context,MparkBoothService.class));
			MparkPreferences.savePreferences(Constants.isScanningSvceRunning, true, context);
		}
	}
}

public static void bluetoothOn()
{
	Resources.setPrintLine("Resources >> bluetoothOn >> ");

	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	Resources.setPrintLine("Resources >> bluetoothOn >> adapter.isEnabled() >> "+adapter.isEnabled());
	// enable is called only when the adapter is off, and bluetoothOff disables only when it is on,
	// so repeated calls change nothing.
	if(!adapter.isEnabled())
	{
		adapter.enable();
	}
}

public static void bluetoothOff()
{
	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	if(adapter.isEnabled())
	{
		adapter.disable();
	}
}

/**
 * Same two independent stop paths and preference writes as stopMparkBeaconService, applied to
 * MparkBoothService.
 */
public static void stopMparkBoothService(final Context context,boolean shallRestart) {
	if(MparkPreferences.loadBooleanPreferences(Constants.isScanningSvceRunning, context))
	{
		MparkPreferences.savePreferences(Constants.isScanningSvceRunning, false, context);
		final Intent internalError = new Intent(context, MparkBoothService.class);
		internalError.putExtra("isInternal", true);
		internalError.putExtra("restartServiceOnDestroy", shallRestart);
		MparkPreferences.savePreferences("discoveryFinished", true, context);
		MparkPreferences.savePreferences("restartBoothService", false, context);
		context.stopService(internalError);
	}

	if(isMparkBoothServiceRunning(context))
	{
		MparkPreferences.savePreferences(Constants.isScanningSvceRunning, false, context);
		final Intent internalError = new Intent(context, MparkBoothService.class);
		internalError.putExtra("isInternal", true);
		internalError.putExtra("restartServiceOnDestroy", shallRestart);
		MparkPreferences.savePreferences("discoveryFinished", true, context);
		MparkPreferences.savePreferences("restartBoothService", false, context);
		context.stopService(internalError);
	}
}

public static boolean isMparkGeoFenceServiceRunning(Context context) {
	ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		if (MparkGeoFenceService.class.getName().equals(service.service.getClassName())) {
			return true;
		}
	}
	return false;
}

public static void startMparkGeoFenceService(final Context context) {
	// If the geofence service is already running it is stopped and started again, so each call
	// ends with a freshly started instance.
	if(!isMparkGeoFenceServiceRunning(context))
	{
		context.startService(new Intent(context,MparkGeoFenceService.class));
	}
	else
	{
		context.stopService(new Intent(context,MparkGeoFenceService.class));
		context.startService(new Intent(context,MparkGeoFenceService.class));
	}
}

public static boolean isVehicleClassServiceRunning(Context context) {
	ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		if (VehicleClassService.class.getName().equals(service.service.getClassName())) {
			return true;
		}
	}
	return false;
}

public static boolean isMparkSchedulingServiceRunning(Context context) {

	ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		if (MparkSchedulingService.class.getName().equals(service.service.getClassName())) {
			return true;
		}
	}
	return false;
}

public static boolean isPressToGoRunning(Context context) {

	ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		if (MparkPressToGoService.class.getName().equals(service.service.getClassName())) {
			return true;
		}
	}
	return false;
}

public static void writeLogFile(Context context,String strContent)
{
	try
	{
		// Appends to mparklogs/logs.txt under the cache directory, creating the folder and file on
		// first use. The system may clear cache files.
		File folderLogs = new File(context.getCacheDir()+"/mparklogs");
		File fileLogs = new File(folderLogs.getAbsolutePath()+"/logs.txt");

		if(!folderLogs.exists()){
			folderLogs.mkdir();
		}

		if(!fileLogs.exists())
			fileLogs.createNewFile();

		FileOutputStream fOut = new FileOutputStream(fileLogs,true);
		OutputStreamWriter myOutWriter =new OutputStreamWriter(fOut);
		// Each entry goes on its own line, prefixed with the current Date's toString in brackets.
		myOutWriter.append("\n["+new Date()+"] = "+strContent);


		myOutWriter.close();
		fOut.close();
	}
	catch(IOException ex)
	{
		ex.printStackTrace();
	}
}

@SuppressLint("SimpleDateFormat")
public static long calculateTimeDiffrence(String strTime) {
	long diffSeconds = 0;
	try {
		Date currentTime, advertismentTime;
		//Current Date
		String strCurrentTime = Constants.dateFormat.format(new Date());
		// The current time is formatted and re-parsed with the same format as strTime, so both
		// carry only the precision that format keeps.
		currentTime = Constants.dateFormat.parse(strCurrentTime);
		//Other Date
		advertismentTime = Constants.dateFormat.parse(strTime);

		// The result is in milliseconds, truncated toward zero to a whole second: a gap of 5,750
		// ms gives 5,000. It is negative when strTime is ahead of now, and 0 if parsing fails.
		diffSeconds = (((currentTime.getTime() - advertismentTime.getTime()) / 1000) * 1000);
	} catch (Exception e) {
		e.printStackTrace();
	}
	return diffSeconds;
}

public static Double getTotalAmount(Context context)
{
	double totalAmount = 0;
	try {
		MparkDataSource mparkDataSource = new MparkDataSource(context);
		// A null filter reads every wallet. Balances are stored as strings and summed, and a
		// non-numeric balance ends the loop, returning the total so far.
		List<Wallets> lstWallet = mparkDataSource.getWallet(null);
		for(Wallets wallets:lstWallet)
		{
			totalAmount =totalAmount + Double.parseDouble(wallets.getBalance());
		}

	} catch (Exception e) {
		e.printStackTrace();
	}
	return totalAmount;
}

public static Double getTotalAmount(Context context,int clientId)
{
	double totalBalance = 0;
	try {
		MparkDataSource mparkDataSource = new MparkDataSource(context);
		List<Wallets> lstWallet = mparkDataSource.getWallet("ClientId="+clientId);
		for(Wallets wallets:lstWallet)
		{
			totalBalance =totalBalance + Double.parseDouble(wallets.getBalance());
		}

		// When the client's wallets sum to less than 10, the ClientId=99 wallets are added too. A
		// client balance of 4.5 plus 20 there returns 24.5, while a client balance of 12 is
		// returned alone.
		if(totalBalance < 10)
		{
			lstWallet = mparkDataSource.getWallet("ClientId=99");
			for(Wallets wallets:lstWallet)
			{
				totalBalance =totalBalance + Double.parseDouble(wallets.getBalance());
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return totalBalance;
}

public static Double setSetBalance(BoomActionDTO boomActionDTO)
{
	double dblBal = 0;
	try {
		MparkDataSource mparkDataSource = new MparkDataSource(LocalContext);
		Wallets wallets = mparkDataSource.detailWallet("ClientId="+boomActionDTO.getClientId());
		setPrintLine("SetBalance >> Wallet>> "+wallets);
		if(wallets!= null )
		{
			dblBal = Double.parseDouble(wallets.getBalance());
			// Deducts the toll and writes the balance back as a string: "100.0" minus 25.5 is
			// stored as "74.5". Returns 0 when no wallet is found.
			dblBal =dblBal -  boomActionDTO.getTollDeducted();
			setPrintLine("SetBalance >> dblBal>> "+dblBal);
			wallets.setBalance(""+dblBal);
			mparkDataSource.updateWallet(wallets);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return dblBal;
}

public static int getLastTxn()
{
	int returnValue = 0;
	try {
		MparkDataSource mparkDataSource = new MparkDataSource(LocalContext);
		// The subquery picks the row with the highest Id. The method returns 0 when nothing is
		// found or the query fails.
		Transations transactions = mparkDataSource.detailTransations("Id = (SELECT MAX(Id) FROM Transactions)");
		setPrintLine("Get last txn >>  "+transactions);
		if(transactions != null)
		{
			returnValue = transactions.getId();
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return returnValue;
}

public static List<TollBooths> getTollBooths(String strRouterIP,long parkingLotId)
{
	List<TollBooths> lstReturnTollBooths = new ArrayList<TollBooths>();
	try {
		MparkDataSource mparkDataSource = new MparkDataSource(LocalContext);
		// escape quotes so the router IP cannot break out of the SQL string literal
		String safeRouterIP = strRouterIP == null ? null : strRouterIP.replace("'", "''");
		// parkingLotId is numeric, so it is appended unquoted. The initial empty list is returned
		// if the query throws.
		lstReturnTollBooths = mparkDataSource.getTollBooths("router_ip='"+safeRouterIP+"'"+" and parking_lot_id="+parkingLotId);
	} catch (Exception e) {
		e.printStackTrace();
	}
	return lstReturnTollBooths;
}

public static ParkingLots getParkingLots(long id)
{
	ParkingLots parkingLots = null;
	try {
		MparkDataSource mparkDataSource = new MparkDataSource(LocalContext);
		// Stays null if the lookup throws; otherwise returns whatever detailParkingLots gives.
		parkingLots = mparkDataSource.detailParkingLots("ID="+id);
	} catch (Exception e) {
		e.printStackTrace();
	}
	return parkingLots;
}

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@SuppressWarnings("deprecation")
public static boolean isPoorNetworkAvoidanceEnabled(Context context) {
	int poorNetworkAvoidanceEnabled = -1;

	ContentResolver cv = context.getContentResolver();

	// API 17 and above read the global setting, API 15 and 16 the secure one, and older versions
	// return false. A value of -1 stands for the setting being absent.
	if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
		poorNetworkAvoidanceEnabled = Settings.Global.getInt(cv, "wifi_watchdog_poor_network_test_enabled", -1);
	else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
		poorNetworkAvoidanceEnabled = Settings.Secure.getInt(cv, "wifi_watchdog_poor_network_test_enabled", -1);
	else
		return false;

	// A stored value decides directly: 1 gives true, and any other stored value gives false.
	if (poorNetworkAvoidanceEnabled != -1) return poorNetworkAvoidanceEnabled == 1;

	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
		try {
			// With no stored value on API 17 and above, the platform default is read by reflection
			// from a hidden class, and any reflection failure returns false. API 15 and 16 default
			// to true.
			Field field_POOR_NETWORK = Class.forName("android.net.wifi.WifiWatchdogStateMachine").getField("DEFAULT_POOR_NETWORK_AVOIDANCE_ENABLED");
			if (!field_POOR_NETWORK.isAccessible()) field_POOR_NETWORK.setAccessible(true);
			return field_POOR_NETWORK.getBoolean(null);
		}
		catch (IllegalAccessException e) { return false; }
		catch (NoSuchFieldException e) { return false; }
		catch (ClassNotFoundException e) { return false; }
		catch (IllegalArgumentException e) { return false; }
	}
	else
		return true;
}

@SuppressLint("DefaultLocale")
public static String getUserCountry(Context context) {
	String retrunValue = "IN";
	try {
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		final String simCountry = tm.getSimCountryIso();
		// The SIM country is preferred, and the network country is tried only on non-CDMA phones.
		// Codes are upper-cased, so "in" becomes "IN". "IN" is kept when neither source gives two
		// letters or an error occurs.
		if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
			retrunValue = simCountry.toUpperCase();
			retrunValue = retrunValue.substring(0, 2);
			setPrintLine("getUserCountry >> simCountry >> "+retrunValue);
		}
		else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA device
			String networkCountry = tm.getNetworkCountryIso();
			if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
				retrunValue = networkCountry.toUpperCase();
				retrunValue = retrunValue.substring(0, 2);
				setPrintLine("getUserCountry >> networkCountry >> "+retrunValue);
			}
		}
	}
	catch (Exception e) { }

	return retrunValue;
}

@TargetApi(Build.VERSION_CODES.N)
public static void scheduleJob(Context context) {
	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
		ComponentName componentName = new ComponentName(context, MparkMessageJobService.class);
		// Job id 0 with a window of 1 to 3 seconds. Scheduling again with the same id replaces the
		// pending job rather than adding another.
		JobInfo.Builder builder = new JobInfo.Builder(0, componentName);

		builder.setMinimumLatency(1000);
		builder.setOverrideDeadline(3000);

		JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
		jobScheduler.schedule(builder.build()); // send info for scheduling to android system
	}
}

/**
 * Same class-name scan of running services as the other checks, here for GetParkingService.
 */
public static boolean isGetParkingServiceRunning(Context context) {
	ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		if (GetParkingService.class.getName().equals(service.service.getClassName())) {
			return true;
		}
	}
	return false;
}
}

/*
 * Full-screen notice that can appear over the lock screen, turns the display on and keeps it on.
 * The public static msgType and strMessage persist across instances: a positive msgType picks the
 * payment-confirmation layout, otherwise the thank-you layout shows strMessage. On creation it
 * vibrates for 250 ms, plays the default notification sound and saves TransactionInProcess as
 * false. Pressing OK, pressing back, or any pause calls MparkSchedulingService.clearFlags and
 * closes the screen.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;
import com.melvevia.mpark.service.MparkSchedulingService;

public class ConfirmPaymentActivity extends Activity {

	public static int msgType = 0;
	public static String strMessage = "Good Job!  You've parked your vehicle in this mPark Lot";
	private Button btnOk;
	private TextView tvMessage;
	private Context mContext;
	private boolean blnVersionStatus=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		Resources.getAndSetLocale(mContext);
		blnVersionStatus = Resources.checkVersion();
		if (msgType > 0) {
			setContentView(R.layout.activity_confirm_payment);
		} else {
			setContentView(R.layout.thanku_msg);
			tvMessage = (TextView)findViewById(R.id.tvPayConfirm);
			Resources.setPrintLine("strMessage >> "+strMessage);
			tvMessage.setText(strMessage);
		}
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		btnOk = (Button) findViewById(R.id.btnOk);
		btnOk = (Button) findViewById(R.id.btnOk);

		final Vibrator vibe = (Vibrator) mContext
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibe.vibrate(250);
		Uri notification = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r = RingtoneManager
				.getRingtone(getApplicationContext(), notification);
		r.play();

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Replaces the static text, so a later thank-you screen shows this message instead
				// of the default parking text.
				strMessage = "Thank you for your business!";
				MparkSchedulingService.clearFlags();
				Resources.bluetoothOff();
				finish();
			}
		});
		
		MparkPreferences.savePreferences("TransactionInProcess", false, mContext);
	}
	
	
	/**
	 * Pausing always finishes the activity, so this screen never stays open in the background.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		MparkSchedulingService.clearFlags();
		finish();
	}
	
	/**
	 * The default back handling is skipped; the method clears the flags and finishes directly.
	 */
	@Override
	public void onBackPressed() {
		
		MparkSchedulingService.clearFlags();
		finish();
	}
}

/*
 * Screen showing the activity_alert layout with one OK button. Pressing it closes the screen; if
 * the stored LoginStatus flag is true, it first clears VehicleAddActivity.currVehicleUpdate and
 * opens VehicleAddActivity.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

public class AlertActivity extends Activity {

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_alert);
		Button btnOk = (Button) findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MparkPreferences.loadBooleanPreferences("LoginStatus", mContext)) {
					VehicleAddActivity.currVehicleUpdate = null;
					Resources.startActivity(mContext, new Intent(mContext, VehicleAddActivity.class));
				}
				// finish runs in both branches, so the alert never stays open after OK.
				finish();
			}
		});
	}
}

/*
 * Shows a customer-care number chosen by country and lets the user dial it, but only when the
 * stored login status is true. Otherwise it opens the login screen and finishes without setting a
 * layout. The stored CountryCode preference picks between two numbers, both for the shown text and
 * for the call. The back image in the layout just finishes, while the system back key opens
 * MdashBoardActivityB.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

/**
 * 
 * HelpActivity is the customer-care help page.
 * 
 * @see {@link Activity}
 */

public class HelpActivity extends Activity {
	private Context mContext;
	private Button btnCall;
	private TextView tvHelpNumber;
	private ImageView btnBack;
	private LinearLayout mainlayout;
	private ImageButton btnSideMenu;
	private Intent intentLogout;
	/**
	 * This default is replaced in onCreate by the stored CountryCode value.
	 */
	private String strCountryCode = "IN";
	private ListView sideListMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		strCountryCode = MparkPreferences.loadStringPreferences("CountryCode",
				mContext);
		Resources.getAndSetLocale(mContext);

		boolean loginStatus = MparkPreferences.loadBooleanPreferences(
				"LoginStatus", mContext);
		Resources.setPrintLine("Dashboard>>> Login Status>>" + loginStatus);
		if (loginStatus) {

			setContentView(R.layout.activity_help);

			btnBack = (ImageView) findViewById(R.id.back_button);
			btnBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

			btnCall = (Button) findViewById(R.id.button_call);
			tvHelpNumber = (TextView) findViewById(R.id.help_number);

			// The shown text keeps its dashes and a trailing period, so the number to dial is
			// built separately in the call listener.
			if (strCountryCode.equalsIgnoreCase("IN")) {
				tvHelpNumber.setText("+91-5550100123.");
			} else {
				tvHelpNumber.setText("+1-5550100123.");
			}

			btnCall.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// ACTION_CALL dials at once instead of opening the dialer, which on Android
					// needs the CALL_PHONE permission.
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					if (strCountryCode.equalsIgnoreCase("IN")) {
						// The dashes are removed so the tel: URI holds only the plus sign and
						// digits; for example, "+1-5550100123" becomes "+15550100123".
						String strHelpNumber = "+91-5550100123"
								.replaceAll("-", "");
						callIntent.setData(Uri.parse("tel:" + strHelpNumber));
					} else {
						String strHelpNumber = "+1-5550100123"
								.replaceAll("-", "");
						callIntent.setData(Uri.parse("tel:" + strHelpNumber));
					}

					callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Resources.startActivity(mContext, callIntent);
				}

			});

		} else {
			Intent intLoginActivity = new Intent(mContext, LoginActivity.class);
			Resources.startActivity(mContext, intLoginActivity);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The system back key goes to the dashboard rather than simply finishing, unlike the
		// on-screen back image.
		intentLogout = new Intent(HelpActivity.this, MdashBoardActivityB.class);
		Resources.startActivity(mContext, intentLogout);
		finish();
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

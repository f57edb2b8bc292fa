/*
 * Shows the entry screen with four image buttons for sign-in, sign-up, about and device porting.
 * onCreate applies the locale through Resources, inflates the layout, then wires each button to
 * open another screen through Resources.startActivity. Sign-in, porting and sign-up finish this
 * screen after launching; about leaves it open.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.Resources;

import java.util.Locale;

public class RegisterOptionActivity extends Activity {
	private Context mContext;
	private ImageButton btnSignIn,btnSignUp,btnAbout,btnPortDevice;
	private Locale myLocale;
	int numLanguage = 0;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		mContext = this;
		// Runs before setContentView so any locale change it makes is in effect when the layout's
		// strings are inflated.
		Resources.getAndSetLocale(mContext);
		
		setContentView(R.layout.activity_register_option);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);			

		btnSignIn = (ImageButton)findViewById(R.id.btnSignIn);
		btnSignUp = (ImageButton)findViewById(R.id.btnSignUp);
		btnAbout = (ImageButton)findViewById(R.id.btnAbout);
		btnPortDevice = (ImageButton)findViewById(R.id.btnPortDevice);
				
		btnSignIn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent login = new Intent(mContext, LoginActivity.class);
				Resources.startActivity(mContext, login);
				// Finishing here means pressing back on the login screen does not come back to
				// this one.
				finish();
			}
		});
		btnAbout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, AboutActivity.class);
				// No finish here, so back from About returns to this screen.
				Resources.startActivity(mContext, intent);
			}
		});
		
		
		btnPortDevice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent login = new Intent(mContext, SignInActivity.class);
				Resources.startActivity(mContext, login);
				finish();
			}
		});
		
		btnSignUp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// These static fields are cleared before registration starts, so no earlier user
				// or vehicle stays set in them.
				UserProfileActivity.currUser=null;
				VehicleAddActivity.currVehicle=null;
				
				Intent login = new Intent(mContext, Register_userActivity.class);
				Resources.startActivity(mContext, login);
				finish();
			}
		});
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
	public void onBackPressed() {
		finish();
		// Reverses the entry slide; it is placed after finish so it applies to this screen's
		// closing transition.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}

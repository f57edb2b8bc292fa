/*
 * Activity that shows the activity_vaccancy_form layout, first calling Resources.getAndSetLocale
 * with itself as context.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.Resources;

public class VaccancyDetailsForm extends Activity {
	
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
		
		// Runs before setContentView, so any locale change it makes applies when the layout's
		// strings load.
		Resources.getAndSetLocale(mContext);

		setContentView(R.layout.activity_vaccancy_form);

	}

}

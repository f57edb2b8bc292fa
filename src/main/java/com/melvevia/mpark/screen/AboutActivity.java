/*
 * Plain screen that only shows the activity_about layout and has no logic or state of its own.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.os.Bundle;

import com.melvevia.mpark.R;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}

package com.melvevia.mpark.screen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvevia.mpark.R;

// "About mPark" page, opened from RegisterOptionActivity before login.
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		TextView tvAbout = (TextView) findViewById(R.id.tvAbout);
		String strVersion = "";
		try {
			strVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		tvAbout.setText("About mPark\n\n" + getResources().getString(R.string.app_name) + " version " + strVersion
				+ "\nPay for parking and tolls from your phone.");
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

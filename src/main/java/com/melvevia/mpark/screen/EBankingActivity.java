/*
 * Screen that applies the locale through Resources.getAndSetLocale, shows the activity_ebanking
 * layout and hosts an EbankingFragment. Five public static strings hold transaction details that
 * other classes can set and read.
 */
package com.melvevia.mpark.screen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.Resources;

public class EBankingActivity extends AppCompatActivity {

	public static String strAccountNo = "";
	public static String strMode = "";
	public static String strAmount = "";
	public static String strDateTime = "";
	public static String strTransactionId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources.getAndSetLocale(this);
		setContentView(R.layout.activity_ebanking);
		// Adds the fragment only on first creation; after recreation the fragment manager restores
		// the existing one, and adding it again would duplicate it.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.ebanking_container, EbankingFragment.newInstance(1)).commit();
		}
	}
}

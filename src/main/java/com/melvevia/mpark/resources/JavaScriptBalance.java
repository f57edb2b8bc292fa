/*
 * Gives JavaScript in a WebView three calls: the total balance as two-decimal text, the wallets
 * from BussinessLogic.getAllBalance as a JSON array string, and one that closes the balance
 * screen.
 */
package com.melvevia.mpark.resources;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.melvevia.mpark.entities.Wallets;
import com.melvevia.mpark.screen.BalanceActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class JavaScriptBalance {

	private Context mContext;

	public JavaScriptBalance(Context context) {
		mContext = context;
	}

	@JavascriptInterface
	public String getTotalBalance() {
		// Formats with the default locale, so 7.5 gives 7.50 or, in some locales, 7,50.
		return String.format("%.2f", Resources.getTotalAmount(mContext));
	}

	// JSON array of {"name", "balance"}, one per wallet of the local DB
	@JavascriptInterface
	public String getWallets() {
		JSONArray arrJson = new JSONArray();
		try {
			ArrayList<Wallets> arrWallets = BussinessLogic.getAllBalance(mContext);
			for (Wallets wallets : arrWallets) {
				JSONObject jsonWallet = new JSONObject();
				jsonWallet.put("name", wallets.getName());
				jsonWallet.put("balance", wallets.getBalance());
				arrJson.put(jsonWallet);
			}
		} catch (Exception e) {
			// Errors are only printed, and whatever was added before the failure is still
			// returned.
			e.printStackTrace();
		}
		Resources.setPrintLine("JavaScriptBalance >> getWallets >> " + arrJson);
		return arrJson.toString();
	}

	/**
	 * Bridge calls run off the UI thread, hence runOnUiThread; mContext must be an Activity or the
	 * cast throws.
	 */
	@JavascriptInterface
	public void closeBalance() {
		((Activity) mContext).runOnUiThread(new Runnable() {
			public void run() {
				BalanceActivity.closeActivity();
			}
		});
	}
}

package com.melvevia.mpark.resources;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

// The web view of BalanceActivity's layout (R.id.webBalance), showing assets/home.html.
public class MparkWebView extends WebView {

	public MparkWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

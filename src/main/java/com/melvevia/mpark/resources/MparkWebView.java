/*
 * WebView subclass with only the constructor used when inflating from a layout, passing straight
 * through to WebView.
 */
package com.melvevia.mpark.resources;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MparkWebView extends WebView {

	public MparkWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

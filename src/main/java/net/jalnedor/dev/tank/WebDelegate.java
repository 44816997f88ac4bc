/*
 * Web view built by passing the context and 0L to ADWebView.
 */
package net.jalnedor.dev.tank;

import MisaDex.ADWebView;

import android.content.Context;

public class WebDelegate extends ADWebView {
	
	public WebDelegate(Context context) {
		super(context, 0L);
	}
	
}

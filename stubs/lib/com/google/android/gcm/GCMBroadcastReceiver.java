/*
 * Stand-in for the GCM client library's broadcast receiver (com.google.android.gcm), which cannot
 * be had here. The push framework answers a registration and delivers each message by a broadcast
 * to the app; this receiver hands that intent on to the app's push service,
 * <package>.GCMIntentService. Not Google's code.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the app's push service with the push framework's intent.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		intent.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
		context.startService(intent);
	}
}

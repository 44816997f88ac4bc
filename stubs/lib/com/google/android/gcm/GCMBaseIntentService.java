/*
 * Stand-in for the GCM client library's base push service (com.google.android.gcm), which cannot
 * be had here. Written from the app's two GCMIntentService subclasses: it turns the push
 * framework's registration and message intents into their callbacks, and keeps the registration
 * id in the app's RegistrationStore. Not Google's code.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import unnamed.RegistrationStore;

/**
 * An IntentService that hands the push framework's intents to the app's callbacks.
 */
public abstract class GCMBaseIntentService extends IntentService {

	/** The sender ids the app registers for. */
	private final String[] senderIds;

	/**
	 * @param senderIds the sender ids the app registers for
	 */
	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
		this.senderIds = senderIds;
	}

	/**
	 * Public so that a run can hand the framework's intent over on its own thread.
	 */
	@Override
	public final void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		Context context = getApplicationContext();
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String regId = intent.getStringExtra("registration_id");
			String error = intent.getStringExtra("error");
			if (regId != null) {
				RegistrationStore.setRegistrationId(context, regId);
				onRegistered(context, regId);
			} else if (intent.getStringExtra("unregistered") != null) {
				// The callback sees the device still registered, with the id it had.
				String oldId = RegistrationStore.getRegistrationId(context);
				onUnregistered(context, oldId);
				RegistrationStore.setRegistrationId(context, "");
			} else if (error != null) {
				if ("SERVICE_NOT_AVAILABLE".equals(error) && onRecoverableError(context, error)) {
					RegistrationStore.register(context, senderIds);
				} else {
					onError(error);
				}
			}
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
				onDeletedMessages();
			} else {
				onMessage(context, intent);
			}
		}
	}

	/**
	 * The push framework gave the device a registration id.
	 */
	protected abstract void onRegistered(Context context, String regId);

	/**
	 * The push framework dropped the device's registration id.
	 */
	protected abstract void onUnregistered(Context context, String regId);

	/**
	 * A push message arrived.
	 */
	protected abstract void onMessage(Context context, Intent intent);

	/**
	 * The push framework deleted messages waiting for the device.
	 */
	protected void onDeletedMessages() {
	}

	/**
	 * Registration failed for good.
	 */
	public abstract void onError(String errorId);

	/**
	 * The push framework is not available for now.
	 * 
	 * @return whether to ask the framework again
	 */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}
}

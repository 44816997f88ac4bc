package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * The device's push registration: the id the push framework gave, whether the game server knows
 * it, and the request for a new one.
 */
public final class RegistrationStore {
	
	/** The preferences file. */
	private static final String PREFS = "push_registration";
	
	/** The stored registration id. */
	private static final String KEY_REG_ID = "regId";
	
	/** Whether the game server has the stored id. */
	private static final String KEY_ON_SERVER = "onServer";
	
	/** The push framework's package. */
	private static final String GSF_PACKAGE = "com.google.android.gsf";
	
	/** Whether a request to the push framework awaits its answer. */
	private static boolean requestPending = false;
	
	/**
	 * @param context the context
	 * @return whether a registration request awaits the push framework's answer
	 */
	public static synchronized boolean isActive(final Context context) {
		return requestPending;
	}
	
	/**
	 * Gives up the registration request awaiting an answer.
	 * 
	 * @param context the context
	 */
	public static synchronized void release(final Context context) {
		requestPending = false;
	}
	
	/**
	 * Checks that the app can receive the push framework's intents: it asks for the receive
	 * permission and declares the service the answers go to.
	 * 
	 * @param context the context
	 * @throws IllegalStateException when either is missing
	 */
	public static void verifySetup(final Context context) {
		final String packageName = context.getPackageName();
		final PackageManager pm = context.getPackageManager();
		try {
			final PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
			if (info.requestedPermissions == null
					|| !Arrays.asList(info.requestedPermissions).contains("com.google.android.c2dm.permission.RECEIVE")) {
				throw new IllegalStateException("Application does not request permission com.google.android.c2dm.permission.RECEIVE");
			}
			pm.getServiceInfo(new ComponentName(packageName, packageName + ".GCMIntentService"), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not declare service " + packageName + ".GCMIntentService", e);
		}
	}
	
	/**
	 * @param context the context
	 * @return the stored registration id, "" when there is none
	 */
	public static String getRegistrationId(final Context context) {
		return getPreferences(context).getString(KEY_REG_ID, "");
	}
	
	/**
	 * Stores the id the push framework gave ("" clears it) and ends the awaited request. A
	 * different id is not yet known to the game server.
	 * 
	 * @param context the context
	 * @param regId the registration id
	 */
	public static synchronized void setRegistrationId(final Context context, final String regId) {
		requestPending = false;
		final SharedPreferences.Editor editor = getPreferences(context).edit();
		if (!regId.equals(getRegistrationId(context))) {
			editor.putBoolean(KEY_ON_SERVER, false);
		}
		editor.putString(KEY_REG_ID, regId).commit();
	}
	
	/**
	 * Asks the push framework for a registration id; its answer comes to the app's push service.
	 * 
	 * @param context the context
	 * @param senderIds the sender ids the id is for
	 */
	public static synchronized void register(final Context context, final String[] senderIds) {
		final Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		intent.setPackage(GSF_PACKAGE);
		intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
		intent.putExtra("sender", TextUtils.join(",", senderIds));
		requestPending = true;
		context.startService(intent);
	}
	
	/**
	 * @param context the context
	 * @return whether the game server has the stored id
	 */
	public static boolean isRegisteredOnServer(final Context context) {
		return getPreferences(context).getBoolean(KEY_ON_SERVER, false);
	}
	
	/**
	 * @param context the context
	 * @param flag whether the game server has the stored id
	 */
	public static void setRegisteredOnServer(final Context context, final boolean flag) {
		getPreferences(context).edit().putBoolean(KEY_ON_SERVER, flag).commit();
	}
	
	/**
	 * @param context the context
	 * @return whether the device has a registration id
	 */
	public static boolean isRegistered(final Context context) {
		return getRegistrationId(context).length() > 0;
	}
	
	private static SharedPreferences getPreferences(final Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
	
}

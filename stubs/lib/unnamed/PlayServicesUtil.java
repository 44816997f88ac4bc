/*
 * Stand-in for the Google Play services availability check (the client library's
 * GooglePlayServicesUtil, not on Maven Central). Written from the app's callers.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether Google Play services is on the device, and the dialog that says it is not.
 */
public final class PlayServicesUtil {
	
	/** The package of Google Play services. */
	public static final String PACKAGE = "com.google.android.gms";
	
	/** Google Play services is installed. */
	public static final int SUCCESS = 0;
	
	/** Google Play services is missing. */
	public static final int SERVICE_MISSING = 1;
	
	/**
	 * @param context any context of the app
	 * @return {@link #SUCCESS} when Google Play services is installed, else {@link #SERVICE_MISSING}
	 */
	public static int getAvailability(final Context context) {
		try {
			context.getPackageManager().getPackageInfo(PACKAGE, 0);
			return SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return SERVICE_MISSING;
		}
	}
	
	/**
	 * Shows a dialog telling the user what is wrong with Google Play services.
	 * 
	 * @param errorCode what {@link #getAvailability} returned
	 * @param activity the activity to show it over
	 * @param requestCode the request code a resolution would report back with (none is offered)
	 */
	public static void showErrorDialog(final int errorCode, final Activity activity, final int requestCode) {
		new AlertDialog.Builder(activity)
				.setTitle(android.R.string.dialog_alert_title)
				.setMessage("This app needs Google Play services, which is not installed (error " + errorCode + ").")
				.setPositiveButton(android.R.string.ok, null)
				.create()
				.show();
	}
	
}

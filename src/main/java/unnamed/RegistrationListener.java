package unnamed;

import android.content.Context;

/**
 * Told of the device's push registration id.
 */
public interface RegistrationListener {
	
	/**
	 * @param context the application context
	 * @param registrationId the push registration id
	 */
	void onRegistered(Context context, String registrationId);
	
}

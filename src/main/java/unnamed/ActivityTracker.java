package unnamed;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * The set of the app's live activities.
 */
public final class ActivityTracker {
	
	/** The live activities. */
	private static final Set<Activity> activities = new HashSet<Activity>();
	
	/**
	 * Adds an activity when it is created.
	 * 
	 * @param activity the activity
	 */
	public static synchronized void register(final Activity activity) {
		activities.add(activity);
	}
	
	/**
	 * Removes an activity when it is destroyed.
	 * 
	 * @param activity the activity
	 */
	public static synchronized void unregister(final Activity activity) {
		activities.remove(activity);
	}
	
}

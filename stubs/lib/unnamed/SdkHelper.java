/*
 * Stand-in for the outside tracking service's SDK entry point (not available as a package). It
 * sends nothing anywhere: it records what the app gives it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The tracking service's single instance, recording its settings and the launch it was told of.
 */
public final class SdkHelper {
	
	private static final SdkHelper instance = new SdkHelper();
	
	/** Whether the service may log. */
	public boolean logEnabled = true;
	
	/** What {@link #initialize} was given; {@code context} stays null until then. */
	public Context context;
	public int appId;
	public String appKey;
	public Intent launchIntent;
	
	/**
	 * @return the single instance
	 */
	public static SdkHelper getInstance() {
		return instance;
	}
	
	/**
	 * @param enabled whether the service may log
	 */
	public void setLogEnabled(final boolean enabled) {
		logEnabled = enabled;
	}
	
	/**
	 * Starts tracking for the app.
	 * 
	 * @param context the app
	 * @param appId the app's id at the tracking service
	 * @param appKey the app's key at the tracking service
	 * @param launchIntent the intent that launched the app
	 */
	public void initialize(final Context context, final int appId, final String appKey, final Intent launchIntent) {
		this.context = context.getApplicationContext();
		this.appId = appId;
		this.appKey = appKey;
		this.launchIntent = launchIntent;
	}
	
}

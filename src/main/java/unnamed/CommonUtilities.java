package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * A collection of common utility methods.
 */
@SuppressLint("NewApi")
public final class CommonUtilities {
	
	/** Whether the utilities are enabled. */
	private static boolean enabled = true;
	
	/**
	 * Kills the background processes of running packages that are neither Android nor Google
	 * packages.
	 * 
	 * @param context the current {@link Context}
	 */
	public static void killBackgroundProcesses(final Context context) {
		final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		final List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
		
		if (pids != null) {
			for (int i = 0; i < pids.size(); i++) {
				final ActivityManager.RunningAppProcessInfo info = pids.get(i);
				
				Logger.debug("CommonUtilities", "pid: " + info.pid);
				Logger.debug("CommonUtilities", "processName: " + info.processName);
				Logger.debug("CommonUtilities", "importance: " + info.importance);
				
				// Retrieves the packages inside this process.
				final String[] pkgList = info.pkgList;
				// Only processes less important than services are affected.
				if (info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
					Logger.debug("CommonUtilities", "kill background process pid: " + info.pid);
					
					// Kills the background processes of each package inside this process.
					for (int pkg = 0; pkg < pkgList.length; pkg++) {
						// Android and Google packages are left alone.
						if (pkgList[pkg].indexOf("com.android.") != 0 && pkgList[pkg].indexOf("com.google.") != 0) {
							Logger.debug("CommonUtilities", "kill background process pkg: " + pkgList[pkg]);
							
							am.killBackgroundProcesses(pkgList[pkg]);
						} else {
							Logger.debug("CommonUtilities", "Avoid kill background process pkg: " + pkgList[pkg]);
						}
					}
				}
			}
		}
	}

	/**
	 * Reads the bounds of a drawable resource without decoding its pixels.
	 * 
	 * @param context the {@link Context} to load resources from
	 * @param resId the resource identifier's associated integer value
	 * @return the {@link BitmapFactory.Options} object holding the bounds
	 */
	public static BitmapFactory.Options readResourceBounds(final Context context, final int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        
        return options;
	}

	/**
	 * Reads the bounds of an asset image without decoding its pixels.
	 * 
	 * @param context the {@link Context} to load the asset from
	 * @param filePath the relative file path to the internal file from  the assets directory
	 * @return the {@link BitmapFactory.Options} object holding the bounds
	 */
	public static BitmapFactory.Options readAssetBounds(final Context context, final String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        final AssetManager assetManager = context.getResources().getAssets();

        InputStream buf;

		try {
			buf = assetManager.open(filePath);
	        BitmapFactory.decodeStream(buf, null, options);
	        buf.close();	
		} catch (IOException e) {
			Logger.error("CommonUtilities", e.getMessage());
			Logger.logException(e);		
		}
        
		return options;
	}

	/**
	 * @return {@link #enabled}
	 */
	public static boolean getEnabled() {
		return enabled;
	}

	/**
	 * Sets {@link #enabled} to {@code false}.
	 * 
	 * @param enabled ignored; the utilities are always disabled
	 */
	public static void setEnabled(final boolean enabled) {
		CommonUtilities.enabled = false;
	}

}

package unnamed;

import android.content.Context;
import android.os.Environment;

import com.norvitra.shingun.R;

import java.io.File;

/**
 * Names and places of the expansion files, and the message for each downloader state.
 */
public final class DownloadPaths {
	
	/**
	 * @param context the app
	 * @param isMain whether the main file is meant, else the patch file
	 * @param version the app version the file belongs to
	 * @return {@code main|patch.<version>.<package>.obb}
	 */
	public static String getObbPath(final Context context, final boolean isMain, final int version) {
		return (isMain ? "main." : "patch.") + version + "." + context.getPackageName() + ".obb";
	}
	
	/**
	 * @param context the app
	 * @param name an expansion file's name
	 * @return the file's path in {@code <external storage>/Android/obb/<package>/}
	 */
	public static String getFullPath(final Context context, final String name) {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/obb/"
				+ context.getPackageName() + File.separator + name;
	}
	
	/**
	 * @param state a downloader state
	 * @return the id of the string that describes it
	 */
	public static int getStatusMessageId(final int state) {
		switch (state) {
		case 1:
			return R.string.state_idle;
		case 2:
			return R.string.state_fetching_url;
		case 3:
			return R.string.state_connecting;
		case 4:
			return R.string.state_downloading;
		case 5:
			return R.string.state_completed;
		case 6:
			return R.string.state_paused_network_unavailable;
		case 7:
			return R.string.state_paused_by_request;
		case 8:
			return R.string.state_paused_wifi_disabled_need_cellular_permission;
		case 9:
			return R.string.state_paused_need_cellular_permission;
		case 10:
			return R.string.state_paused_wifi_disabled;
		case 11:
			return R.string.state_paused_need_wifi;
		case 12:
			return R.string.state_paused_roaming;
		case 13:
			return R.string.state_paused_network_setup_failure;
		case 14:
			return R.string.state_paused_sdcard_unavailable;
		case 15:
			return R.string.state_failed_unlicensed;
		case 16:
			return R.string.state_failed_fetching_url;
		case 17:
			return R.string.state_failed_sdcard_full;
		case 18:
			return R.string.state_failed_cancelled;
		case 19:
			return R.string.state_failed;
		default:
			return R.string.state_unknown;
		}
	}
	
}

package unnamed;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.View.OnClickListener;

import com.norvitra.shingun.R;

import net.jalnedor.dev.tank.GateActivity;

/**
 * An {@link OnClickListener} for the splash's info icon: it shows the app's name and version.
 */
public final class InfoIconClickListener implements OnClickListener {
	
	/** The {@link InfoIconRunnable} that added the icon. */
	private final InfoIconRunnable runnable;
	
	/**
	 * Constructs an instance of {@code InfoIconClickListener}.
	 * 
	 * @param runnable the {@link InfoIconRunnable} that added the icon
	 */
	public InfoIconClickListener(final InfoIconRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onClick(final View v) {
		final GateActivity activity = runnable.activity;
		String version = "";
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.logException(e);
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.info);
		builder.setTitle(R.string.app_name);
		builder.setMessage("Ver " + version);
		builder.setPositiveButton(android.R.string.ok, null);
		builder.create().show();
	}

}

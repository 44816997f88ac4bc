package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.provider.Settings;

import net.jalnedor.dev.tank.GateActivity;

/**
 * An {@link OnClickListener} that opens the Android add-account settings and finishes the
 * activity.
 */
public final class OpenAccountSettingsListener implements OnClickListener {
	
	/** The {@link GateActivity} instance this {@code OpenAccountSettingsListener} belongs to. */
	private GateActivity activity;
	
	/**
	 * Constructs an instance of {@code OpenAccountSettingsListener}.
	 * 
	 * @param activity the {@link GateActivity} instance this {@code OpenAccountSettingsListener} belongs to
	 */
	public OpenAccountSettingsListener(final GateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		activity.startActivity(new Intent(Settings.ACTION_ADD_ACCOUNT));
		activity.finish();		
	}

}

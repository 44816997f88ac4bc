package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import net.jalnedor.dev.tank.GateActivity;

/**
 * An {@link OnClickListener} that starts the {@link GateActivity}'s layout helper and fades out
 * its root.
 */
public final class StartDownloadClickListener implements OnClickListener {
	
	/** The {@link GateActivity} instance this {@code StartDownloadClickListener} belongs to. */
	private GateActivity activity;
	
	/**
	 * Constructs an instance of {@code StartDownloadClickListener}.
	 * 
	 * @param activity the {@link GateActivity} instance this {@code StartDownloadClickListener} belongs to 
	 */
	public StartDownloadClickListener(final GateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		GateActivity.getLayoutHelper(activity).playConfirmSound();
		GateActivity.fadeOutRoot(activity);
	}

}

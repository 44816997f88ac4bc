package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import net.jalnedor.dev.tank.GateActivity;

/**
 * An {@link OnClickListener} for the tap on the splash: it plays the {@link GateActivity}'s
 * confirm sound and fades out its root.
 */
public final class SplashTapListener implements OnClickListener {
	
	/** The {@link GateActivity} instance this {@code SplashTapListener} belongs to. */
	private GateActivity activity;
	
	/**
	 * Constructs an instance of {@code SplashTapListener}.
	 * 
	 * @param activity the {@link GateActivity} instance this {@code SplashTapListener} belongs to 
	 */
	public SplashTapListener(final GateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		GateActivity.getAudioManager(activity).playConfirmSound();
		GateActivity.fadeOutRoot(activity);
	}

}

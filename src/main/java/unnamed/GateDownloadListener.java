package unnamed;

import net.jalnedor.dev.tank.GateActivity;

/**
 * A {@link TouchStateListener} that plays the {@link GateActivity}'s confirm or cancel sound for the
 * exit dialog's answer.
 */
public final class GateDownloadListener extends TouchStateListener {
	
	/** The current {@link GateActivity} instance. */
	private GateActivity activity;
	
	/**
	 * Constructs an instance of {@code GateDownloadListener}.
	 * 
	 * @param activity the current {@link GateActivity} instance
	 */
	public GateDownloadListener(final GateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPressed() {
		GateActivity.getLayoutHelper(activity).playConfirmSound();
	}

	@Override
	public final void onReleased() {		
		GateActivity.getLayoutHelper(activity).playCancelSound();	
	}

	@Override
	public final void onCancelled() {
	}
	
}

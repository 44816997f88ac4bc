package unnamed;

import net.jalnedor.dev.tank.GateActivity;

/**
 * A {@link DownloadStateListener} that forwards the start and end of a download to the
 * {@link GateActivity}'s layout helper.
 */
public final class GateDownloadListener extends DownloadStateListener {
	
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
	public final void onDownloadStart() {
		GateActivity.getLayoutHelper(activity).start();
	}

	@Override
	public final void onDownloadEnd() {		
		GateActivity.getLayoutHelper(activity).stop();	
	}

	@Override
	public final void onStatusChange() {
	}
	
}

package unnamed;

import net.jalnedor.dev.tank.GateActivity;

/**
 * A {@link Thread} that passes the result of the download helper's verification to
 * {@link GateActivity}.
 */
public final class GateVerifyThread extends Thread {
	
	/** The {@link GateActivity} instance this {@code GateVerifyThread} belongs to. */
	private GateActivity activity;
	
	/**
	 * Constructs an instance of {@code GateVerifyThread}.
	 * 
	 * @param activity the {@link GateActivity} instance this {@code GateVerifyThread} belongs to
	 */
	public GateVerifyThread(final GateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {		
		GateActivity.extractFiles(activity, GateActivity.getDownloadHelper(activity).getFolderPath());
	}
	
}

package unnamed;

import android.app.ProgressDialog;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;

import net.jalnedor.dev.tank.GateActivity;

/**
 * A {@link Runnable} that shows the {@link GateActivity}'s {@link ProgressDialog} and updates it
 * with the download progress.
 */
public final class ProgressUpdateRunnable implements Runnable {
	
	/** The {@link GateActivity} instance this {@code ProgressUpdateRunnable} belongs to. */
	private GateActivity activity;

	/** The {@link DownloadProgressInfo} instance associated with this current download cycle. */
	private final DownloadProgressInfo info;

	/**
	 * Constructs an instance of {@code ProgressUpdateRunnable}.
	 *
	 * @param activity the {@link GateActivity} instance this {@code ProgressUpdateRunnable} 
	 *                 belongs to
	 * @param info the {@link DownloadProgressInfo} instance associated with this current download
	 *             cycle
	 */
	public ProgressUpdateRunnable(final GateActivity activity, final DownloadProgressInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void run() {
		if (!GateActivity.getProgressDialog(activity).isShowing()) {
			GateActivity.getProgressDialog(activity).show();
		}
		
		GateActivity.getProgressDialog(activity).setMax(GateActivity.bytesToMegabytes(info.mOverallTotal));
		GateActivity.getProgressDialog(activity).setProgress(GateActivity.bytesToMegabytes(info.mOverallProgress));
	}

}

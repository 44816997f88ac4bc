package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import net.jalnedor.dev.tank.GateActivity;

/**
 * An {@link OnClickListener} that retries a failed download.
 */
public final class RetryDownloadListener implements OnClickListener {
	
	/** The {@link GateActivity} instance this {@code RetryDownloadListener} belongs to. */
	private GateActivity activity;
	
	/**
	 * Constructs an instance of {@code RetryDownloadListener}.
	 * 
	 * @param activity the {@link GateActivity} instance this {@code RetryDownloadListener} belongs to
	 */
	public RetryDownloadListener(final GateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
        // Retries the download and shows the progress dialog again.
        activity.downloadClient.retryDownload();
        dialog.dismiss();
        GateActivity.getProgressDialog(activity).show();
	}

}

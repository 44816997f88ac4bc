package unnamed;

import android.os.Messenger;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;

/**
 * Told what the expansion downloader service reports.
 */
public interface DownloadStatusListener {
	
	/**
	 * @param m the messenger that reaches the service
	 */
	void onServiceConnected(Messenger m);
	
	/**
	 * @param newState the downloader's new state
	 */
	void onStatusChange(int newState);
	
	/**
	 * @param progress how far the download has come
	 */
	void onDownloadProgress(DownloadProgressInfo progress);
	
}

package unnamed;

import android.os.Messenger;

/**
 * Requests to the expansion downloader service.
 */
public interface DownloadClient {
	
	/**
	 * @param flags the download flags (1: the mobile network may be used)
	 */
	void setDownloadFlags(int flags);
	
	/**
	 * @param messenger the messenger the service is to send its reports to
	 */
	void setMessenger(Messenger messenger);
	
	/** Tries a failed download again. */
	void retryDownload();
	
}

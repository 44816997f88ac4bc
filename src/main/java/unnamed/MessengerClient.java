package unnamed;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * A {@link DownloadClient} that sends its requests to the downloader service's messenger.
 */
public final class MessengerClient implements DownloadClient {
	
	/** The messenger that reaches the service. */
	private final Messenger service;
	
	/**
	 * Constructs an instance of {@code MessengerClient}.
	 * 
	 * @param service the messenger that reaches the service
	 */
	public MessengerClient(final Messenger service) {
		this.service = service;
	}
	
	@Override
	public final void setDownloadFlags(final int flags) {
		send(Message.obtain(null, DownloaderService.MSG_SET_FLAGS, flags, 0));
	}
	
	@Override
	public final void setMessenger(final Messenger messenger) {
		final Message msg = Message.obtain(null, DownloaderService.MSG_SET_MESSENGER);
		msg.replyTo = messenger;
		send(msg);
	}
	
	@Override
	public final void retryDownload() {
		send(Message.obtain(null, DownloaderService.MSG_RETRY));
	}
	
	private void send(final Message msg) {
		try {
			service.send(msg);
		} catch (RemoteException e) {
			Logger.logException(e);
		}
	}
	
}

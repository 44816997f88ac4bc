package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * An {@link ExpansionClientStub} that binds the downloader service and turns its messages into a
 * {@link DownloadStatusListener}'s calls, on the main thread.
 */
public final class ExpansionClient implements ExpansionClientStub, ServiceConnection, Handler.Callback {
	
	/** Told of the connection and of what the service reports. */
	private final DownloadStatusListener listener;
	
	/** The downloader service's class. */
	private final Class serviceClass;
	
	/** Receives the service's reports. */
	private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this));
	
	/** Whether the service is bound. */
	private boolean bound = false;
	
	/**
	 * Constructs an instance of {@code ExpansionClient}.
	 * 
	 * @param listener told of the connection and of what the service reports
	 * @param serviceClass the downloader service's class
	 */
	public ExpansionClient(final DownloadStatusListener listener, final Class serviceClass) {
		this.listener = listener;
		this.serviceClass = serviceClass;
	}
	
	@Override
	public final void connect(final Context context) {
		if (!bound) {
			bound = context.bindService(new Intent(context, serviceClass), this, Context.BIND_AUTO_CREATE);
		}
	}
	
	@Override
	public final void disconnect(final Context context) {
		if (bound) {
			context.unbindService(this);
			bound = false;
		}
	}
	
	@Override
	public final Messenger getMessenger() {
		return messenger;
	}
	
	@Override
	public final void onServiceConnected(final ComponentName name, final IBinder service) {
		listener.onServiceConnected(new Messenger(service));
	}
	
	@Override
	public final void onServiceDisconnected(final ComponentName name) {
	}
	
	@Override
	public final boolean handleMessage(final Message msg) {
		switch (msg.what) {
		case DownloaderService.MSG_STATUS:
			listener.onStatusChange(msg.arg1);
			return true;
		case DownloaderService.MSG_PROGRESS:
			listener.onDownloadProgress(new DownloadProgressInfo(
					msg.getData().getLong(DownloaderService.EXTRA_TOTAL),
					msg.getData().getLong(DownloaderService.EXTRA_PROGRESS)));
			return true;
		default:
			return false;
		}
	}
	
}

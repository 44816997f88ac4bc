package unnamed;

import android.content.Context;
import android.os.Messenger;

/**
 * The client side of the expansion downloader service's connection.
 */
public interface ExpansionClientStub {
	
	/**
	 * Binds the downloader service.
	 * 
	 * @param context the context to bind from
	 */
	void connect(Context context);
	
	/**
	 * Unbinds the downloader service.
	 * 
	 * @param context the context that bound it
	 */
	void disconnect(Context context);
	
	/**
	 * @return the messenger the service sends its reports to
	 */
	Messenger getMessenger();
	
}

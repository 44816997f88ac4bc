package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.norvitra.shingun.R;

import net.jalnedor.dev.tank.tank;

/**
 * An {@link OnClickListener} that loads a web callback specified by the current menu button UI
 * element.
 */
public final class CallbackClickListener implements OnClickListener {
	
	/** The {@link tank} instance this {@code CallbackClickListener} belongs to. */
	private tank owner;
	
	/** An optional {@link OnClickListener} called after the callback has been loaded. */
	private final OnClickListener delegate;
	
	/**
	 * Constructs an instance of {@code CallbackClickListener}.
	 * 
	 * @param owner the {@link tank} instance this {@code CallbackClickListener} belongs to
	 * @param delegate the optional {@link OnClickListener} to call afterwards
	 */
	public CallbackClickListener(final tank owner, final OnClickListener delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public final void onClick(final View v) {
		this.owner.audioManager.playClickSound();
		
		final String callback = (String) v.getTag(R.id.menu_button_callback);
		
		if (callback != null) {
			// Loads the callback URL if the button has one.
			this.owner.webView.loadUrl(callback);
		}
		
		if (delegate != null) {
			delegate.onClick(v);
		}
	}
}

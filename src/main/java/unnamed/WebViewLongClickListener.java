package unnamed;

import android.view.View;
import android.view.View.OnLongClickListener;

import net.jalnedor.dev.tank.tank;

/**
 * An {@link OnLongClickListener} that consumes every long press on the web view.
 */
public final class WebViewLongClickListener implements OnLongClickListener {

	/**
	 * Constructs an instance of {@code WebViewLongClickListener}.
	 *
	 * @param owner the {@link tank} instance this {@code WebViewLongClickListener}
	 *              belongs to
	 */
	public WebViewLongClickListener(final tank owner) {
	}

	@Override
	public final boolean onLongClick(final View v) {
		// Consumes the long press.
		return true;
	}
}

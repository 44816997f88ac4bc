package unnamed;

import MisaDex.ADWebView;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

/**
 * A {@link SimpleOnGestureListener} for an {@link ADWebView} that consumes double taps, so they
 * do not zoom the page.
 */
public final class GestureListener extends SimpleOnGestureListener {

	/**
	 * Constructs an instance of {@code GestureListener}.
	 *
	 * @param view the {@link ADWebView} this {@code GestureListener} belongs to
	 */
	public GestureListener(final ADWebView view) {
	}

	@Override
	public final boolean onDoubleTap(final MotionEvent e) {
		// Consumes the double tap.
		return true;
	}

	@Override
	public final boolean onDoubleTapEvent(final MotionEvent e) {
		// Consumes every event of the double tap.
		return true;
	}
}

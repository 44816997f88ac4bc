package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import net.jalnedor.dev.tank.tank;

/**
 * An {@link OnTouchListener} that consumes every touch event.
 */
public final class ConsumeTouchListener implements OnTouchListener {

	/**
	 * Constructs an instance of {@code ConsumeTouchListener}.
	 *
	 * @param owner the {@link tank} instance this {@code ConsumeTouchListener}
	 *              belongs to
	 */
	public ConsumeTouchListener(final tank owner) {
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Consumes the touch event.
		return true;
	}
}

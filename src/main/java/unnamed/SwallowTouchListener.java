package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import net.jalnedor.dev.tank.tank;

/**
 * An {@link OnTouchListener} that consumes every touch event.
 */
public final class SwallowTouchListener implements OnTouchListener {
	
	/**
	 * Constructs an instance of {@code SwallowTouchListener}.
	 * 
	 * @param owner the {@link tank} instance this {@code SwallowTouchListener}
	 *              belongs to
	 */
	public SwallowTouchListener(final tank owner) {
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// This touch event is consumed.
		return true;
	}
	
}

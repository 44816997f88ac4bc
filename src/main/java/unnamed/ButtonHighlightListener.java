package unnamed;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageButton;

import com.norvitra.shingun.R;

import net.jalnedor.dev.tank.tank;

/**
 * An {@link OnTouchListener} that shows the highlighted image of a button while it is pressed
 * and its normal image once the touch ends, unless the button is tagged as disabled.
 */
public final class ButtonHighlightListener implements OnTouchListener {
	
	/**
	 * Constructs an instance of {@code ButtonHighlightListener}.
	 * 
	 * @param owner the {@link tank} instance this {@code ButtonHighlightListener}
	 *              belongs to
	 */
	public ButtonHighlightListener(final tank owner) {
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if (v.getTag(R.id.menu_button_disable) == null || !(Boolean) v.getTag(R.id.menu_button_disable)) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Change the button image to the highlight version.
				((ImageButton) v).setImageDrawable((Drawable) v.getTag(R.id.menu_button_pic_highlight));
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				// Change the button image back to the normal version.
				((ImageButton) v).setImageDrawable((Drawable) v.getTag(R.id.menu_button_pic));
			}
		}

		return false;
	}
}

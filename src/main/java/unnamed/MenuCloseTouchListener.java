/*
 * Swaps the close button's image between its pressed and normal drawables as a touch goes down and
 * ends, without consuming the event.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import net.jalnedor.dev.tank.tank;

public final class MenuCloseTouchListener implements View.OnTouchListener
{
    public MenuCloseTouchListener(tank owner)
    {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        // Returning false lets the button's own click handling still receive the touch. A cancel
        // resets the image just as a release does, so an aborted press does not stay highlighted.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            ((ImageButton)view).setImageResource(
                com.norvitra.shingun.R.drawable.menu_close_h);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP ||
            event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            ((ImageButton)view).setImageResource(
                com.norvitra.shingun.R.drawable.menu_close);
        }
        return false;
    }
}

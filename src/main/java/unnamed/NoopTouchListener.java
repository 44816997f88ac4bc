/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * and click handling does not receive it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import net.jalnedor.dev.tank.tank;

public final class NoopTouchListener implements View.OnTouchListener
{
    public NoopTouchListener(tank owner)
    {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }
}

/*
 * Swaps a shop item button between its pressed and normal drawables as a touch starts and ends,
 * leaving the event unconsumed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import net.jalnedor.dev.tank.tank;

public final class ShopItemTouchListener implements View.OnTouchListener
{
    public ShopItemTouchListener(tank owner)
    {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        // Returning false lets the button's click listener still fire. ACTION_CANCEL restores the
        // normal image, so a press that is dragged off does not stay highlighted.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            ((ImageButton)view).setImageResource(
                com.norvitra.shingun.R.drawable.menu_shop_item_h);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP ||
            event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            ((ImageButton)view).setImageResource(
                com.norvitra.shingun.R.drawable.menu_shop_item_n);
        }
        return false;
    }
}

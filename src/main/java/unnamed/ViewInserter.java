package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

/**
 * Adds a view to the activity's decor view, at the position and size its layout parameters
 * give.
 */
public final class ViewInserter
{
    private ViewInserter()
    {
    }

    public static void insert(Activity activity, View view, ViewGroup.LayoutParams params)
    {
        // The decor view is a FrameLayout: an absolute position becomes top-left margins.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
            params.width, params.height, Gravity.LEFT | Gravity.TOP);
        if (params instanceof AbsoluteLayout.LayoutParams)
        {
            frameParams.leftMargin = ((AbsoluteLayout.LayoutParams) params).x;
            frameParams.topMargin = ((AbsoluteLayout.LayoutParams) params).y;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, frameParams);
    }
}

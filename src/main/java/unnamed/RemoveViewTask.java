package unnamed;

import MisaDex.ADView;

import android.view.View;

import java.util.concurrent.Semaphore;

/**
 * When visible is true, execute leaves the view where it is.
 */
public final class RemoveViewTask extends ViewTask
{
    public RemoveViewTask(View view, Semaphore postEventSemaphore, boolean visible)
    {
        super(view, null);
        this.visible = visible;
    }

    @Override
    public final void execute()
    {
        if (!visible)
        {
            ADView.removeView(view);
        }
    }

    private boolean visible;
}

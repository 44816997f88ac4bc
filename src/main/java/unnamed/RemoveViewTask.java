package unnamed;

import MisaDex.ADView;

import android.view.View;

import java.util.concurrent.Semaphore;

/**
 * When hidden is true, execute leaves the view where it is.
 */
public final class RemoveViewTask extends ViewTask
{
    public RemoveViewTask(View view, Semaphore postEventSemaphore, boolean hidden)
    {
        super(view, null);
        this.hidden = hidden;
    }

    @Override
    public final void execute()
    {
        if (!hidden)
        {
            ADView.removeView(view);
        }
    }

    private boolean hidden;
}

package unnamed;

import android.view.View;

import java.util.concurrent.Semaphore;

/**
 * A UI-thread task on one view: run calls execute, then releases the semaphore, when there is
 * one, so a waiting thread can go on.
 */
public abstract class ViewTask implements Runnable
{
    public ViewTask(View view, Semaphore postEventSemaphore)
    {
        this.view = view;
        this.postEventSemaphore = postEventSemaphore;
    }

    public abstract void execute();

    @Override
    public final void run()
    {
        execute();
        if (postEventSemaphore != null)
        {
            postEventSemaphore.release();
        }
    }

    protected final View view;
    private final Semaphore postEventSemaphore;
}

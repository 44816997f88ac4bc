/*
 * Posts a StartVideoRunnable carrying this task, the name and both flags to the main thread's
 * looper, whatever thread calls run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class PlayVideoTask implements Runnable
{
    public PlayVideoTask(final String name,
        final boolean skip, final boolean dialog)
    {
        this.name = name;
        this.skip = skip;
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        // A new Handler is made on each run, and the 500 ms delay counts from that call.
        new Handler(Looper.getMainLooper()).postDelayed(
            new StartVideoRunnable(this, name, skip, dialog), 500);
    }

    private final String name;
    private final boolean skip, dialog;
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Whatever thread runs this, the video starts on the main looper.
 */
public final class DelayedCallTask implements Runnable
{
    public DelayedCallTask(final String url,
        final boolean fullscreen, final boolean record)
    {
        this.url = url;
        this.fullscreen = fullscreen;
        this.record = record;
    }

    @Override
    public final void run()
    {
        // The video starts 500 ms after this posts, not immediately.
        new Handler(Looper.getMainLooper()).postDelayed(
            new DelayedCallRunnable(this, url, fullscreen, record), 500);
    }

    private final String url;
    private final boolean fullscreen, record;
}

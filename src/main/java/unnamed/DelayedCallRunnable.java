package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Runs on the main looper and starts the video with the captured arguments.
 */
final class DelayedCallRunnable implements Runnable
{
    DelayedCallRunnable(DelayedCallTask task,
        final String url, final boolean fullscreen, final boolean record)
    {
        this.url = url;
        this.fullscreen = fullscreen;
        this.record = record;
    }

    @Override
    public final void run()
    {
        tank.instance.startVideo(url, fullscreen, record);
    }

    private final String url;
    private final boolean fullscreen, record;
}

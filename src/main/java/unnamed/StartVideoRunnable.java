package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Runs on the main looper and starts the video with the captured arguments.
 */
final class StartVideoRunnable implements Runnable
{
    StartVideoRunnable(PlayVideoTask task,
        final String name, final boolean skip, final boolean dialog)
    {
        this.name = name;
        this.skip = skip;
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        tank.instance.startVideo(name, skip, dialog);
    }

    private final String name;
    private final boolean skip, dialog;
}

package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Plays the background music at the stored path through queuePlayBgm on the shared instance.
 */
public final class PlayBgmTask implements Runnable
{
    public PlayBgmTask(final String path, final boolean loop)
    {
        this.path = path;
        this.loop = loop;
    }

    @Override
    public final void run()
    {
        tank.instance.queuePlayBgm(path, loop);
    }

    private final String path;
    private final boolean loop;
}

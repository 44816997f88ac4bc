package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Plays the effect at the stored path under its key through queuePlayEffect on the shared instance.
 */
public final class PlayEffectTask implements Runnable
{
    public PlayEffectTask(final String key, final String path, final boolean loop)
    {
        this.key = key;
        this.path = path;
        this.loop = loop;
    }

    @Override
    public final void run()
    {
        tank.instance.queuePlayEffect(key, path, loop);
    }

    private final String key;
    private final String path;
    private final boolean loop;
}

package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Stops the effect stored under this path through stopEffect.
 */
public final class DeferredStopEffectTask implements Runnable
{
    public DeferredStopEffectTask(final tank extension, final String bgPath)
    {
        this.tank = extension;
        this.path = bgPath;
    }

    public final void run()
    {
        this.tank.audioManager.stopEffect(this.path);
    }

    private tank tank;
    private final String path;
}

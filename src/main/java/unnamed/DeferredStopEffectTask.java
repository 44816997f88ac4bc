package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Stops the effect stored under this key through stopEffect.
 */
public final class DeferredStopEffectTask implements Runnable
{
    public DeferredStopEffectTask(final tank owner, final String key)
    {
        this.tank = owner;
        this.key = key;
    }

    public final void run()
    {
        this.tank.audioManager.stopEffect(this.key);
    }

    private tank tank;
    private final String key;
}

package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Stops the effect stored under the key through queueStopEffect on the shared instance.
 */
public final class StopEffectTask implements Runnable
{
    public StopEffectTask(final String key)
    {
        this.key = key;
    }

    @Override
    public final void run()
    {
        tank.instance.queueStopEffect(key);
    }

    private final String key;
}

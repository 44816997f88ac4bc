package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Stops all sound effects through stopAllEffects on the shared instance.
 */
public final class StopAllEffectTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.stopAllEffects();
    }
}

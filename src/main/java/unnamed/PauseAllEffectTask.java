package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Pauses all sound effects through pauseAllEffects on the shared instance.
 */
public final class PauseAllEffectTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.pauseAllEffects();
    }
}

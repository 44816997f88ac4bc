package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Resumes the paused sound effects through resumeAllEffects on the shared instance.
 */
public final class ResumeAllEffectTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.resumeAllEffects();
    }
}

package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Resumes the paused sound effects through resumeAllMusic on the shared instance.
 */
public final class ResumeAllEffectTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.resumeAllMusic();
    }
}

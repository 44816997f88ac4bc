package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Resumes the background music through resumeMusicPlayer on the shared instance.
 */
public final class ResumeBgmTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.resumeMusicPlayer();
    }
}

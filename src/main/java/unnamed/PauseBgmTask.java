package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Pauses the background music through pauseMusicPlayer on the shared instance.
 */
public final class PauseBgmTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.pauseMusicPlayer();
    }
}

package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Stops the background music through queueStopBgm on the shared instance.
 */
public final class StopBgmTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.queueStopBgm();
    }
}

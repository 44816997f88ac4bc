package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Stops the background music through queueMenuAction on the shared instance.
 */
public final class StopBgmTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.queueMenuAction();
    }
}

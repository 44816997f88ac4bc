package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Runs tank.access$15 on the shared tank instance when executed.
 */
public final class TankAccess15Task implements Runnable
{
    public final void run()
    {
        tank.access$15(tank.instance);
    }
}

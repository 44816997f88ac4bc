package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Runs tank.access$16 on the shared tank instance when executed.
 */
public final class TankAccess16Task implements Runnable
{
    public final void run()
    {
        tank.access$16(tank.instance);
    }
}

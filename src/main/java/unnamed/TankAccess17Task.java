package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Runs tank.access$17 on the shared tank instance when executed.
 */
public final class TankAccess17Task implements Runnable
{
    public final void run()
    {
        tank.access$17(tank.instance);
    }
}

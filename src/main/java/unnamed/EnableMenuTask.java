package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Enables the web menu of the shared tank instance when this runs.
 */
public final class EnableMenuTask implements Runnable
{
    public final void run()
    {
        tank.enableWebMenu(tank.instance);
    }
}

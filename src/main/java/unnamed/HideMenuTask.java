package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Hides the web menu of the shared tank instance when this runs.
 */
public final class HideMenuTask implements Runnable
{
    public final void run()
    {
        tank.hideWebMenu(tank.instance);
    }
}

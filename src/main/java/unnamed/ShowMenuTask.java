package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Shows the web menu of the shared tank instance when this runs.
 */
public final class ShowMenuTask implements Runnable
{
    public final void run()
    {
        tank.showWebMenu(tank.instance);
    }
}

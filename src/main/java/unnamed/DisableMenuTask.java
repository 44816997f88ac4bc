package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Disables the web menu of the shared tank instance when this runs.
 */
public final class DisableMenuTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.disableWebMenu(tank.instance);
    }
}

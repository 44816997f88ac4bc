/*
 * Calls the static tank.shopCallback when run.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

public final class ShopCallbackTask implements Runnable
{
    public ShopCallbackTask(tank owner)
    {
    }

    public final void run()
    {
        tank.shopCallback();
    }
}

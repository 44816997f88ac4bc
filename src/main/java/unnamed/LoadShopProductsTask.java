/*
 * Calls loadShopProducts on the shared tank instance when run.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

public final class LoadShopProductsTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.loadShopProducts();
    }
}

/*
 * Calls the static tank.buyCrystalCallback when run; PurchaseResultTask queues it after a
 * successful purchase.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

final class BuyCrystalCallbackTask implements Runnable
{
    BuyCrystalCallbackTask(PurchaseResultTask task)
    {
    }

    @Override
    public final void run()
    {
        tank.buyCrystalCallback();
    }
}

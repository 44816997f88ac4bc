/*
 * Stores fetched product details on the tank and clears queryingProducts. It then runs and clears
 * every runnable queued while details were missing, such as a SkuPriceTask parked by
 * PurchaseResultTask.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

public final class SetStateTask implements Runnable
{
    public SetStateTask(tank owner,
        final String productDetailsJson)
    {
        this.tank = owner;
        this.value = productDetailsJson;
    }

    public final void run()
    {
        tank.queryingProducts = false;
        tank.productDetailsJson = value;

        for (int i = 0; i < tank.pendingRunnables.size(); ++i)
        {
            Runnable runnable = tank.pendingRunnables.get(i);
            runnable.run();
        }
        tank.pendingRunnables.clear();
    }

    private tank tank;
    private final String value;
}

package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Calls showShop2 on the stored tank when this runs.
 */
public final class ShowShopLayerTask implements Runnable
{
    public ShowShopLayerTask(tank extension)
    {
        this.tank = extension;
    }

    public final void run()
    {
        tank.showShop2();
    }

    private tank tank;
}

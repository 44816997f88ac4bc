package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Calls showShopLayer on the stored tank when this runs.
 */
public final class ShowShopLayerTask implements Runnable
{
    public ShowShopLayerTask(tank owner)
    {
        this.tank = owner;
    }

    public final void run()
    {
        tank.showShopLayer();
    }

    private tank tank;
}

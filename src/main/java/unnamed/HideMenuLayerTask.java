/*
 * Calls hideMenuLayer on the shared tank instance when run.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

public final class HideMenuLayerTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.hideMenuLayer();
    }
}

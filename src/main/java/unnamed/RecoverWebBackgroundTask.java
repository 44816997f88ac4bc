package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Puts back the backgrounds behind the web view of the shared tank instance.
 */
public final class RecoverWebBackgroundTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.setBackgroundRemoved(false);
    }
}

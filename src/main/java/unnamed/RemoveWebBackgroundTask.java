package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Removes the backgrounds behind the web view of the shared tank instance.
 */
public final class RemoveWebBackgroundTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.setBackgroundRemoved(true);
    }
}

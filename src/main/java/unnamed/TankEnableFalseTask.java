package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Turns the launch background off for the shared tank instance.
 */
public final class TankEnableFalseTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.setLaunchBackground(false);
    }
}

package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Turns the launch background on for the shared tank instance.
 */
public final class TankEnableTrueTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.setLaunchBackground(true);
    }
}

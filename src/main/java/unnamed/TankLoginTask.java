/*
 * Calls the static tank.login when run.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

public final class TankLoginTask implements Runnable
{
    public TankLoginTask(tank owner)
    {
    }

    public final void run()
    {
        tank.login();
    }
}

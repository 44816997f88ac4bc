package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Tells the engine that back was pressed over the web layer; it holds no state.
 */
public final class KeyBackTask implements Runnable
{
    public KeyBackTask(tank owner)
    {
    }

    public final void run()
    {
        tank.popExitCallback();
    }
}

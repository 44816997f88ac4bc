package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Passes the stored state to highlightMenuButton on the shared instance.
 */
public final class TankSetTask implements Runnable
{
    public TankSetTask(final int state)
    {
        this.state = state;
    }

    @Override
    public final void run()
    {
        tank.instance.highlightMenuButton(state);
    }

    private final int state;
}

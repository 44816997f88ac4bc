package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Passes source and callback to fetchIdentifiers on the shared instance.
 */
public final class TankTwoStringTask implements Runnable
{
    public TankTwoStringTask(final String source,
        final String callback)
    {
        this.source = source;
        this.callback = callback;
    }

    public final void run()
    {
        tank.instance.fetchIdentifiers(source, callback);
    }

    private final String source, callback;
}

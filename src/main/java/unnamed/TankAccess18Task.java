package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Runs tank.access$18 with the stored url on the shared instance.
 */
public final class TankAccess18Task implements Runnable
{
    public TankAccess18Task(final String url)
    {
        this.url = url;
    }

    public final void run()
    {
        tank.access$18(tank.instance, url);
    }

    private final String url;
}

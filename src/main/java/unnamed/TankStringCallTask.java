package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Opens the stored url through openBrowser on the shared instance.
 */
public final class TankStringCallTask implements Runnable
{
    public TankStringCallTask(final String url)
    {
        this.url = url;
    }

    @Override
    public final void run()
    {
        tank.instance.openBrowser(url);
    }

    private final String url;
}

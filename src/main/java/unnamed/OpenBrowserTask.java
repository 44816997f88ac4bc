/*
 * Opens the stored url through openBrowser on the shared tank instance when run.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

public final class OpenBrowserTask implements Runnable
{
    public OpenBrowserTask(final String url)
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

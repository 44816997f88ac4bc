package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Hands the stored url to loadUrl on the shared instance.
 */
public final class WebUrlTask implements Runnable
{
    public WebUrlTask(final String url)
    {
        this.url = url;
    }

    @Override
    public final void run()
    {
        tank.instance.loadUrl(url);
    }

    private final String url;
}

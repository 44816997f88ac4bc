package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Posts the stored data to the stored url through postUrlData on the shared instance.
 */
public final class WebUrlDataTask implements Runnable
{
    public WebUrlDataTask(final String url, final String data)
    {
        this.url = url;
        this.data = data;
    }

    @Override
    public final void run()
    {
        tank.instance.postUrlData(url, data);
    }

    private final String url, data;
}

/*
 * Fetches the body at url through ADCommonUtilityAndroid.httpGet, saves its bytes to cachePath,
 * and then queues a ParseIdentifiersTask through runOnGLThread to parse the saved file. When the
 * fetch returns null, nothing is saved or queued.
 */
package unnamed;

import MisaDex.ADCommonUtilityAndroid;

import net.jalnedor.dev.tank.tank;

/**
 * Fetches with url as the request target and caches the body at cachePath.
 */
public final class DownloadIdentifiersTask implements Runnable
{
    public DownloadIdentifiersTask(tank owner,
        final String url, final String cachePath)
    {
        this.tank = owner;
        this.url = url;
        this.cachePath = cachePath;
    }

    public final void run()
    {
        String contents = ADCommonUtilityAndroid.httpGet(url);

        if (contents != null)
        {
            // getBytes with no argument encodes with the platform default charset.
            ADCommonUtilityAndroid.save(contents.getBytes(), cachePath);
            tank.runOnGLThread(new ParseIdentifiersTask(this, cachePath));
        }
    }

    private tank tank;
    private final String url;
    private final String cachePath;
}

package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Passes originalUrl and filepath to fetchIdentifiers on the shared instance.
 */
public final class FetchIdentifiersTask implements Runnable
{
    public FetchIdentifiersTask(final String originalUrl,
        final String filepath)
    {
        this.originalUrl = originalUrl;
        this.filepath = filepath;
    }

    public final void run()
    {
        tank.instance.fetchIdentifiers(originalUrl, filepath);
    }

    private final String originalUrl, filepath;
}

/*
 * Second step after DownloadIdentifiersTask: parses the file saved at cachePath through the static
 * tank.parseIdentifiersWithFile.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

final class ParseIdentifiersTask implements Runnable
{
    ParseIdentifiersTask(DownloadIdentifiersTask task,
        final String cachePath)
    {
        this.cachePath = cachePath;
    }

    public final void run()
    {
        tank.parseIdentifiersWithFile(cachePath);
    }

    private final String cachePath;
}

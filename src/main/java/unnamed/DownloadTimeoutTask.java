package unnamed;

import MisaDex.HTTPDownload;

/**
 * Tells the engine that one try of the download timed out.
 */
public final class DownloadTimeoutTask implements Runnable
{
    public DownloadTimeoutTask(final HTTPDownload download)
    {
        this.download = download;
    }

    @Override
    public final void run()
    {
        download.cDownloadTimeout();
    }

    private final HTTPDownload download;
}

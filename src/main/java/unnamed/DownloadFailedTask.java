package unnamed;

import MisaDex.HTTPDownload;

/**
 * Tells the engine that the download failed, with the last response code.
 */
public final class DownloadFailedTask implements Runnable
{
    public DownloadFailedTask(final HTTPDownload download, final int errorCode)
    {
        this.download = download;
        this.errorCode = errorCode;
    }

    @Override
    public final void run()
    {
        download.cDownloadFailed(errorCode);
    }

    private final HTTPDownload download;
    private final int errorCode;
}

/*
 * Holds an HTTPDownload and its downloaded bytes so that running this task later passes those
 * bytes to cDownloadSuccessed.
 */
package unnamed;

import MisaDex.HTTPDownload;

/**
 * Hands the downloaded body to the engine.
 */
public final class DownloadSuccessTask implements Runnable
{
    public DownloadSuccessTask(final HTTPDownload download, final byte[] bytes)
    {
        this.download = download;
        this.bytes = bytes;
    }

    @Override
    public final void run()
    {
        download.cDownloadSuccessed(bytes);
    }

    private final HTTPDownload download;
    /**
     * The array is stored without copying, so any change the caller makes before run reaches the
     * engine.
     */
    private final byte[] bytes;
}

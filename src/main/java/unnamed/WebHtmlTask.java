package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Hands the stored page to loadHtml on the shared instance.
 */
public final class WebHtmlTask implements Runnable
{
    public WebHtmlTask(final String data, final String baseUrl,
        final String mimeType, final String encoding, final String historyUrl)
    {
        this.data = data;
        this.baseUrl = baseUrl;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.historyUrl = historyUrl;
    }

    @Override
    public final void run()
    {
        tank.instance.loadHtml(data, baseUrl, mimeType, encoding, historyUrl);
    }

    private final String data, baseUrl, mimeType, encoding, historyUrl;
}

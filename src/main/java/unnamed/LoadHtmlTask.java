package unnamed;

import MisaDex.ADWebView;

/**
 * Loads the stored data into the web view with its base URL, MIME type, encoding and history
 * URL.
 */
public final class LoadHtmlTask implements Runnable
{
    public LoadHtmlTask(final ADWebView view, final String data,
        final String baseUrl, final String mimeType,
        final String encoding, final String historyUrl)
    {
        this.view = view;
        this.data = data;
        this.baseUrl = baseUrl;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.historyUrl = historyUrl;
    }

    @Override
    public final void run()
    {
        view.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    private final ADWebView view;
    private final String data;
    private final String baseUrl;
    private final String mimeType;
    private final String encoding;
    private final String historyUrl;
}

package unnamed;

import MisaDex.ADWebViewClient;

import android.webkit.WebView;

/**
 * Hands a page finish to the engine, with the client's delegate at the time it runs.
 */
public final class PageFinishedTask implements Runnable
{
    public PageFinishedTask(final ADWebViewClient client, final WebView view,
        final String url)
    {
        this.client = client;
        this.view = view;
        this.url = url;
    }

    @Override
    public final void run()
    {
        client.cppOnPageFinished(ADWebViewClient.getCppDelegate(client), view, url);
    }

    private final ADWebViewClient client;
    private final WebView view;
    private final String url;
}

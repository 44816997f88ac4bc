package unnamed;

import MisaDex.ADWebViewClient;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Hands a page start to the engine, with the client's delegate at the time it runs.
 */
public final class PageStartedTask implements Runnable
{
    public PageStartedTask(final ADWebViewClient client, final WebView view,
        final String url, final Bitmap favicon)
    {
        this.client = client;
        this.view = view;
        this.url = url;
        this.favicon = favicon;
    }

    @Override
    public final void run()
    {
        client.cppOnPageStarted(ADWebViewClient.getCppDelegate(client), view, url, favicon);
    }

    private final ADWebViewClient client;
    private final WebView view;
    private final String url;
    private final Bitmap favicon;
}

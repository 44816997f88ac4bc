package unnamed;

import MisaDex.ADWebViewClient;

import android.webkit.WebView;

/**
 * Tells the engine that a link is about to load, with the client's delegate at the time it
 * runs. The engine's answer is not used: the client decides on its own.
 */
public final class UrlOverrideTask implements Runnable
{
    public UrlOverrideTask(final ADWebViewClient client, final WebView view,
        final String url)
    {
        this.client = client;
        this.view = view;
        this.url = url;
    }

    @Override
    public final void run()
    {
        client.cppShouldOverrideUrlLoading(ADWebViewClient.getCppDelegate(client), view, url);
    }

    private final ADWebViewClient client;
    private final WebView view;
    private final String url;
}

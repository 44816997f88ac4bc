package unnamed;

import MisaDex.ADWebViewClient;

import android.webkit.WebView;

/**
 * Hands a resource load to the engine, with the client's delegate at the time it runs.
 */
public final class ResourceLoadedTask implements Runnable
{
    public ResourceLoadedTask(final ADWebViewClient client, final WebView view,
        final String url)
    {
        this.client = client;
        this.view = view;
        this.url = url;
    }

    @Override
    public final void run()
    {
        client.cppOnLoadResource(ADWebViewClient.getCppDelegate(client), view, url);
    }

    private final ADWebViewClient client;
    private final WebView view;
    private final String url;
}

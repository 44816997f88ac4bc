/*
 * Stores a load error's code, description and failing URL with the client and view, and on run
 * calls the client's cppOnReceivedError with the view and those three values.
 */
package unnamed;

import MisaDex.ADWebViewClient;

import android.webkit.WebView;

/**
 * Hands a load error to the engine, with the client's delegate at the time it runs.
 */
public final class ReceivedErrorTask implements Runnable
{
    public ReceivedErrorTask(final ADWebViewClient client, final WebView view,
        final int errorCode, final String description, final String failingUrl)
    {
        this.client = client;
        this.view = view;
        this.errorCode = errorCode;
        this.description = description;
        this.failingUrl = failingUrl;
    }

    @Override
    public final void run()
    {
        // The delegate is read only here, so a change made between construction and run is the one
        // that gets passed.
        client.cppOnReceivedError(ADWebViewClient.getCppDelegate(client), view,
            errorCode, description, failingUrl);
    }

    private final ADWebViewClient client;
    private final WebView view;
    private final int errorCode;
    private final String description;
    private final String failingUrl;
}

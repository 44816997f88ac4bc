package unnamed;

import MisaDex.ADWebView;

/**
 * Loads the stored URL into the web view.
 */
public final class LoadUrlTask implements Runnable
{
    public LoadUrlTask(final ADWebView view, final String url)
    {
        this.view = view;
        this.url = url;
    }

    @Override
    public final void run()
    {
        view.loadUrl(url);
    }

    private final ADWebView view;
    private final String url;
}

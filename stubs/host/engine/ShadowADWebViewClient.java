/*
 * Stand-in for the native engine's web view delegate behind ADWebViewClient's cpp* methods:
 * records each page event with the delegate it was sent to; the engine lets every link load.
 */
package engine;

import android.graphics.Bitmap;
import android.webkit.WebView;

import MisaDex.ADWebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ADWebViewClient.class)
public class ShadowADWebViewClient {

    @Implementation
    protected void cppOnLoadResource(long delegate, WebView view, String url) {
        EngineCalls.record("cppOnLoadResource", delegate, url);
    }

    @Implementation
    protected void cppOnPageStarted(long delegate, WebView view, String url, Bitmap favicon) {
        EngineCalls.record("cppOnPageStarted", delegate, url);
    }

    @Implementation
    protected void cppOnPageFinished(long delegate, WebView view, String url) {
        EngineCalls.record("cppOnPageFinished", delegate, url);
    }

    @Implementation
    protected void cppOnReceivedError(long delegate, WebView view, int errorCode, String description,
            String failingUrl) {
        EngineCalls.record("cppOnReceivedError", delegate, errorCode, description, failingUrl);
    }

    @Implementation
    protected boolean cppShouldOverrideUrlLoading(long delegate, WebView view, String url) {
        EngineCalls.record("cppShouldOverrideUrlLoading", delegate, url);
        return false;
    }
}

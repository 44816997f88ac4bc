/*
 * A WebViewClient that forwards page and resource events to native code by posting task objects to
 * tank.instance's GL thread, each carrying this client. Before it forwards a resource or
 * page-start event, it tests the URL against two query-parameter patterns and stops the load
 * instead when either one matches. The verdict for each URL is cached. A load error replaces the
 * page with about:blank while errorPageShown is false.
 */
package MisaDex;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.HashSet;

import net.jalnedor.dev.tank.tank;

import unnamed.PageFinishedTask;
import unnamed.PageStartedTask;
import unnamed.ReceivedErrorTask;
import unnamed.ResourceLoadedTask;
import unnamed.UrlOverrideTask;

public class ADWebViewClient  extends WebViewClient {
	private long cppDelegate;
	private boolean errorPageShown = false;
	private HashSet visitedUrls;
	/**
	 * Maps each URL seen to its Boolean ignore verdict; entries are never removed.
	 */
	private HashMap ignoredUrls;
	
	public ADWebViewClient(long cppDelegate) {
		this.cppDelegate = cppDelegate;
		this.visitedUrls = new HashSet();
		this.ignoredUrls = new HashMap();
	}
	
	/**
	 * Static read of a client's current handle, which setCppDelegate may have changed since
	 * construction.
	 */
	public static long getCppDelegate(ADWebViewClient adWebClient) { return adWebClient.cppDelegate; }

	
	// Native method
	public native void cppOnLoadResource(long delegate,final WebView view, final String url);
	public native void cppOnPageStarted(long delegate,final WebView view, final String url, final Bitmap favicon);
	public native void cppOnPageFinished(long delegate,final WebView view, final String url);
	public native void cppOnReceivedError(long delegate,final WebView view, final int errorCode, final String description, final String failingUrl);
	public native boolean cppShouldOverrideUrlLoading(long delegate,final WebView view, final String url);		
	
	/**
	 * Delegate変更
	 * @param delegate
	 */
	public final void setCppDelegate(long delegate) {
		this.cppDelegate = delegate;
	}

	/**
	 * A true overrided skips the cache read, but the fresh verdict is still stored. Example:
	 * "x?r=battle/index" and "x?a=1&r=app/dummy" both yield true, while "x?q=r=battle/index" does
	 * not, because the pattern must follow ? or &.
	 */
	private boolean isIgnoredUrl(WebView view, String url, boolean overrided) {
		if(ignoredUrls.containsKey(url) && !overrided) {
			return (Boolean)ignoredUrls.get(url);
		}
		
		boolean ignore = false;
		
		// ignore battle url
		if(url.indexOf("?r=battle/index")>=0 || url.indexOf("&r=battle/index")>=0)
		{
			ignore = true;
		}
		// ignore dummy url
		if(url.indexOf("?r=app/dummy")>=0
		|| url.indexOf("&r=app/dummy")>=0) {
			ignore = true;
		}
		
		ignoredUrls.put(url, ignore);
		return ignore;
	}
	
	/**
	 * リソースのロードを検知します
	 */
	@Override
	public void onLoadResource(WebView view, String url) {
		// stopLoading halts the whole page load, not just this resource, and no native task is
		// posted for an ignored URL.
		if(isIgnoredUrl(view, url, false)) {
			view.stopLoading();
		} else {
			super.onLoadResource(view, url);
			tank.instance.runOnGLThread(new ResourceLoadedTask(this,view,url));
		}
	}

	
	/**
	 * URLロード開始を検知します
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if(isIgnoredUrl(view, url, false)) {
			view.stopLoading();
		} else {
			super.onPageStarted(view, url, favicon);
			tank.instance.runOnGLThread(new PageStartedTask(this,view,url,favicon));
		}
	}
	/**
	 * URLロード完了を検知します
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		// visitedUrls is emptied on every finished page.
		visitedUrls.clear();
		super.onPageFinished(view, url);
		tank.instance.runOnGLThread(new PageFinishedTask(this,view,url));
	}

		
	/**
	 * URLロード失敗を検知します
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Posting the native error task below happens whether or not the blank page was loaded.
		if(!errorPageShown) {
			view.stopLoading();
			view.loadUrl("about:blank");
		}
		tank.instance.runOnGLThread(new ReceivedErrorTask(this,view,errorCode,description,failingUrl));
	}
		
	/**
	 * リンククリックによるページ遷移を通知します
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The native task is posted before the verdict is computed and in every case. Returning
		// true cancels navigation to an ignored URL; false lets the WebView load it.
		tank.instance.runOnGLThread(new UrlOverrideTask(this,view,url));
		return isIgnoredUrl(view, url, true);
	}

	/**
	 * エラー画面遷移フラグをリセットする
	 */
	public final void resetErrorPage(boolean forcedReset) {
		errorPageShown = false;
	}
		

}

/*
 * A WebView subclass that filters touch input: a press that lands within the platform double-tap
 * timeout after the last accepted release is dropped before it reaches the WebView. It can also
 * feed every event to a gesture detector. The static helpers take an untyped view reference, cast
 * it, and post URL or HTML loads to the UI thread of the activity returned by
 * ADCommonUtilityAndroid. They log any exception instead of throwing it. Only the constructor that
 * takes a native delegate handle installs an ADWebViewClient, so getClient and changeCppDelegate
 * rely on a view built that way.
 */
package MisaDex;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.GestureListener;
import unnamed.Logger;
import unnamed.LoadHtmlTask;
import unnamed.LoadUrlTask;

public class ADWebView extends WebView {
	/**
	 * When true, each event is also passed to the gesture detector; the timing filter in
	 * dispatchTouchEvent runs whatever this holds.
	 */
	private boolean disableDoubleTap = true;
	/**
	 * Wall-clock time in milliseconds of the release that ended the last accepted press; the
	 * initial 0 lets the first press through.
	 */
	private long lastTapTime = 0L;
	/**
	 * Set by an accepted press and cleared by its release, so only releases of presses that passed
	 * the filter move lastTapTime forward.
	 */
	private boolean touching = false;

	private ADWebViewClient webViewClient;
	private GestureDetector gestureDetector = null;

	public ADWebView(Context context) {
		super(context);
		this.gestureDetector = new GestureDetector(context, new GestureListener(this));
	}

	public ADWebView(Context context, long cppDelegate ) {
		super(context);
		this.gestureDetector = new GestureDetector(context, new GestureListener(this));
		this.webViewClient = new ADWebViewClient(cppDelegate);
		this.setWebViewClient(this.webViewClient);
	}

	public ADWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gestureDetector = new GestureDetector(context, new GestureListener(this));
	}

	public ADWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.gestureDetector = new GestureDetector(context, new GestureListener(this));
	}
	//Extend ontouch
	@Override
	public boolean dispatchTouchEvent (MotionEvent event)
	{
		boolean ret = true;

		// double taping disabled ( default enable )
		if(disableDoubleTap)
		{
			this.gestureDetector.onTouchEvent(event);
		}
		if((event.getAction() == MotionEvent.ACTION_UP) && (this.touching == true)) {
			lastTapTime = System.currentTimeMillis();
			this.touching = false;	
		}
		// A press within the timeout returns true without calling super and leaves touching false,
		// so its own release does not restart the window. For example, with a 300 ms timeout and a
		// release at t=1000, presses are swallowed until t=1300.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// swallow a second touch that follows within the double tap timeout
			if((System.currentTimeMillis() - lastTapTime) <= ViewConfiguration.getDoubleTapTimeout())
			{
				return ret;
			}
			this.touching = true;	
		}
		ret = super.dispatchTouchEvent(event);
		return ret;
	}
	public void setDisableDoubleTap(boolean disable)
	{
		this.disableDoubleTap = disable;
	}
	
	/**
	 * Reads from the process-wide CookieManager, so no view instance is needed.
	 */
	public static String getCookie(String url) {
		return CookieManager.getInstance().getCookie(url);
	}
	 
	public final ADWebViewClient getClient() {
		return this.webViewClient;
	}
	
	/**
	 * Replaces the handle on this view's client; the view must have been built with the delegate
	 * constructor.
	 */
	public static void changeCppDelegate(Object webView, long cppDelegate)
	{
		((ADWebView)webView).webViewClient.setCppDelegate(cppDelegate);
	}
	
	public AtomicBoolean ready = new AtomicBoolean(false);
	public AtomicLong requestCount = new AtomicLong(0);
	
	/**
	 * A reference that is not an ADWebView fails the cast, and the ClassCastException is caught
	 * and logged rather than reaching the caller.
	 */
	public static void go(Object webView, final String url) {
		try{
			Activity activity = ADCommonUtilityAndroid.getContext();
			ADWebView adWebView = (ADWebView)webView;

			activity.runOnUiThread(new LoadUrlTask(adWebView, url));
		}catch(final Exception e){
			Logger.logException(e);
		}
	}
	public static void loadHTML(Object webView, final String data,
							  final String baseUrl,
							  final String mimeType,
							  final String encoding,
							  final String historyUrl)
	{
		 
		try{
			Activity activity = ADCommonUtilityAndroid.getContext();
			ADWebView adWebView = (ADWebView)webView;
			
			activity.runOnUiThread(new LoadHtmlTask(adWebView,
                    data,
                    baseUrl,
                    mimeType,
                    encoding,
                    historyUrl));
		}catch(final Exception e){
			Logger.logException(e);
		}
	}

	public static Object create(long cppDelegate) {
		return null;
	}

}

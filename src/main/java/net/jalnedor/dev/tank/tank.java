/*
 * Runs a cocos2d-x game activity and places an Android view layer over its GL view. That layer
 * holds a web view, a bottom menu bar with a sliding sub-menu row, a loading animation, a text
 * input dialog and a shop overlay. Native code calls the static methods at the end of the class,
 * and most of them hand their arguments to a task posted on the UI thread through the shared
 * instance. Billing and push registration go through libExtension, which onCreate configures and
 * which answers through onQueryOver, onPurchaseOver and onRegistered. Audio requests made while
 * the activity is paused wait in a list until onResume replays them.
 */
package net.jalnedor.dev.tank;

import MisaDex.ADCommonUtilityAndroid;
import MisaDex.ADFileManagerAndroid;
import MisaDex.ADWebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvitra.shingun.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Semaphore;

import net.jalnedor.dev.libExtension.libExtension;

import org.apache.http.util.EncodingUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityTracker;
import unnamed.AudioController;
import unnamed.CallbackListener;
import unnamed.CommonUtilities;
import unnamed.ConsumeTouchListener;
import unnamed.PlayVideoTask;
import unnamed.Logger;
import unnamed.PurchaseData;
import unnamed.RegistrationListener;
import unnamed.TankInitRunnable;
import unnamed.TankLowMemoryCallback;
import unnamed.WebViewZoomFocusListener;
import unnamed.TankMenuClickListener;
import unnamed.ButtonHighlightListener;
import unnamed.CallbackClickListener;
import unnamed.AnimationVisibilityListener;
import unnamed.AnimationHiddenListener;
import unnamed.IgnoreTouchListener;
import unnamed.SwallowTouchListener;
import unnamed.InputSubmitListener;
import unnamed.SubmitButtonListener;
import unnamed.RegisterWithServerTask;
import unnamed.HideMenuTask;
import unnamed.EnableMenuTask;
import unnamed.DisableMenuTask;
import unnamed.UpdateMenuTask;
import unnamed.HighlightMenuButtonTask;
import unnamed.LoadShopProductsTask;
import unnamed.OpenBrowserTask;
import unnamed.ShowInputDialogTask;
import unnamed.RequestExitTask;
import unnamed.VideoCallbackTask;
import unnamed.OpenGateTask;
import unnamed.RemoveWebBackgroundTask;
import unnamed.RecoverWebBackgroundTask;
import unnamed.SetWebHardwareAcceleratedTask;
import unnamed.HideMenuLayerTask;
import unnamed.ShowMenuLayerTask;
import unnamed.ShowLoadingTask;
import unnamed.HideLoadingTask;
import unnamed.AlertDialogTask;
import unnamed.RunJavascriptTask;
import unnamed.TankLoginTask;
import unnamed.PurchaseResultTask;
import unnamed.ShopCallbackTask;
import unnamed.NoopTouchListener;
import unnamed.MenuCloseTouchListener;
import unnamed.ShopButtonClickListener;
import unnamed.ShopItemTouchListener;
import unnamed.PurchaseClickListener;
import unnamed.ShowShopLayerTask;
import unnamed.RequestIdentifiersTask;
import unnamed.DownloadIdentifiersTask;
import unnamed.PlaySoundEffectTask;
import unnamed.SetStateTask;
import unnamed.PlayBgmTask;
import unnamed.PlayBgmPreparedTask;
import unnamed.StopBgmTask;
import unnamed.DeferredStopEffectTask;
import unnamed.DeferredStopBgmTask;
import unnamed.TankExitAnswerListener;
import unnamed.SetGoldAmountTask;
import unnamed.FetchIdentifiersTask;
import unnamed.QueryProductDetailsTask;
import unnamed.SaveHotListTask;
import unnamed.SaveTitleListTask;
import unnamed.ShowMenuTask;
import unnamed.KeepScreenOnTask;
import unnamed.KeepScreenOffTask;
import unnamed.WebHtmlTask;
import unnamed.WebUrlTask;
import unnamed.WebUrlDataTask;
import unnamed.SetEffectMutedTask;
import unnamed.SetEffectVolumeTask;
import unnamed.PlayEffectTask;
import unnamed.StopEffectTask;
import unnamed.StopAllEffectTask;
import unnamed.KeyBackTask;
import unnamed.PauseAllEffectTask;
import unnamed.ResumeAllEffectTask;
import unnamed.SetBgmMutedTask;
import unnamed.SetBgmVolumeTask;
import unnamed.PauseBgmTask;
import unnamed.ResumeBgmTask;
import unnamed.WebViewLongClickListener;

/**
 * Activity that also takes libExtension's billing callbacks and its registration callback; the
 * static bridge methods reach it only through the instance field.
 */
public class tank extends Cocos2dxActivity implements RegistrationListener,
		CallbackListener {
	// instance
	public static tank instance = null;
	public static boolean initialized = false;

	// single instance
	public AudioController audioManager = null; // 音效

	// design
	public float designWidth = 640;
	/**
	 * Design canvas in design units: 640 by 1136. getScale divides the usable screen width by
	 * designWidth, so a size of N design units becomes N times that scale in pixels.
	 */
	public float designHeight = 1136;
	/**
	 * Widest width-to-height ratio the content may use, 640/960 or about 0.667. On screens wider
	 * than that, getScreenWidth narrows the content to height times this ratio.
	 */
	private float aspectWidth = 640;
	private float aspectHeight = 960;
	/**
	 * Starts true, so audio tasks queued before the first onResume are held in pendingOnResume
	 * rather than run at once.
	 */
	private boolean paused = true;

	// layout
	private FrameLayout rootLayout = null;
	/**
	 * Stays null until initLayout runs; initLayout uses that null as its guard, so the view tree
	 * is built only once.
	 */
	public FrameLayout contentLayout = null;
	/**
	 * Non-null only while the input dialog is attached. onKeyDown checks it first, so the back key
	 * closes the dialog before it acts on anything else.
	 */
	private FrameLayout inputLayer = null; // Input View
	public LinearLayout menuLayout = null; // Menu View
	private ImageView backgroundImage = null;
	public ADWebView webView = null;
	private Cocos2dxGLSurfaceView glView = null;

	// menu
	public LinearLayout menuRow = null;
	public LinearLayout subMenuRow = null;
	/**
	 * Maps a menu entry's position in the updateWebMenu JSON (an Integer key) to its button. The
	 * extra "more" button is never stored here.
	 */
	public HashMap menuButtons = null;
	/**
	 * Pixel sizes of the menu, icon, shop and loading images, filled in onCreate from the image
	 * bounds. They are always multiplied by getScale before use as layout sizes.
	 */
	private int menuButtonWidth = 0;
	public int menuButtonHeight = 0;
	private int closeButtonWidth = 0;
	private int closeButtonHeight = 0;
	private int icon01Width = 0;
	private int icon01Height = 0;
	private int icon02Width = 0;
	private int icon02Height = 0;
	private int shopItemWidth = 0;
	private int shopItemHeight = 0;
	private int titleWidth = 0;
	private int titleHeight = 0;
	private int loadingWidth = 0;
	private int loadingHeight = 0;
	public boolean ready = false;
	/**
	 * Set true when queryProductDetails sends an inventory query. While it is true, further
	 * queries are skipped.
	 */
	public boolean queryingProducts = false;
	/**
	 * Work that must wait for product details, such as showing the shop. queuePendingRunnable adds
	 * to it and then asks native code for product identifiers.
	 */
	public ArrayList<Runnable> pendingRunnables = new ArrayList<Runnable>();

	{
		new WebViewZoomFocusListener(this);
	}

	/**
	 * Black mask at 60% opacity laid over the menu row to block touches while the menu is
	 * disabled. disableWebMenu creates it once and reuses it each time after that.
	 */
	public FrameLayout overlayLayout = null;
	/**
	 * True while the mask is detached. enableWebMenu and disableWebMenu test it, so repeated calls
	 * never remove or add the mask twice.
	 */
	public boolean overlayHidden = true;

	// loading
	private int loadingGroupCount = 7;
	/**
	 * Loading animations come as 7 groups of 6 frames. showLoading builds the asset path from the
	 * two indexes; group 3, frame 2 gives loading/X3/X30002.png.
	 */
	private int loadingFrameCount = 6;
	/**
	 * List of groups, where each group is a list of frame Drawables. It is decoded on the first
	 * showLoading and kept for every later call, including after hideLoading.
	 */
	private ArrayList loadingFrames = null;
	private FrameLayout loadingLayout = null;
	private boolean loadingShown = false;

	// shop
	private FrameLayout shopLayout = null;
	/**
	 * These two views exist only while the shop is shown. hideShop sets them back to null, and
	 * setGoldAmount checks goldText before it writes to it.
	 */
	private LinearLayout shopList = null;
	private TextView goldText = null;
	/**
	 * JSON array of product objects. showShopLayer reads the keys identifier, title, desc and
	 * price from each object. While this is null the shop cannot open and loadShopProducts queues
	 * the request instead.
	 */
	public String productDetailsJson = null;
	/**
	 * Product identifier to purchase flag string, filled by setPurchasedFlags. A shop cell shows
	 * its medal icon only when the flag equals "1".
	 */
	private HashMap purchasedMap = null;
	/**
	 * Product identifier to display title, filled by setTitleOverrides. When an entry exists,
	 * showShopLayer uses it in place of the product's own title.
	 */
	private HashMap titleOverrides = null;
	/**
	 * Gold balance already formatted with thousands separators. It is kept here so a shop opened
	 * later shows the last value received.
	 */
	private String goldAmount = null;
	/**
	 * Runnables deferred by runWhenResumed while paused. onResume runs them in the order they were
	 * added and then empties the list.
	 */
	private ArrayList pendingOnResume = new ArrayList();
	/**
	 * Once requestExit sets this, later calls show no second exit dialog while it stays true.
	 */
	public boolean exitPending = false;

	// native
	public static native void alertCallback(int key, int position);

	public static native void videoCallback();

	public static native void buyCrystalCallback();

	public static native void requestIdentifiers();

	public static native void parseIdentifiersWithFile(String filepath);

	public static native void popExitCallback();

	public static native void inputCallback(String message);

	public static native void shopCallback();

	/**
	 * The native library supplies the two server URLs that onCreate passes to libExtension's
	 * config.
	 */
	static native String getGooglePlayUrl();

	static native String getGCMRegisterUrl();

	public static native void login();

	/**
	 * Handle passed to the ADWebView constructor in initLayout.
	 */
	static native long getGlobalWebViewDelegate();

	static {
		// Loads the "game" native library when the class is initialised, before any of the native
		// methods above can be called.
		System.loadLibrary("game");
	}

	/**
	 * Reads image sizes first, then creates audio and utilities and publishes the instance. After
	 * that it configures libExtension and sets its listeners, and only then starts billing setup
	 * and push registration, so the config and callbacks are in place before either starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.register(this);

		// calculate menu sizes from the menu images directly

		// menu background
		BitmapFactory.Options menuOptions = CommonUtilities
				.readAssetBounds(this,
						"header_and_menu/menu/more2.png");

		// close
		BitmapFactory.Options closeOptions = CommonUtilities
				.readResourceBounds(this, R.drawable.menu_close);

		// medal
		BitmapFactory.Options icon01Options = CommonUtilities
				.readResourceBounds(this, R.drawable.menu_icon01);

		// coin
		BitmapFactory.Options icon02Options = CommonUtilities
				.readResourceBounds(this, R.drawable.menu_icon02);

		// shop item background
		BitmapFactory.Options shopItemOptions = CommonUtilities
				.readResourceBounds(this, R.drawable.menu_shop_item_n);

		// shop title
		BitmapFactory.Options titleOptions = CommonUtilities
				.readResourceBounds(this, R.drawable.menu_title);

		// loading
		BitmapFactory.Options loadingOptions = CommonUtilities
				.readAssetBounds(this, "loading/X1/X10001.png");

		// Keeps raw pixel sizes from the image bounds. On a 1080x1920 screen the scale is 1080/640
		// = 1.6875, so a 100-pixel-tall menu image becomes a 168-pixel button.
		menuButtonWidth = menuOptions.outWidth;
		menuButtonHeight = menuOptions.outHeight;
		closeButtonWidth = closeOptions.outWidth;
		closeButtonHeight = closeOptions.outHeight;
		icon01Width = icon01Options.outWidth;
		icon01Height = icon01Options.outHeight;
		icon02Width = icon02Options.outWidth;
		icon02Height = icon02Options.outHeight;
		shopItemWidth = shopItemOptions.outWidth;
		shopItemHeight = shopItemOptions.outHeight;
		titleWidth = titleOptions.outWidth;
		titleHeight = titleOptions.outHeight;
		loadingWidth = loadingOptions.outWidth;
		loadingHeight = loadingOptions.outHeight;

		// init
		audioManager = new AudioController(this);
		ADCommonUtilityAndroid.init(this);
		// Published only here. A static bridge call made before this line would find instance
		// null.
		instance = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// ADCommonUtilityAndroid.init runs earlier in this method, so the user id passed here is
		// read after that setup.
		libExtension.initialize(this, ADCommonUtilityAndroid.userID());

		// set library config
		SortedMap<String, String> config = new TreeMap<String, String>();
		config.put("gcmServerUrl", getGCMRegisterUrl());
		config.put("gcmSenderId", "YOUR_GCM_SENDER_ID");
		config.put("appKey", "YOUR_APP_KEY");
		config.put(
				"iabPublicKey",
				"YOUR_IAB_PUBLIC_KEY");
		config.put("iabServerUrl", getGooglePlayUrl());

		libExtension.disableNativeMode(false);
		libExtension.loadConfig(config);

		// set callback listener
		libExtension.setCallbackListener(this);
		// This activity gets query and purchase results through CallbackListener and the
		// registration id through RegistrationListener.
		libExtension.setRegistrationListener(this);

		// set gcm retry
		libExtension.resetRetry(1);

		// set library log enabled
		libExtension.disableDebugLogging(false);

		// Started only after config, listeners, retry and logging are set, so any result they
		// produce reaches this activity.
		libExtension.startSetup();
		libExtension.startGcmRegistration();
	}

	protected void onDestroy() {
		super.onDestroy();
		ActivityTracker.unregister(this);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// libExtension gets the first chance at each activity result. Only results it does not
		// claim (a false return) go to the base activity.
		if (libExtension.handleActivityResult(requestCode, resultCode, data) == false) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onPurchaseOver(int result, PurchaseData data) {
		Logger.info("tank", "onPurchaseOver " + result);
		instance.runOnUiThread(new PurchaseResultTask(this, result, data));
	}

	@Override
	public final void onQueryOver(String details) {
		Logger.info("tank", "onQueryOver " + details);
		instance.runOnUiThread(new SetStateTask(this, details));
	}

	@Override
	public final void onRegistered(Context context, String registrationId) {
		new Thread(new RegisterWithServerTask(this, context, registrationId)).start();
	}

	/**
	 * Checks the new intent's extras in two separate tests, and both can fire for the same intent.
	 * The key "video callback" runs VideoCallbackTask on the GL thread. An "intent action" int
	 * with bit 1 set runs TankLoginTask: a value of 1, as openGate puts in its intent, passes,
	 * while 2 does not.
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("video callback")) {
			runOnGLThread(new VideoCallbackTask(this));
		}
		if (intent != null
				&& intent.getExtras() != null
				&& intent.getExtras().containsKey("intent action")
				&& (intent.getExtras().getInt("intent action") & 1) != 0) {
			runOnGLThread(new TankLoginTask(this));
		}
	}

	/**
	 * For the back key it takes the first case that applies: input dialog open, then shop open,
	 * then no web view (ask to exit), and otherwise it lets native code handle back on the GL
	 * thread. Each of these paths returns true, so the system never sees a back press. Every other
	 * key goes to the base activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (inputLayer != null) {
				hideInputDialog();
				showMenuLayer();
			} else if (isShopShowing()) {
				audioManager.playCancelSound();
				hideShop();
				showMenuLayer();
			} else if (webView == null) {
				requestExit();
			} else {
				runOnGLThread(new KeyBackTask(this));
			}
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	protected void onPause() {
		super.onPause();
		paused = true;
	}

	/**
	 * paused is cleared before the replay. A replayed task that calls runWhenResumed therefore
	 * runs at once instead of being added to the list that is being iterated.
	 */
	protected void onResume() {
		super.onResume();
		paused = false;

		for (Runnable task : (ArrayList<Runnable>) pendingOnResume) {
			task.run();
		}
		pendingOnResume.clear();
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		// Asks for an RGB 5-6-5 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glView = super.onCreateView();
		glView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glView;
	}

	/* Common methods */

	public final DisplayMetrics getDisplayMetrics() {
		// Builds a fresh DisplayMetrics on each call. getScreenWidth calls it up to three times.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric;
	}

	/**
	 * Pixels per design unit across the usable width. A 1080x1920 screen gives 1080/640 = 1.6875.
	 */
	public final float getScale() {
		return getScreenWidth() / designWidth;
	}

	public final float getAspectRatio() {
		return aspectWidth / aspectHeight;
	}

	/**
	 * Limits the usable width to the 640:960 ratio. A 1080x1920 screen has ratio 0.5625, which is
	 * not wider, so the full 1080 is kept. A 1600x2000 screen has ratio 0.8, which is wider, so it
	 * uses 2000 × 0.667 = 1333.
	 */
	private int getScreenWidth() {
		float screenAspectRatio = (float) getDisplayMetrics().widthPixels
				/ getDisplayMetrics().heightPixels;
		float aspectRatio = getAspectRatio();
		return screenAspectRatio > aspectRatio ? (int) (getDisplayMetrics().heightPixels * aspectRatio)
				: getDisplayMetrics().widthPixels;
	}

	/* Init */

	@SuppressLint("SetJavaScriptEnabled")
	public final void initLayout() {
		// Runs only on the first call; later calls see contentLayout already set and do nothing.
		if (contentLayout == null) {
			// webview size
			int webviewWidth = (int) Math.floor(designWidth
					* ADCommonUtilityAndroid.getScaleInPercent(designWidth,
							designHeight, getAspectRatio())
					* getDisplayMetrics().density / 100.0);
			int webviewHeight = (int) Math.floor(designHeight
					* ADCommonUtilityAndroid.getScaleInPercent(designWidth,
							designHeight, getAspectRatio())
					* getDisplayMetrics().density / 100.0);

			// root layout
			rootLayout = new FrameLayout(this);
			rootLayout.setBackgroundResource(R.drawable.launch_bg);
			addContentView(rootLayout, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT));

			// content layer
			contentLayout = new FrameLayout(this);
			rootLayout.addView(contentLayout);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout
					.getLayoutParams();
			params.width = getScreenWidth();
			params.height = FrameLayout.LayoutParams.MATCH_PARENT;
			params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
			contentLayout.setLayoutParams(params);

			// background
			backgroundImage = new ImageView(this);
			backgroundImage.setImageResource(R.drawable.game_bg);
			backgroundImage.setPadding(0, 0, 0, 0);
			backgroundImage.setBackgroundColor(Color.TRANSPARENT);
			backgroundImage.setScaleType(ScaleType.FIT_XY);
			contentLayout.addView(backgroundImage);
			FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) backgroundImage
					.getLayoutParams();
			backgroundParams.width = webviewWidth;
			backgroundParams.height = webviewHeight;
			backgroundImage.setLayoutParams(backgroundParams);

			// web view
			webView = new ADWebView(this, tank.getGlobalWebViewDelegate());
			webView.getClient().resetErrorPage(false);

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setAppCacheEnabled(true);
			webView.setDisableDoubleTap(true);
			// Uses the same percent scale as the background sizing above, so page content and
			// background image line up.
			webView.setInitialScale(ADCommonUtilityAndroid.getScaleInPercent(
					designWidth, designHeight, getAspectRatio()));
			webView.setPadding(0, 0, 0, 0);
			webView.setBackgroundColor(Color.TRANSPARENT);

			// Called only after webView is assigned, because setWebHardwareAccelerated does
			// nothing while webView is null. It starts with a software layer.
			setWebHardwareAccelerated(false);

			// Page scripts can reach this object under the name "android".
			webView.addJavascriptInterface(new JavascriptInterface(), "android");
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);
			webView.setVerticalFadingEdgeEnabled(false);
			webView.getSettings().setDatabasePath(getFilesDir().getPath());
			webView.getSettings().setDatabaseEnabled(true);
			webView.setWebChromeClient(new WebChromeClient());
			webView.setOnLongClickListener(new WebViewLongClickListener(this));
			// Registers a low-memory callback that holds this activity with the application
			// object.
			TankApplication
					.getInstance()
					.addLowMemoryCallback(new TankLowMemoryCallback(this));

			contentLayout.addView(webView);
			FrameLayout.LayoutParams webViewParams = (FrameLayout.LayoutParams) webView
					.getLayoutParams();
			webViewParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
			webViewParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
			webViewParams.gravity = Gravity.CENTER_HORIZONTAL;
			webViewParams.setMargins(0, 0, 0, 0);
			webView.setLayoutParams(webViewParams);

			// menu layer
			menuLayout = new LinearLayout(this);
			menuLayout.setVisibility(View.INVISIBLE);
			menuLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.addView(menuLayout);
			FrameLayout.LayoutParams menuParams = (FrameLayout.LayoutParams) menuLayout
					.getLayoutParams();
			menuParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
			menuParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			menuParams.gravity = Gravity.BOTTOM;
			menuLayout.setLayoutParams(menuParams);

			// sub menu
			subMenuRow = new LinearLayout(this);
			subMenuRow.setOrientation(LinearLayout.HORIZONTAL);
			menuLayout.addView(subMenuRow);
			LinearLayout.LayoutParams subMenuParams = (LinearLayout.LayoutParams) subMenuRow
					.getLayoutParams();
			subMenuParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
			subMenuParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			subMenuParams.weight = 0;
			subMenuRow.setLayoutParams(subMenuParams);

			// menu
			menuRow = new LinearLayout(this);
			menuRow.setOrientation(LinearLayout.HORIZONTAL);
			menuLayout.addView(menuRow);
			LinearLayout.LayoutParams menuRowParams = (LinearLayout.LayoutParams) menuRow
					.getLayoutParams();
			menuRowParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
			menuRowParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			menuRowParams.weight = 0;
			menuRow.setLayoutParams(menuRowParams);

			// hide submenu
			subMenuRow.setVisibility(View.INVISIBLE);
		}
	}

	/* Menu */

	public static void showWebMenu(tank activity) {
		Logger.info("tank", "showWebMenu");
		activity.menuLayout.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.webView
				.getLayoutParams();
		params.height = activity.getDisplayMetrics().heightPixels
				- (int) (activity.getScale() * activity.menuButtonHeight);
		activity.webView.setLayoutParams(params);
	}

	/**
	 * Hides the menu and lets the web view fill its parent again.
	 */
	public static void hideWebMenu(tank activity) {
		Logger.info("tank", "hideWebMenu");
		activity.menuLayout.setVisibility(View.INVISIBLE);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.webView
				.getLayoutParams();
		params.height = FrameLayout.LayoutParams.MATCH_PARENT;
		activity.webView.setLayoutParams(params);
	}

	/**
	 * Cancels any running slide animation before hiding, so the row does not keep animating once
	 * it is invisible.
	 */
	public final void hideSubMenu() {
		subMenuRow.clearAnimation();
		subMenuRow.setVisibility(View.INVISIBLE);
	}

	/**
	 * Removes the touch-blocking mask if it is attached.
	 */
	public static void enableWebMenu(tank activity) {
		if (!activity.overlayHidden) {
			activity.contentLayout.removeView(activity.overlayLayout);
			activity.overlayHidden = true;
		}
	}

	/**
	 * Closes the sub-menu and lays the mask over the main menu row. The mask takes menuRow's
	 * current measured height, which is 0 until that row has been laid out.
	 */
	public static void disableWebMenu(tank activity) {
		if (activity.overlayHidden) {
			activity.hideSubMenu();

			// mask covering the menu row
			if (activity.overlayLayout == null) {
				activity.overlayLayout = new FrameLayout(activity);
				activity.overlayLayout.setBackgroundColor(Color.BLACK);
				activity.overlayLayout.setAlpha(0.6f);
				activity.overlayLayout
						.setOnTouchListener(new ConsumeTouchListener(activity));
			}
			activity.contentLayout.addView(activity.overlayLayout);
			FrameLayout.LayoutParams overlayParams = (FrameLayout.LayoutParams) activity.overlayLayout
					.getLayoutParams();
			overlayParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
			overlayParams.height = activity.menuRow.getHeight();
			overlayParams.gravity = Gravity.BOTTOM;
			activity.overlayLayout.setLayoutParams(overlayParams);
			activity.overlayHidden = false;
		}
	}

	/**
	 * Rebuilds both menu rows from a JSON array of objects with pic, pic_highlight and callback
	 * keys. Entries 0–3 go in the main row. When there are more, a "more" button is added to the
	 * main row just before entry 4 is handled, and entries 4 and up go in the sub-menu. With six
	 * entries the main row holds five buttons and the sub-menu holds two.
	 */
	public static void updateWebMenu(tank activity, String jsonString) {
		if (activity.menuButtons != null) {
			activity.menuButtons.clear();
		} else {
			activity.menuButtons = new HashMap();
		}
		activity.menuRow.removeAllViews();
		activity.subMenuRow.removeAllViews();

		try {
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject data = array.getJSONObject(i);

				// the first four buttons go to the menu row, the rest to the
				// sub menu
				LinearLayout parent;
				boolean addMoreButton;
				if (i < 4) {
					parent = activity.menuRow;
					addMoreButton = false;
				} else {
					addMoreButton = i == 4;
					parent = activity.subMenuRow;
				}

				// "more" button in the menu row
				if (addMoreButton) {
					// If either asset fails to load, the highlight drawable stays null, and
					// moreIcon also stays null when the first load failed.
					Drawable moreIcon = null;
					Drawable moreIconHighlight;
					try {
						moreIcon = assetDrawable(activity,
								"header_and_menu/menu/more2.png");
						moreIconHighlight = assetDrawable(activity,
								"header_and_menu/menu/more1.png");
					} catch (IOException e) {
						Logger.error("tank", e.getMessage());
						Logger.logException(e);
						moreIconHighlight = null;
					} catch (Exception e) {
						Logger.error("tank", e.getMessage());
						Logger.logException(e);
						moreIconHighlight = null;
					}
					// The "more" button has no callback string and uses TankMenuClickListener. It
					// is kept out of menuButtons, so highlightMenuButton never changes it.
					activity.createMenuButton(activity.menuRow, moreIcon,
							moreIconHighlight, null,
							new TankMenuClickListener(activity));
				}

				// getString throws on a missing key, so any keys after the missing one keep their
				// empty defaults. The button is still created in that case.
				String picPath = "";
				String picHighlightPath = "";
				String callback = "";
				try {
					picPath = data.getString("pic");
					picHighlightPath = data.getString("pic_highlight");
					callback = data.getString("callback");
				} catch (JSONException e) {
					Logger.error("tank", e.getMessage());
					Logger.logException(e);
				} catch (Exception e) {
					Logger.error("tank", e.getMessage());
					Logger.logException(e);
				}

				// When loading fails, pic stays null if the first load failed and picHighlight is
				// set to null. The button is still added.
				Drawable pic = null;
				Drawable picHighlight;
				try {
					pic = assetDrawable(activity, picPath);
					picHighlight = assetDrawable(activity, picHighlightPath);
				} catch (IOException e) {
					Logger.error("tank", e.getMessage());
					Logger.logException(e);
					picHighlight = null;
				} catch (Exception e) {
					Logger.error("tank", e.getMessage());
					Logger.logException(e);
					picHighlight = null;
				}

				ImageButton button = activity.createMenuButton(parent, pic,
						picHighlight, callback, null);
				// The key is the entry's JSON position, boxed as an Integer, which is the key type
				// highlightMenuButton iterates over.
				activity.menuButtons.put(i, button);
			}
		} catch (JSONException e) {
			Logger.error("tank", e.getMessage());
			Logger.logException(e);
		} catch (Exception e) {
			Logger.error("tank", e.getMessage());
			Logger.logException(e);
		}
	}

	/**
	 * Builds one transparent, unpadded image button sized from the menu image and the scale. Its
	 * pic, highlight and callback are stored as view tags on the button; highlightMenuButton reads
	 * the two pic tags back.
	 */
	private ImageButton createMenuButton(ViewGroup parent, Drawable pic,
			Drawable picHighlight, String callback, View.OnClickListener listener) {
		ImageButton button = new ImageButton(this);
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setImageDrawable(pic);
		button.setPadding(0, 0, 0, 0);
		button.setScaleType(ImageView.ScaleType.FIT_XY);
		button.setTag(R.id.menu_button_pic, pic);
		button.setTag(R.id.menu_button_pic_highlight, picHighlight);
		button.setTag(R.id.menu_button_callback, callback);
		button.setOnTouchListener(new ButtonHighlightListener(this));
		button.setOnClickListener(new CallbackClickListener(this, listener));
		parent.addView(button);
		LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) button
				.getLayoutParams();
		buttonParams.width = (int) (menuButtonWidth * getScale());
		buttonParams.height = (int) (menuButtonHeight * getScale());
		buttonParams.weight = 0;
		button.setLayoutParams(buttonParams);
		return button;
	}

	/**
	 * Slides the sub-menu by one scaled menu-button height over 100 ms: up into place when it is
	 * INVISIBLE, otherwise down out of place. The listener set on each animation set handles the
	 * visibility change.
	 */
	public static void toggleSubMenu(tank activity) {
		if (activity.subMenuRow.getVisibility() == View.INVISIBLE) {
			// slide in
			AnimationSet set = new AnimationSet(true);
			TranslateAnimation animation = new TranslateAnimation(0, 0,
					activity.getScale() * activity.menuButtonHeight, 0);
			animation.setDuration(100);
			set.addAnimation(animation);
			activity.subMenuRow.startAnimation(set);
			set.setAnimationListener(new AnimationVisibilityListener(activity));
		} else {
			// slide out
			AnimationSet set = new AnimationSet(true);
			TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
					activity.getScale() * activity.menuButtonHeight);
			animation.setDuration(100);
			set.addAnimation(animation);
			activity.subMenuRow.startAnimation(set);
			set.setAnimationListener(new AnimationHiddenListener(activity));
		}
	}

	/**
	 * Highlights the button whose key equals index and marks it with the disable tag; every other
	 * stored button goes back to its normal image with the tag false. If no key matches, all
	 * buttons are reset. menuButtons is created by updateWebMenu, so that must run first.
	 */
	public final void highlightMenuButton(int index) {
		for (Map.Entry<Integer, ImageButton> entry : (Set<Map.Entry<Integer, ImageButton>>) menuButtons
				.entrySet()) {
			ImageButton button = entry.getValue();
			if (entry.getKey() == index) {
				button.setImageDrawable((Drawable) button.getTag(R.id.menu_button_pic_highlight));
				button.setTag(R.id.menu_button_disable, true);
			} else {
				button.setImageDrawable((Drawable) button.getTag(R.id.menu_button_pic));
				button.setTag(R.id.menu_button_disable, false);
			}
		}
	}

	/* Javascript */

	public final void runJavascript(String script) {
		// Runs script as a javascript: URL with a trailing semicolon; "foo()" becomes
		// "javascript:foo();".
		webView.loadUrl("javascript:" + script + ";");
	}

	public final void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public final void postUrlData(String url, String data) {
		webView.postUrl(url, EncodingUtils.getBytes(data, "base64"));
	}

	public final void loadHtml(String data, String baseUrl, String mimeType,
			String encoding, String historyUrl) {
		ADWebView.loadHTML(webView, data, baseUrl, mimeType, encoding,
				historyUrl);
	}

	/* Menu View */

	public final void showMenuLayer() {
		if (rootLayout.getVisibility() != View.VISIBLE) {
			if (subMenuRow.getVisibility() == View.VISIBLE) {
				hideSubMenu();
			}
		}

		// set layer
		rootLayout.setVisibility(View.VISIBLE);

		// set focus
		webView.requestFocus();
	}

	/**
	 * GONE takes the whole Android layer out of layout and drawing, and focus goes back to the GL
	 * view.
	 */
	public final void hideMenuLayer() {
		rootLayout.setVisibility(View.GONE);
		glView.requestFocus();
	}

	/* Loading View */

	/**
	 * Decodes an asset into a drawable and closes the asset's stream.
	 */
	private static Drawable assetDrawable(Context context, String path) throws IOException {
		InputStream in = context.getAssets().open(path);
		Drawable drawable = Drawable.createFromStream(in, null);
		in.close();
		return drawable;
	}

	/**
	 * Does nothing while already shown. Otherwise it builds a new full-size, touch-swallowing
	 * overlay and plays one randomly chosen frame group in a loop.
	 */
	public final void showLoading() {
		if (loadingShown) {
			return;
		} else {
			if (loadingFrames == null) {
				loadingFrames = new ArrayList();
				for (int groupIndex = 1; groupIndex <= loadingGroupCount; groupIndex++) {
					ArrayList group = new ArrayList();
					for (int frameIndex = 1; frameIndex <= loadingFrameCount; frameIndex++) {
						String folder = "X" + groupIndex;
						String file = folder
								+ String.format("%04d.png", frameIndex);
						Drawable frame = null;
						// A frame that fails to load is logged and added to its group as null.
						try {
							frame = assetDrawable(this,
									"loading/" + folder + "/" + file);
						} catch (IOException e) {
							Logger.error("tank", e.getMessage());
							Logger.logException(e);
						}
						group.add(frame);
					}
					loadingFrames.add(group);
				}
			}

			// initialize prompt view
			loadingLayout = new FrameLayout(this);
			loadingLayout.setOnTouchListener(new SwallowTouchListener(this));
			contentLayout.addView(loadingLayout);
			FrameLayout.LayoutParams loadingParams = (FrameLayout.LayoutParams) loadingLayout
					.getLayoutParams();
			loadingParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
			loadingParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
			loadingLayout.setLayoutParams(loadingParams);
			FrameLayout maskLayout = new FrameLayout(this);
			maskLayout.setBackgroundColor(Color.BLACK);
			maskLayout.setAlpha(0.6f);
			loadingLayout.addView(maskLayout);
			FrameLayout.LayoutParams maskParams = (FrameLayout.LayoutParams) maskLayout
					.getLayoutParams();
			maskParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
			// The dark band is 1.1 times the scaled loading image height. A 200-pixel image at
			// scale 1.6875 gives 337.5 × 1.1 = 371 pixels.
			maskParams.height = (int) (loadingHeight * getScale() * 1.1);
			maskParams.gravity = Gravity.CENTER;
			maskLayout.setLayoutParams(maskParams);

			// loading image
			int index = (int) (Math.random() * loadingGroupCount);
			ArrayList frames = (ArrayList) loadingFrames.get(index);
			// 24 frames per second: Math.round(41.67) = 42 ms per frame, so a 6-frame group loops
			// about every 252 ms.
			int duration = Math.round(1000.00f / 24 * 1);
			AnimationDrawable anim = new AnimationDrawable();
			anim.setOneShot(false);
			for (int i = 0; i < frames.size(); i++) {
				anim.addFrame((Drawable) frames.get(i), duration);
			}

			// image view
			ImageView loadingImage = new ImageView(this);
			loadingImage.setImageDrawable(anim);
			// setVisible with restart true, followed by start, begins the animation from its first
			// frame.
			anim.setVisible(true, true);
			anim.start();
			loadingLayout.addView(loadingImage);
			FrameLayout.LayoutParams loadingImageParams = (FrameLayout.LayoutParams) loadingImage
					.getLayoutParams();
			loadingImageParams.width = (int) (loadingWidth * getScale());
			loadingImageParams.height = (int) (loadingHeight * getScale());
			loadingImageParams.gravity = Gravity.CENTER;
			loadingImage.setLayoutParams(loadingImageParams);

			loadingShown = true;
		}
	}

	/**
	 * Detaches the overlay only. The decoded frames in loadingFrames are kept for the next
	 * showLoading.
	 */
	public final void hideLoading() {
		if (loadingShown) {
			contentLayout.removeView(loadingLayout);
			loadingLayout = null;
			loadingShown = false;
		} else {
			return;
		}
	}

	/* Input View */

	public final void showInputDialog(String text, String hint, int lines) {
		if (inputLayer == null) {
			// input layer
			inputLayer = new FrameLayout(this);
			contentLayout.addView(inputLayer);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inputLayer
					.getLayoutParams();
			params.width = FrameLayout.LayoutParams.FILL_PARENT;
			params.height = FrameLayout.LayoutParams.FILL_PARENT;
			inputLayer.setLayoutParams(params);

			// background
			FrameLayout backgroundLayout = new FrameLayout(this);
			backgroundLayout.setBackgroundColor(Color.BLACK);
			backgroundLayout.setAlpha(0.6f);
			backgroundLayout.setOnTouchListener(new IgnoreTouchListener(this));
			inputLayer.addView(backgroundLayout);
			FrameLayout.LayoutParams backgroundLayoutParams = (FrameLayout.LayoutParams) backgroundLayout
					.getLayoutParams();
			backgroundLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
			backgroundLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
			backgroundLayout.setLayoutParams(backgroundLayoutParams);

			// layout
			LinearLayout dialogLayout = new LinearLayout(this);
			dialogLayout.setOrientation(LinearLayout.HORIZONTAL);
			inputLayer.addView(dialogLayout);
			FrameLayout.LayoutParams dialogLayoutParams = (FrameLayout.LayoutParams) dialogLayout
					.getLayoutParams();
			dialogLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
			dialogLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
			dialogLayoutParams.gravity = Gravity.CENTER_VERTICAL;
			dialogLayout.setLayoutParams(dialogLayoutParams);

			// edit text
			EditText inputText = new EditText(this);
			inputText.setInputType(InputType.TYPE_CLASS_TEXT);
			inputText.setHintTextColor(Color.GRAY);
			inputText.setText(text);
			inputText.setHint(hint);
			inputText.setSingleLine(lines <= 1);
			inputText.setMaxLines(lines);
			inputText.setOnEditorActionListener(new InputSubmitListener(this));
			dialogLayout.addView(inputText);
			LinearLayout.LayoutParams inputTextParams = (LinearLayout.LayoutParams) inputText
					.getLayoutParams();
			inputTextParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
			inputTextParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			inputTextParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			inputTextParams.weight = 1;
			inputText.setLayoutParams(inputTextParams);
			inputText.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(inputText, 0);

			// confirm button
			Button confirmButton = new Button(this);
			confirmButton.setText(R.string.input_confirm);
			confirmButton.setOnClickListener(new SubmitButtonListener(this,
					inputText));
			dialogLayout.addView(confirmButton);
			LinearLayout.LayoutParams confirmButtonParams = (LinearLayout.LayoutParams) confirmButton
					.getLayoutParams();
			confirmButtonParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
			confirmButtonParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
			confirmButtonParams.gravity = Gravity.LEFT
					| Gravity.CENTER_VERTICAL;
			confirmButtonParams.weight = 5;
			confirmButton.setLayoutParams(confirmButtonParams);
		}
	}

	/**
	 * Removing the layer and clearing the field lets the next showInputDialog build a new dialog
	 * and makes onKeyDown stop treating back as "close input".
	 */
	public final void hideInputDialog() {
		if (inputLayer != null) {
			contentLayout.removeView(inputLayer);
			inputLayer = null;
		}
	}

	/* Background */

	public final void setBackgroundRemoved(boolean removed) {
		if (removed == true) {
			rootLayout.setBackground(null);
			backgroundImage.setImageDrawable(null);
		} else {
			rootLayout.setBackgroundResource(R.drawable.launch_bg);
			backgroundImage.setImageResource(R.drawable.game_bg);
		}
	}

	/* Hardware Acceleration */

	public final void setWebHardwareAccelerated(boolean enabled) {
		if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			int layerType = enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE;
			Logger.debug("tank", "setLayerType " + String.valueOf(layerType));
			webView.setLayerType(layerType, new Paint());
		}
	}

	/* Video */

	public final void startVideo(String name, boolean skip, boolean dialog) {
		Intent intent = new Intent(this, VideoActivity.class);
		intent.putExtra("video name", name);
		intent.putExtra("video skip", skip);
		intent.putExtra("video dialog", dialog);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		GateActivity.setMainActivityClass(VideoActivity.class);
	}

	/* Shop */

	private boolean isShopShowing() {
		return shopLayout != null;
	}

	/**
	 * Removes the shop views and clears the references to them, then tells native code on the GL
	 * thread that the shop has closed.
	 */
	public final void hideShop() {
		contentLayout.removeView(shopLayout);
		shopLayout = null;
		shopList = null;
		goldText = null;

		// send callback
		runOnGLThread(new ShopCallbackTask(this));
	}

	/**
	 * Needs productDetailsJson and returns early without it; it also returns while the shop is
	 * already shown. The overlay stacks a touch-absorbing mask, the title image, a scroll list of
	 * product cells and a bottom status bar with the gold amount.
	 */
	public final void showShopLayer() {
		// check current state
		if (productDetailsJson == null) {
			Logger.error("tank",
					"Should get products detail before call showProducts");
			return;
		} else if (isShopShowing()) {
			return;
		}

		shopLayout = new FrameLayout(this);
		contentLayout.addView(shopLayout);
		FrameLayout.LayoutParams shopLayoutParams = (FrameLayout.LayoutParams) shopLayout
				.getLayoutParams();
		shopLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
		shopLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
		shopLayout.setLayoutParams(shopLayoutParams);

		// mask view
		FrameLayout maskLayout = new FrameLayout(this);
		maskLayout.setBackgroundColor(Color.BLACK);
		maskLayout.setAlpha(0.6f);
		maskLayout.setOnTouchListener(new NoopTouchListener(this));
		shopLayout.addView(maskLayout);
		FrameLayout.LayoutParams maskLayoutParams = (FrameLayout.LayoutParams) maskLayout
				.getLayoutParams();
		maskLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
		maskLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
		maskLayout.setLayoutParams(maskLayoutParams);

		// title view
		ImageView titleLayout = new ImageView(this);
		titleLayout.setPadding(0, 0, 0, 0);
		titleLayout.setBackgroundColor(Color.TRANSPARENT);
		titleLayout.setImageResource(R.drawable.menu_title);
		titleLayout.setScaleType(ImageView.ScaleType.FIT_XY);
		shopLayout.addView(titleLayout);
		FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) titleLayout
				.getLayoutParams();
		titleLayoutParams.width = (int) (titleWidth * getScale());
		titleLayoutParams.height = (int) (titleHeight * getScale());
		titleLayout.setLayoutParams(titleLayoutParams);

		// shop view
		ScrollView scrollView = new ScrollView(this);
		shopLayout.addView(scrollView);
		FrameLayout.LayoutParams scrollViewParams = (FrameLayout.LayoutParams) scrollView
				.getLayoutParams();
		scrollViewParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// The list height leaves room for the status bar, which is twice the scaled coin icon
		// height. With a 40-pixel icon at scale 1.6875 that is 135, so the list gets 1920 − 135 =
		// 1785 pixels.
		scrollViewParams.height = ADCommonUtilityAndroid.getDisplayMetrics(this).heightPixels
				- (int) (icon02Height * 2 * getScale());
		scrollView.setLayoutParams(scrollViewParams);
		shopList = new LinearLayout(this);
		shopList.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(shopList);
		FrameLayout.LayoutParams shopListParams = (FrameLayout.LayoutParams) shopList
				.getLayoutParams();
		shopListParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		shopListParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		shopList.setLayoutParams(shopListParams);

		// title row
		LinearLayout titleRow = new LinearLayout(this);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		shopList.addView(titleRow);
		LinearLayout.LayoutParams titleRowParams = (LinearLayout.LayoutParams) titleRow
				.getLayoutParams();
		titleRowParams.width = (int) (titleWidth * getScale());
		titleRowParams.height = (int) (titleHeight * getScale());
		titleRowParams.weight = 0;
		titleRow.setLayoutParams(titleRowParams);

		// close button
		ImageButton closeButton = new ImageButton(this);
		closeButton.setPadding(0, 0, 0, 0);
		closeButton.setBackgroundColor(Color.TRANSPARENT);
		closeButton.setImageResource(R.drawable.menu_close);
		closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
		closeButton.setOnTouchListener(new MenuCloseTouchListener(this));
		closeButton.setOnClickListener(new ShopButtonClickListener(this));
		titleRow.addView(closeButton);
		LinearLayout.LayoutParams closeButtonParams = (LinearLayout.LayoutParams) closeButton
				.getLayoutParams();
		closeButtonParams.width = (int) (closeButtonWidth * getScale());
		closeButtonParams.height = (int) (closeButtonHeight * getScale());
		closeButtonParams.weight = 0;
		closeButtonParams.gravity = Gravity.CENTER_VERTICAL;
		// Half the design width not taken by a shop cell, in pixels, so the close button lines up
		// with the cells' left edge. With 560-pixel cells: 1.6875 × 80 / 2 = 67.
		int padding = (int) (getScale() * (designWidth - shopItemWidth) / 2);
		closeButtonParams.setMargins(padding, 0, 0, 0);
		closeButton.setLayoutParams(closeButtonParams);

		// title text
		TextView titleText = new TextView(this);
		titleText.setText(R.string.shop_title);
		titleText.setTextColor(Color.WHITE);
		// Text sizes are in raw pixels scaled from design units, so text keeps its size relative
		// to the images.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * getScale());
		titleRow.addView(titleText);
		LinearLayout.LayoutParams titleTextParams = (LinearLayout.LayoutParams) titleText
				.getLayoutParams();
		titleTextParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		titleTextParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		titleTextParams.weight = 0;
		titleTextParams.gravity = Gravity.CENTER_VERTICAL;
		titleTextParams.setMargins(padding, 0, 0, 0);
		titleText.setLayoutParams(titleTextParams);

		// status plane
		LinearLayout statusLayout = new LinearLayout(this);
		statusLayout.setOrientation(LinearLayout.HORIZONTAL);
		statusLayout.setGravity(Gravity.RIGHT);
		shopLayout.addView(statusLayout);
		FrameLayout.LayoutParams statusLayoutParams = (FrameLayout.LayoutParams) statusLayout
				.getLayoutParams();
		statusLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		statusLayoutParams.height = (int) (icon02Height * 2 * getScale());
		statusLayoutParams.gravity = Gravity.BOTTOM;
		statusLayout.setLayoutParams(statusLayoutParams);

		// icon
		ImageView goldIcon = new ImageView(this);
		goldIcon.setImageResource(R.drawable.menu_icon02);
		goldIcon.setPadding(0, 0, 0, 0);
		goldIcon.setBackgroundColor(Color.TRANSPARENT);
		goldIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		statusLayout.addView(goldIcon);
		LinearLayout.LayoutParams goldIconParams = (LinearLayout.LayoutParams) goldIcon
				.getLayoutParams();
		goldIconParams.width = (int) (getScale() * icon02Width * 1.5);
		goldIconParams.height = (int) (getScale() * icon02Height * 1.5);
		goldIconParams.weight = 0;
		goldIconParams.gravity = Gravity.CENTER_VERTICAL;
		goldIcon.setLayoutParams(goldIconParams);

		// gold
		goldText = new TextView(this);
		goldText.setText(goldAmount);
		goldText.setTextColor(Color.WHITE);
		goldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * getScale());
		statusLayout.addView(goldText);
		LinearLayout.LayoutParams goldTextParams = (LinearLayout.LayoutParams) goldText
				.getLayoutParams();
		goldTextParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		goldTextParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		goldTextParams.weight = 0;
		goldTextParams.gravity = Gravity.CENTER_VERTICAL;
		int margin = (int) (10 * getScale());
		goldTextParams.setMargins(margin, 0, margin, 0);
		goldText.setLayoutParams(goldTextParams);

		// shop cells
		try {
			// A TreeMap keyed by identifier puts the cells in identifier order instead of JSON
			// order. A duplicated identifier keeps only its last object.
			SortedMap products = new TreeMap();
			JSONArray array = new JSONArray(productDetailsJson);
			for (int i = 0; i < array.length(); i++) {
				JSONObject data = array.getJSONObject(i);
				products.put(data.getString("identifier"), data);
			}

			for (String key : (Set<String>) products.keySet()) {
				JSONObject data = (JSONObject) products.get(key);
				String identifier = data.getString("identifier");
				String title = titleOverrides != null
						&& titleOverrides.containsKey(identifier) ? (String) titleOverrides
						.get(identifier) : data.getString("title");
				// The value is not kept, but getString throws when desc is missing, and the catch
				// below then ends the list with only the cells built so far.
				data.getString("desc");
				String price = data.getString("price");

				// container
				FrameLayout container = new FrameLayout(this);
				shopList.addView(container);
				LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) container
						.getLayoutParams();
				containerParams.width = (int) (shopItemWidth * getScale());
				containerParams.height = (int) (shopItemHeight * getScale());
				containerParams.weight = 0;
				containerParams.gravity = Gravity.CENTER_HORIZONTAL;
				// Top margin of 30% of the cell height separates the cells.
				containerParams.setMargins(0,
						(int) (containerParams.height * 0.3), 0, 0);
				container.setLayoutParams(containerParams);

				// button
				ImageButton button = new ImageButton(this);
				button.setImageResource(R.drawable.menu_shop_item_n);
				button.setPadding(0, 0, 0, 0);
				button.setBackgroundColor(Color.TRANSPARENT);
				button.setScaleType(ScaleType.FIT_XY);
				// The product identifier is stored in the callback tag of the cell's button.
				button.setTag(R.id.menu_button_callback, identifier);
				button.setOnTouchListener(new ShopItemTouchListener(this));
				button.setOnClickListener(new PurchaseClickListener(this));
				container.addView(button);
				FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) button
						.getLayoutParams();
				buttonParams.width = (int) (shopItemWidth * getScale());
				buttonParams.height = (int) (shopItemHeight * getScale());
				button.setLayoutParams(buttonParams);

				// layout
				LinearLayout dialogLayout = new LinearLayout(this);
				dialogLayout.setOrientation(LinearLayout.HORIZONTAL);
				container.addView(dialogLayout);
				FrameLayout.LayoutParams dialogLayoutParams = (FrameLayout.LayoutParams) dialogLayout
						.getLayoutParams();
				dialogLayoutParams.width = (int) (shopItemWidth * getScale());
				dialogLayoutParams.height = (int) (shopItemHeight * getScale());
				dialogLayout.setLayoutParams(dialogLayoutParams);

				// medal
				ImageView iconMedal = new ImageView(this);
				iconMedal.setImageResource(R.drawable.menu_icon01);
				iconMedal.setPadding(0, 0, 0, 0);
				iconMedal.setBackgroundColor(Color.TRANSPARENT);
				iconMedal.setScaleType(ScaleType.FIT_XY);
				dialogLayout.addView(iconMedal);
				LinearLayout.LayoutParams iconMedalParams = (LinearLayout.LayoutParams) iconMedal
						.getLayoutParams();
				iconMedalParams.width = (int) (icon01Width * getScale());
				iconMedalParams.height = (int) (icon01Height * getScale());
				iconMedalParams.weight = 0;
				// Reuses padding to centre the medal in a column as wide as the close button. With
				// an 80-pixel close image and a 60-pixel medal: 1.6875 × 20 / 2 = 16.
				padding = (int) (getScale() * (closeButtonWidth - icon01Width) / 2);
				iconMedalParams.setMargins(padding, (int) (-10 * getScale()),
						padding, 0);
				iconMedal.setLayoutParams(iconMedalParams);
				// The medal stays visible only when the map has this identifier with the value
				// "1". A null map, a missing key or any other value hides it.
				if (purchasedMap == null || purchasedMap.containsKey(identifier) == false
						|| ((String) purchasedMap.get(identifier)).equals("1") == false) {
					iconMedal.setVisibility(View.INVISIBLE);
				}

				// coin
				ImageView coinIcon = new ImageView(this);
				coinIcon.setImageResource(R.drawable.menu_icon02);
				coinIcon.setPadding(0, 0, 0, 0);
				coinIcon.setBackgroundColor(Color.TRANSPARENT);
				coinIcon.setScaleType(ScaleType.FIT_XY);
				dialogLayout.addView(coinIcon);
				LinearLayout.LayoutParams coinIconParams = (LinearLayout.LayoutParams) coinIcon
						.getLayoutParams();
				coinIconParams.width = (int) (getScale() * icon02Width * 1.7);
				coinIconParams.height = (int) (getScale() * icon02Height * 1.7);
				coinIconParams.weight = 0;
				coinIconParams.gravity = Gravity.CENTER_VERTICAL;
				coinIcon.setLayoutParams(coinIconParams);

				// title
				TextView titleTextView = new TextView(this);
				titleTextView.setPadding(0, 0, 0, 0);
				titleTextView.setText(title);
				titleTextView.setTextColor(Color.BLUE);
				titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						45 * getScale());
				dialogLayout.addView(titleTextView);
				LinearLayout.LayoutParams titleTextViewParams = (LinearLayout.LayoutParams) titleTextView
						.getLayoutParams();
				titleTextViewParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				titleTextViewParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				titleTextViewParams.weight = 1;
				titleTextViewParams.gravity = Gravity.CENTER_VERTICAL;
				titleTextViewParams.setMargins((int) (getScale() * 10), 0,
						(int) (getScale() * 10), 0);
				titleTextView.setLayoutParams(titleTextViewParams);

				// price
				TextView priceTextView = new TextView(this);
				priceTextView.setPadding(0, 0, 0, 0);
				priceTextView.setText(price);
				priceTextView.setTextColor(Color.WHITE);
				priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						30 * getScale());
				dialogLayout.addView(priceTextView);
				LinearLayout.LayoutParams priceTextViewParams = (LinearLayout.LayoutParams) priceTextView
						.getLayoutParams();
				priceTextViewParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				priceTextViewParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				// The title weight of 1 and the price weight of 1.7 divide the space left in the
				// cell between the two texts.
				priceTextViewParams.weight = 1.7f;
				priceTextViewParams.gravity = Gravity.RIGHT
						| Gravity.CENTER_VERTICAL;
				priceTextViewParams.setMargins(0, 0,
						(int) (getScale() * 15), 0);
				priceTextView.setLayoutParams(priceTextViewParams);
			}
		} catch (JSONException e) {
			Logger.error("tank", e.getMessage());
			Logger.logException(e);
		}
	}

	/**
	 * Puts a comma before every third digit from the right. "1234567" has remainder 1, giving "1"
	 * + ",234,567" = "1,234,567". "123456" has remainder 0, giving ",123,456" with the leading
	 * comma cut to "123,456". It expects a non-empty string of digits. An open shop shows the new
	 * value at once.
	 */
	public final void setGoldAmount(String gold) {
		String amount;
		int remainder = gold.length() % 3;
		if (remainder == 0) {
			amount = gold.replaceAll("(\\d{3})", ",$1").substring(1);
		} else {
			amount = gold.substring(0, remainder)
					+ gold.substring(remainder).replaceAll("(\\d{3})", ",$1");
		}
		goldAmount = amount;
		if (isShopShowing() && goldText != null) {
			goldText.setText(goldAmount);
		}
	}

	/**
	 * Replaces the whole map from a flat comma list of identifier, flag pairs. "a,1,b,0" gives
	 * a→"1" and b→"0", while "a,1,b" stops at the unpaired "b".
	 */
	public final void setPurchasedFlags(String data) {
		if (purchasedMap == null) {
			purchasedMap = new HashMap();
		}
		purchasedMap.clear();

		String[] parts = data.split(",");
		for (int i = 0; i < parts.length; i += 2) {
			if (i == parts.length || i + 1 == parts.length) {
				break;
			}
			purchasedMap.put(parts[i], parts[i + 1]);
		}
	}

	/**
	 * Same pair format as setPurchasedFlags, identifier then title. Because of the comma split, a
	 * title cannot contain a comma.
	 */
	public final void setTitleOverrides(String data) {
		if (titleOverrides == null) {
			titleOverrides = new HashMap();
		}
		titleOverrides.clear();

		String[] parts = data.split(",");
		for (int i = 0; i < parts.length; i += 2) {
			if (i == parts.length || i + 1 == parts.length) {
				break;
			}
			titleOverrides.put(parts[i], parts[i + 1]);
		}
	}

	/* IAB */

	public final void loadShopProducts() {
		Runnable runnable = new ShowShopLayerTask(this);

		if (productDetailsJson == null) {
			queuePendingRunnable(runnable);
		} else {
			runnable.run();
		}
	}

	/**
	 * Each call adds the runnable and then sends another identifier request to native code on the
	 * GL thread, even when an earlier request is still in progress.
	 */
	public final void queuePendingRunnable(Runnable runnable) {
		pendingRunnables.add(runnable);
		runOnGLThread(new RequestIdentifiersTask(this));
	}

	/**
	 * The download runs on a new background thread, so the caller, the UI thread when reached
	 * through fetchIdentifiersAndSave, is not blocked.
	 */
	public final void fetchIdentifiers(String originalUrl, String filepath) {
		new Thread(
				new DownloadIdentifiersTask(this, originalUrl, filepath)).start();
	}

	/**
	 * Queries only when the network is connected, billing setup is done and billing is supported.
	 * Otherwise it logs the three flags and does nothing. The queryingProducts flag allows one
	 * query at a time.
	 */
	public final void queryProductDetails(String identifiersJson) {
		Logger.info("tank", "Query product details with identifiers "
				+ identifiersJson);
		if (libExtension.isNetworkConnected() && libExtension.isSetupDone()
				&& libExtension.isBillingSupported()) {
			if (queryingProducts == false) {
				queryingProducts = true;
				libExtension.queryInventory(identifiersJson);
			}
		} else {
			Logger.error("tank", "isNetworkAvailable "
					+ String.valueOf(libExtension.isNetworkConnected())
					+ ", isIabSetuped"
					+ String.valueOf(libExtension.isSetupDone())
					+ ", isBillingAvailable"
					+ String.valueOf(libExtension.isBillingSupported()));
		}
	}

	/* Util */

	public final void openBrowser(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	/**
	 * While paused, the runnable is stored for onResume; otherwise it runs at once on the calling
	 * thread.
	 */
	private void runWhenResumed(Runnable runnable) {
		if (paused) {
			pendingOnResume.add(runnable);
		} else {
			runnable.run();
		}
	}

	/* Audio */

	/* Effect Audio */

	public final void saveEffectMuted(boolean muted) {
		// commit writes the preference synchronously before returning.
		Editor editor = audioManager.preferences.edit();
		editor.putBoolean("effect_muted", muted);
		editor.commit();
	}

	/**
	 * Stores the volume and applies it to both channels of every effect player that currently
	 * exists.
	 */
	public final void applyEffectVolume(float volume) {
		audioManager.effectVolume = volume;
		for (String key : (Set<String>) audioManager.effectPlayers.keySet()) {
			((MediaPlayer) audioManager.effectPlayers.get(key)).setVolume(
					audioManager.effectVolume, audioManager.effectVolume);
		}
	}

	/**
	 * Effect start and stop requests go through runWhenResumed, so calls made while paused take
	 * effect in order after onResume.
	 */
	public final void queuePlayEffect(String key, String path, boolean loop) {
		runWhenResumed(new PlaySoundEffectTask(this, key, path, loop));
	}

	public final void queueStopEffect(String key) {
		runWhenResumed(new DeferredStopEffectTask(this, key));
	}

	/**
	 * Stops each playing effect, releases every player and empties the map, so keys returned
	 * earlier by playEffect no longer name any player.
	 */
	public final void stopAllEffects() {
		for (String key : (Set<String>) audioManager.effectPlayers.keySet()) {
			if (((MediaPlayer) audioManager.effectPlayers.get(key)).isPlaying()) {
				((MediaPlayer) audioManager.effectPlayers.get(key)).stop();
			}
			((MediaPlayer) audioManager.effectPlayers.get(key)).release();
		}
		audioManager.effectPlayers.clear();
	}

	/**
	 * Records only the players that were playing, so resumeAllEffects restarts those and leaves
	 * effects that had already finished alone.
	 */
	public final void pauseAllEffects() {
		audioManager.paused = true;
		for (String key : (Set<String>) audioManager.effectPlayers.keySet()) {
			if (((MediaPlayer) audioManager.effectPlayers.get(key)).isPlaying()) {
				((MediaPlayer) audioManager.effectPlayers.get(key)).pause();
				audioManager.pausedPlayers
						.add((MediaPlayer) audioManager.effectPlayers.get(key));
			}
		}
	}

	/**
	 * Restarts each player that is not playing and was recorded by pauseAllEffects, then forgets
	 * the recorded list.
	 */
	public final void resumeAllEffects() {
		audioManager.paused = false;
		for (String key : (Set<String>) audioManager.effectPlayers.keySet()) {
			if (((MediaPlayer) audioManager.effectPlayers.get(key)).isPlaying() == false
					&& audioManager.pausedPlayers
							.contains(audioManager.effectPlayers.get(key))) {
				((MediaPlayer) audioManager.effectPlayers.get(key)).start();
			}
		}
		audioManager.pausedPlayers.clear();
	}

	/* Music Audio */

	public final void saveBgmMuted(boolean muted) {
		Editor editor = audioManager.preferences.edit();
		editor.putBoolean("bgm_muted", muted);
		editor.commit();
	}

	/**
	 * The stored volume is kept even when no background music player exists; an existing player
	 * gets it on both channels at once.
	 */
	public final void applyBgmVolume(float volume) {
		audioManager.bgmVolume = volume;
		if (audioManager.bgmPlayer != null) {
			audioManager.bgmPlayer.setVolume(audioManager.bgmVolume,
					audioManager.bgmVolume);
		}
	}

	/**
	 * Music start and stop requests go through runWhenResumed, so calls made while paused take
	 * effect after onResume.
	 */
	public final void queuePlayBgm(String path, boolean loop) {
		runWhenResumed(new PlayBgmPreparedTask(this, path, loop));
	}

	public final void queueStopBgm() {
		runWhenResumed(new DeferredStopBgmTask(this));
	}

	public final void pauseMusicPlayer() {
		// The paused flag is set even when no player exists yet.
		audioManager.bgmPaused = true;
		if (audioManager.bgmPlayer != null) {
			audioManager.bgmPlayer.pause();
		}
	}

	public final void resumeMusicPlayer() {
		audioManager.bgmPaused = false;
		if (audioManager.bgmPlayer != null) {
			audioManager.bgmPlayer.start();
		}
	}

	/* Other */

	public final void requestExit() {
		// Only the first call shows the exit dialog; later calls do nothing while exitPending
		// stays true.
		if (exitPending == false) {
			exitPending = true;
			Logger.showExitDialog(this, new TankExitAnswerListener(this));
		}
	}

	/**
	 * Starts GateActivity with "intent action" set to 1 and no transition animation, then clears
	 * the main activity class recorded by startVideo.
	 */
	public final void openGate() {
		Intent intent = new Intent(this, GateActivity.class);
		intent.putExtra("intent action", 1);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		GateActivity.setMainActivityClass(null);
	}

	/* C call Java implementation */

	public static void updateGold(String gold) {
		// Bridge entry point: like most methods below, it passes its arguments to a task on the UI
		// thread through instance and returns without waiting for it to run.
		instance.runOnUiThread(new SetGoldAmountTask(gold));
	}

	public static void fetchIdentifiersAndSave(String originalUrl,
			String filepath) {
		instance.runOnUiThread(new FetchIdentifiersTask(originalUrl,
				filepath));
	}

	public static void querySkuDetailByIdentifiers(String jsonString) {
		instance.runOnUiThread(new QueryProductDetailsTask(jsonString));
	}

	public static void saveHotList(String jsonString) {
		instance.runOnUiThread(new SaveHotListTask(jsonString));
	}

	public static void saveTitleList(String jsonString) {
		instance.runOnUiThread(new SaveTitleListTask(jsonString));
	}

	public static void showMenu() {
		instance.runOnUiThread(new ShowMenuTask());
	}

	public static void hideMenu() {
		instance.runOnUiThread(new HideMenuTask());
	}

	public static void enableMenu() {
		instance.runOnUiThread(new EnableMenuTask());
	}

	public static void disableMenu() {
		instance.runOnUiThread(new DisableMenuTask());
	}

	public static void updateMenu(String jsonString) {
		instance.runOnUiThread(new UpdateMenuTask(jsonString));
	}

	public static void disableMenuButton(int index) {
		instance.runOnUiThread(new HighlightMenuButtonTask(index));
	}

	public static void showShop() {
		// Goes through loadShopProducts on the UI thread, so the shop opens at once or after
		// product details arrive.
		instance.runOnUiThread(new LoadShopProductsTask());
	}

	public static void openUrl(String url) {
		instance.runOnUiThread(new OpenBrowserTask(url));
	}

	public static void playVideo(String name, boolean skip,
			boolean dialog) {
		instance.runOnUiThread(new PlayVideoTask(name, skip,
				dialog));
	}

	public static void showInput(String text, String hint,
			int lines) {
		instance.runOnUiThread(new ShowInputDialogTask(text, hint,
				lines));
	}

	public static void popExit() {
		instance.runOnUiThread(new RequestExitTask());
	}

	public static void backToTouchStart() {
		instance.runOnUiThread(new OpenGateTask());
	}

	public static void removeWebBg() {
		instance.runOnUiThread(new RemoveWebBackgroundTask());
	}

	public static void recoverWebBg() {
		instance.runOnUiThread(new RecoverWebBackgroundTask());
	}

	public static void setHardwareAccelerated(boolean enabled) {
		instance.runOnUiThread(new SetWebHardwareAcceleratedTask(enabled));
	}

	public static void glViewToFront() {
		instance.runOnUiThread(new HideMenuLayerTask());
	}

	public static void glViewToBack() {
		instance.runOnUiThread(new ShowMenuLayerTask());
	}

	public static void loading2() {
		instance.runOnUiThread(new ShowLoadingTask());
	}

	public static void removeLoading2() {
		instance.runOnUiThread(new HideLoadingTask());
	}

	/**
	 * The key is passed with the dialog text to AlertDialogTask.
	 */
	public static void dialog(int key, String title, String message,
			String okButtonText) {
		instance.runOnUiThread(new AlertDialogTask(title, message,
				okButtonText, key));
	}

	public static void runJs(String script) {
		instance.runOnUiThread(new RunJavascriptTask(script));
	}

	/**
	 * Returns on the calling thread without going through the UI thread.
	 */
	public static String storagePath() {
		return ADFileManagerAndroid.folder();
	}

	public static void setKeepScreenOn(boolean enabled) {
		if (enabled) {
			instance.runOnUiThread(new KeepScreenOnTask());
		} else {
			instance.runOnUiThread(new KeepScreenOffTask());
		}
	}

	/**
	 * Posts an init task and blocks the calling thread until that task releases a permit on its
	 * semaphore. If the wait is interrupted, the exception is logged and the method returns
	 * anyway.
	 */
	public static void webOn() {
		TankInitRunnable initRunnable = new TankInitRunnable();
		Semaphore initSemaphore = initRunnable.getSemaphore();
		instance.runOnUiThread(initRunnable);
		try {
			initSemaphore.acquire();
		} catch (InterruptedException e) {
			Logger.logException(e);
		}
	}

	/**
	 * Blocks the calling thread the same way as webOn until the posted task releases its
	 * semaphore.
	 */
	public static void webOff() {
		TankInitRunnable initRunnable = new TankInitRunnable();
		Semaphore initSemaphore = initRunnable.getSemaphore();
		instance.runOnUiThread(initRunnable);
		try {
			initSemaphore.acquire();
		} catch (InterruptedException e) {
			Logger.logException(e);
		}
	}

	public static void webHtml(String data, String baseUrl, String mimeType,
			String encoding, String historyUrl) {
		instance.runOnUiThread(new WebHtmlTask(data, baseUrl, mimeType,
				encoding, historyUrl));
	}

	public static void webURL(String url) {
		instance.runOnUiThread(new WebUrlTask(url));
	}

	public static void webURLData(String url, String data) {
		instance.runOnUiThread(new WebUrlDataTask(url, data));
	}

	/* Effect Audio */

	public static void setEffectMuted(boolean muted) {
		instance.runOnUiThread(new SetEffectMutedTask(muted));
	}

	public static void setEffectVolume(float volume) {
		instance.runOnUiThread(new SetEffectVolumeTask(volume));
	}

	/**
	 * Source of effect keys. Ids count up from "1", and at Long.MAX_VALUE the counter resets to 0
	 * so the next id is "1" again.
	 */
	private static long effectCounter = 0;

	private static String getEffectId() {
		if (effectCounter == Long.MAX_VALUE) {
			effectCounter = 0;
		}
		return String.valueOf(++effectCounter);
	}

	/**
	 * The key is chosen and returned before the effect is even posted, so native code can pass it
	 * to stopEffect right away.
	 */
	public static String playEffect(String path, boolean loop) {
		String key = getEffectId();
		instance.runOnUiThread(new PlayEffectTask(key, path, loop));
		return key;
	}

	public static void stopEffect(String key) {
		instance.runOnUiThread(new StopEffectTask(key));
	}

	public static void stopAllEffect() {
		instance.runOnUiThread(new StopAllEffectTask());
	}

	public static void pauseAllEffect() {
		instance.runOnUiThread(new PauseAllEffectTask());
	}

	public static void resumeAllEffect() {
		instance.runOnUiThread(new ResumeAllEffectTask());
	}

	/* Music Audio */

	public static void setBgmMuted(boolean muted) {
		instance.runOnUiThread(new SetBgmMutedTask(muted));
	}

	public static void setBgmVolume(float volume) {
		instance.runOnUiThread(new SetBgmVolumeTask(volume));
	}

	public static void playBgm(String path, boolean loop) {
		instance.runOnUiThread(new PlayBgmTask(path, loop));
	}

	public static void stopBgm() {
		instance.runOnUiThread(new StopBgmTask());
	}

	/**
	 * Reads audioManager.bgmPlayer on the calling thread. true means a player object exists, even
	 * while bgmPaused is set.
	 */
	public static boolean isBgmPlaying() {
		return instance.audioManager.bgmPlayer != null;
	}

	public static void pauseBgm() {
		instance.runOnUiThread(new PauseBgmTask());
	}

	public static void resumeBgm() {
		instance.runOnUiThread(new ResumeBgmTask());
	}

}

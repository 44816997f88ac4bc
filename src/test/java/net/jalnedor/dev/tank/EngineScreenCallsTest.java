/*
 * Tests tank's static calls that the engine uses to drive the screen, and the calls that flow back
 * to the engine. The covered calls are the web layer, the menu, the loading overlay, text input,
 * dialogs, window flags, the browser and the gate. Each test resets the process, builds the
 * activity and turns the web layer on before shadowing its view. Engine-bound calls are queued and
 * may wait behind a frame being drawn, so engine() idles before filtering EngineCalls.all() by
 * prefix. Private views are reached by reflection through field(). The PostingWebView shadow
 * records postUrl so the posted URL and body can be checked.
 */
package net.jalnedor.dev.tank;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import MisaDex.ADWebViewClient;
import com.norvitra.shingun.R;
import device.Device;
import engine.EngineCalls;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The engine's static calls on tank that drive the screen, and what reaches the engine back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineScreenCallsTest.PostingWebView.class)
public class EngineScreenCallsTest {

    /** Robolectric's web view drops posts: this one keeps the last. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * URL and body are joined by one space, and the body is decoded with the platform default
         * charset.
         */
        String posted;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            posted = url + " " + new String(data);
        }
    }

    /**
     * Menu callbacks append the button index to this page, so button 2's callback is PAGE followed
     * by "2".
     */
    private static final String PAGE = "http://127.0.0.1/index.php?r=home";
    /**
     * One back key-down event is reused for every onKeyDown call.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    private ActivityController<tank> controller;
    private tank game;
    private ShadowWebView web;

    @Before
    public void startGame() throws Exception {
        Device.freshProcess();
        controller = Robolectric.buildActivity(tank.class).setup();
        game = controller.get();
        // The web layer is turned on before its view is shadowed, and every web assertion reads
        // that shadow.
        tank.webOn();
        web = shadowOf(game.webView);
    }

    /** What reached the engine once its queue has run (it may wait behind a frame being drawn). */
    private static List<String> engine(String prefix) {
        // 200 ms gives queued calls time to run behind a frame before the recorded calls are read.
        Device.idleFor(200);
        return EngineCalls.all().stream().filter(c -> c.startsWith(prefix)).collect(Collectors.toList());
    }

    private static String menu(int count) {
        // Builds a JSON array of count buttons that share the same two pictures, each with a
        // callback of PAGE plus its index; menu(1) holds one entry whose callback ends in "home0",
        // followed by a comma before the closing bracket.
        String json = "[";
        for (int i = 0; i < count; i++) {
            json += "{\"pic\":\"header_and_menu/menu/more2.png\",\"pic_highlight\":"
                    + "\"header_and_menu/menu/more1.png\",\"callback\":\"" + PAGE + i + "\"},";
        }
        return json + "]";
    }

    private <T> T field(String name) {
        return ReflectionHelpers.getField(game, name);
    }

    private EditText input() {
        ViewGroup layer = field("inputLayer");
        // The input layer's second child holds the text field first and its confirm button second.
        return (EditText) ((ViewGroup) layer.getChildAt(1)).getChildAt(0);
    }

    private static void touch(View view, int action) {
        // The event has down and event times of 0, coordinates (0, 0) and no meta state; only the
        // action matters to the buttons.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void webLayerLoadsPostsAndRunsScript() {
        tank.webURL(PAGE);
        assertEquals(PAGE, web.getLastLoadedUrl());
        tank.runJs("go()");
        // Script is wrapped as a javascript: URL ending in a semicolon.
        assertEquals("javascript:go();", web.getLastLoadedUrl());
        tank.webHtml("<p>hi</p>", PAGE, "text/html", "UTF-8", null);
        // Data and base URL are joined so that one assertion checks both.
        assertEquals("<p>hi</p>" + PAGE, web.getLastLoadDataWithBaseURL().data + web.getLastLoadDataWithBaseURL().baseUrl);
        tank.webURLData(PAGE, "a=1");
        assertEquals(PAGE + " a=1", ((PostingWebView) Shadow.extract(game.webView)).posted);
    }

    @Test
    public void pageCallReachesEngine() {
        ((JavascriptInterface) web.getJavascriptInterface("android")).call("openShop");
        // A page call reaches the engine as nativeCall with the name it was given.
        assertEquals(asList("nativeCall(openShop)"), engine("nativeCall"));
    }

    @Test
    public void pageEventsReachEngineWithDelegate() {
        ADWebViewClient client = game.webView.getClient();
        client.onPageStarted(game.webView, PAGE, null);
        client.onLoadResource(game.webView, PAGE + "/a.png");
        client.onPageFinished(game.webView, PAGE);
        // An ordinary page URL is not overridden, so the web view loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(game.webView, PAGE + "2"));
        client.onReceivedError(game.webView, -2, "down", PAGE);
        // A failed load is replaced by a blank page.
        assertEquals("about:blank", web.getLastLoadedUrl());
        // Every forwarded web event starts with the same first argument, 24301, followed by the
        // URL.
        String on = "(24301, " + PAGE;
        assertEquals(asList("cppOnPageStarted" + on + ")", "cppOnLoadResource" + on + "/a.png)", "cppOnPageFinished" + on + ")",
                "cppShouldOverrideUrlLoading" + on + "2)", "cppOnReceivedError(24301, -2, down, " + PAGE + ")"), engine("cpp"));
    }

    @Test
    public void battleAndDummyUrlsAreStoppedAndNotPassedOn() {
        ADWebViewClient client = game.webView.getClient();
        for (String url : asList("http://h/?r=battle/index", "http://h/?a=1&r=battle/index",
                "http://h/?r=app/dummy", "http://h/?a=1&r=app/dummy")) {
            client.onPageStarted(game.webView, url, null);
            client.onLoadResource(game.webView, url);
            assertTrue(url, client.shouldOverrideUrlLoading(game.webView, url));
        }
        // Without a "?" before "r=", the URL is not matched and its resource load is forwarded.
        client.onLoadResource(game.webView, "http://h/r=battle/index");
        assertEquals(emptyList(), engine("cppOnPage"));
        assertEquals(asList("cppOnLoadResource(24301, http://h/r=battle/index)"), engine("cppOnLoad"));
    }

    @Test
    public void menuShowsMasksLoadsCallbacksAndSlidesSubMenu() {
        List<ShadowMediaPlayer> sounds = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Records each created player, so the first entry is the click sound of the first menu
        // tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        tank.updateMenu(menu(6));
        // With six items, the main row shows the first four plus a "more" button, and the other
        // two go to the sub-menu row.
        assertEquals(5, game.menuRow.getChildCount());
        assertEquals(2, game.subMenuRow.getChildCount());
        tank.showMenu();
        assertEquals(View.VISIBLE, game.menuLayout.getVisibility());
        // Showing the menu shrinks the web view by the menu height scaled to pixels; hiding it
        // restores full height.
        assertEquals(game.getDisplayMetrics().heightPixels - (int) (game.getScale() * game.menuButtonHeight),
                game.webView.getLayoutParams().height);
        tank.hideMenu();
        assertEquals(View.INVISIBLE, game.menuLayout.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, game.webView.getLayoutParams().height);
        tank.disableMenu();
        // Disabling the menu lays the overlay over the content to block taps; enabling removes it.
        assertEquals(game.contentLayout, game.overlayLayout.getParent());
        tank.enableMenu();
        assertNull(game.overlayLayout.getParent());

        game.menuRow.getChildAt(2).performClick();
        // A tap loads that button's callback URL and plays the click sound.
        assertEquals(PAGE + 2, web.getLastLoadedUrl());
        assertEquals(R.raw.se_click, sounds.get(0).getSourceResId());
        View more = game.menuRow.getChildAt(4);
        more.performClick();
        // Frames are run so the slide animation ends before visibility is read; a second tap
        // slides the sub-menu away.
        Device.runFrames(game.subMenuRow, 200);
        assertEquals(View.VISIBLE, game.subMenuRow.getVisibility());
        more.performClick();
        Device.runFrames(game.subMenuRow, 200);
        assertEquals(View.INVISIBLE, game.subMenuRow.getVisibility());
    }

    @Test
    public void menuSplitsAfterFourButtons() {
        tank.updateMenu(menu(4));
        // Four items fit in the main row with no "more" button; a fifth moves to the sub-menu and
        // adds one, giving 5 and 1.
        assertEquals(asList(4, 0), asList(game.menuRow.getChildCount(), game.subMenuRow.getChildCount()));
        tank.updateMenu(menu(5));
        assertEquals(asList(5, 1), asList(game.menuRow.getChildCount(), game.subMenuRow.getChildCount()));
        // Callbacks are kept as view tags; the first sub-menu button holds item 4.
        assertEquals(PAGE + 4, game.subMenuRow.getChildAt(0).getTag(R.id.menu_button_callback));
    }

    @Test
    public void disabledButtonKeepsHighlightOthersFollowTouch() {
        tank.updateMenu(menu(6));
        // Buttons are counted across both rows, so index 5 is the sub-menu's second button.
        tank.disableMenuButton(5);
        ImageView off = (ImageView) game.subMenuRow.getChildAt(1);
        ImageView on = (ImageView) game.menuRow.getChildAt(0);
        assertEquals(asList(true, false), asList(off.getTag(R.id.menu_button_disable), on.getTag(R.id.menu_button_disable)));
        touch(off, MotionEvent.ACTION_UP);
        // A disabled button keeps its highlight, and a touch-up does not reset it.
        assertEquals(off.getTag(R.id.menu_button_pic_highlight), off.getDrawable());
        touch(on, MotionEvent.ACTION_DOWN);
        assertEquals(on.getTag(R.id.menu_button_pic_highlight), on.getDrawable());
        touch(on, MotionEvent.ACTION_UP);
        assertEquals(on.getTag(R.id.menu_button_pic), on.getDrawable());
        tank.disableMenuButton(0);
        assertEquals(false, off.getTag(R.id.menu_button_disable));
        // Disabling button 0 clears the earlier disabled button and restores its normal picture,
        // so only one button is disabled at a time.
        assertEquals(off.getTag(R.id.menu_button_pic), off.getDrawable());
    }

    @Test
    public void loadingLaysAnimatedFramesAndGoes() {
        tank.loading2();
        ViewGroup loading = field("loadingLayout");
        assertEquals(game.contentLayout, loading.getParent());
        // The loading layout's second child shows an animation that is already running when it is
        // laid.
        assertTrue(((AnimationDrawable) ((ImageView) loading.getChildAt(1)).getDrawable()).isRunning());
        tank.removeLoading2();
        assertNull(loading.getParent());
    }

    @Test
    public void inputSendsTextOnConfirmAndBackCloses() {
        tank.showInput("Tank", "name", 1);
        // A line count of 1 gives a single-line field; 3 gives a multi-line field with at most
        // three lines.
        assertTrue(input().isSingleLine());
        input().setText("Tiger");
        ((ViewGroup) input().getParent()).getChildAt(1).performClick();
        // Confirming sends the text, removes the layer and hides the soft keyboard.
        assertNull(field("inputLayer"));
        assertFalse(shadowOf(game.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        tank.showInput("", "name", 3);
        assertEquals(3, input().getMaxLines());
        assertFalse(input().isSingleLine());
        // Back closes the input without sending its text, and the key is consumed there, so no
        // popExitCallback reaches the engine.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertNull(field("inputLayer"));
        assertEquals(asList("inputCallback(Tiger)"), engine("inputCallback"));
        assertEquals(emptyList(), engine("popExitCallback"));
    }

    @Test
    public void inputSubmitsOnDoneNextSearchOnly() {
        // DONE, NEXT and SEARCH each submit and close; their constant values 6, 5 and 3 end up in
        // the sent texts.
        for (int action : new int[] {EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEARCH}) {
            tank.showInput("t" + action, "", 1);
            input().onEditorAction(action);
            assertNull(field("inputLayer"));
        }
        tank.showInput("kept", "", 1);
        // GO, SEND and no action leave the layer open and send nothing.
        for (int action : new int[] {EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_NULL}) {
            input().onEditorAction(action);
        }
        assertNotNull(field("inputLayer"));
        assertEquals(asList("inputCallback(t6)", "inputCallback(t5)", "inputCallback(t3)"), engine("inputCallback"));
    }

    @Test
    public void dialogMapsUpToThreeButtonsToTheEngine() {
        tank.dialog(1, "Title", "Message", "OK");
        AlertDialog single = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Message", shadowOf(single).getMessage());
        // With one label, only the positive button is shown.
        assertEquals(View.GONE, single.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        assertEquals(View.GONE, single.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            // Labels are split on semicolons; the positive, neutral and negative buttons report 0,
            // 1 and 2, and a fourth label has no button.
            tank.dialog(2, "", "", "A;B;C;D");
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            Device.idleFor(200);
        }
        assertEquals(asList("alertCallback(2, 0)", "alertCallback(2, 1)", "alertCallback(2, 2)"), engine("alertCallback"));
    }

    @Test
    public void windowCallsSwapBackgroundsLayersAndScreenFlag() {
        View root = field("rootLayout");
        tank.removeWebBg();
        assertNull(root.getBackground());
        tank.recoverWebBg();
        assertNotNull(root.getBackground());
        tank.setHardwareAccelerated(true);
        // Hardware acceleration is applied as the web view's layer type.
        assertEquals(View.LAYER_TYPE_HARDWARE, game.webView.getLayerType());
        tank.glViewToFront();
        // Bringing the GL view to the front hides the root layout; sending it back shows it again.
        assertEquals(View.GONE, root.getVisibility());
        tank.glViewToBack();
        assertEquals(View.VISIBLE, root.getVisibility());
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        tank.setKeepScreenOn(true);
        assertEquals(keepOn, game.getWindow().getAttributes().flags & keepOn);
        tank.setKeepScreenOn(false);
        assertEquals(0, game.getWindow().getAttributes().flags & keepOn);
    }

    @Test
    public void openUrlOpensBrowserAndBackGoesToEngine() {
        tank.openUrl(PAGE);
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(asList(Intent.ACTION_VIEW, PAGE), asList(browser.getAction(), browser.getDataString()));
        game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        // After the browser is opened, back goes to the engine as popExitCallback().
        assertEquals(asList("popExitCallback()"), engine("popExitCallback"));
    }

    @Test
    public void backToTouchStartReturnsThroughGateToLogin() throws Exception {
        tank.backToTouchStart();
        Intent gateIntent = shadowOf(game).getNextStartedActivity();
        assertEquals(GateActivity.class.getName(), gateIntent.getComponent().getClassName());
        // The gate is started with "intent action" 1.
        assertEquals(1, gateIntent.getIntExtra("intent action", 0));

        Device.drawOnVsync();
        // An account, an expansion file named for the package and the copied flag are set up so
        // the gate can proceed to login.
        Device.addGoogleAccount();
        Device.writeZip(new File(Device.expansionFolder(), "main.16." + Device.PACKAGE + ".obb"),
                Collections.singletonMap("a.txt", "a"));
        game.getSharedPreferences("obb", 0).edit().putBoolean("obb_copyed", true).commit();
        GateActivity gate = (GateActivity) Device.start(gateIntent).get();
        GateActivity.getRootLayout(gate).getChildAt(1).performClick();
        Device.runFrames(gate.getWindow().getDecorView(), 300);
        // The activity the gate starts is delivered back to tank as a new intent, which sends
        // login() to the engine.
        controller.newIntent(shadowOf(gate).getNextStartedActivity());
        assertEquals(asList("login()"), engine("login"));
    }

    @Test
    public void lowMemoryClearsWebCache() {
        Device.app().onLowMemory();
        // Low memory on the application clears the web view's cache.
        assertTrue(web.wasClearCacheCalled());
    }
}

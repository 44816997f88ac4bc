/*
 * Drives the tank activity's in-game shop and billing against a local PlayStore and GameServer,
 * with PaidStore and PaidServer as subclasses whose player always pays and whose purchase
 * verification always reports paid. start installs the store and points the engine's server
 * property at the game server. It then starts the game, turns the web on and waits for billing
 * setup. openShop plays the engine's part of opening the shop, and the helpers read product
 * buttons, rows, visible texts, played sounds, the last log line and the latest dialog message.
 * Each test must call start, because tearDown stops the server it sets.
 */
package net.jalnedor.dev.tank;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norvitra.shingun.R;

import device.Device;
import engine.EngineCalls;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import net.jalnedor.dev.libExtension.libExtension;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import server.GameServer;
import store.PlayStore;
import unnamed.PurchaseTracker;

@RunWith(RobolectricTestRunner.class)
public class ShopPurchaseTest {

    /** The store with a player who pays: test code only. */
    static class PaidStore extends PlayStore {
        PaidStore() throws Exception {
            super(Device.app());
        }

        @Override
        protected boolean pays(String sku) {
            return true;
        }
    }

    /** The game server verifying signed purchases as paid: test code only. */
    static class PaidServer extends GameServer {
        PaidServer(String appKey) throws Exception {
            super(appKey);
        }

        @Override
        protected String verifyPurchase(TreeMap<String, String> form) {
            return "0,paid";
        }
    }

    private GameServer server;
    private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    @Before
    public void setUp() throws Exception {
        Device.freshProcess();
        // The tracker's list is shared across tests and is cleared so each test sees only its own
        // tracked purchases.
        PurchaseTracker.getInstance().tracked.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        // server is set only by start, so a test that never calls it would fail here.
        server.stop();
        System.clearProperty(EngineCalls.SERVER_PROPERTY);
    }

    private tank start(PlayStore store, GameServer gameServer) throws Exception {
        server = gameServer;
        // The engine calls read the server address from this property, and tearDown clears it.
        System.setProperty(EngineCalls.SERVER_PROPERTY, server.url());
        PlayStore.install(store);
        tank game = Device.<tank>start(new Intent(Device.app(), tank.class)).get();
        tank.webOn();
        // Waits for billing setup, then idles 100 more so work queued by setup has run before the
        // test acts.
        Device.waitUntil(libExtension::isSetupDone);
        Device.idleFor(100);
        return game;
    }

    /** The engine's side of showShop: identifiers fetched from the server, then their details. */
    private void openShop() throws Exception {
        tank.showShop();
        Device.idle();
        // showShop first asks the engine for identifiers. The test then does the engine's part: it
        // fetches the identifier file, lets the game parse it, and queries sku details with the
        // file's trimmed text.
        assertEquals(asList("requestIdentifiers()"), EngineCalls.named("requestIdentifiers"));
        String path = tank.storagePath() + "identifiers.txt";
        tank.fetchIdentifiersAndSave(server.url() + GameServer.IDENTIFIERS_PATH, path);
        Device.waitUntil(() -> !EngineCalls.named("parseIdentifiersWithFile").isEmpty());
        assertEquals("parseIdentifiersWithFile(" + path + ")", EngineCalls.named("parseIdentifiersWithFile").get(0));
        tank.querySkuDetailByIdentifiers(new String(Files.readAllBytes(Paths.get(path)), "UTF-8").trim());
        Device.waitUntil(() -> !products().isEmpty());
    }

    private List<ImageButton> products() {
        List<ImageButton> found = new ArrayList<ImageButton>();
        for (View view : views(tank.instance.getWindow().getDecorView())) {
            // Product buttons are told apart by the callback tag, and the close button carries
            // none.
            if (view instanceof ImageButton && view.getTag(R.id.menu_button_callback) != null) {
                found.add((ImageButton) view);
            }
        }
        return found;
    }

    /** Each product row as "id [*]title price", * for a shown medal. */
    private List<String> rows() {
        List<String> rows = new ArrayList<String>();
        for (ImageButton button : products()) {
            // The button's parent holds the text row as its second child. In that row, child 0 is
            // the medal, child 2 the title and child 3 the price.
            ViewGroup row = (ViewGroup) ((ViewGroup) button.getParent()).getChildAt(1);
            rows.add(button.getTag(R.id.menu_button_callback) + " "
                    + (row.getChildAt(0).getVisibility() == View.VISIBLE ? "*" : "")
                    + ((TextView) row.getChildAt(2)).getText() + " " + ((TextView) row.getChildAt(3)).getText());
        }
        return rows;
    }

    private static List<View> views(View view) {
        // Pre-order: the view itself and then each child subtree in order.
        List<View> all = new ArrayList<View>(asList(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    private boolean showsText(String text) {
        for (View view : views(tank.instance.getWindow().getDecorView())) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The raw resources of the sounds played since the last call. */
    private List<Integer> sounds() {
        List<Integer> played = new ArrayList<Integer>();
        for (ShadowMediaPlayer player : players) {
            played.add(player.getSourceResId());
        }
        players.clear();
        return played;
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("tank");
        // The last log message under the "tank" tag. It throws if nothing has been logged under
        // that tag.
        return logs.get(logs.size() - 1).msg;
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert has been shown.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void shopListsSortedProductsWithTitlesMedalsAndGroupedGold() throws Exception {
        start(new PlayStore(Device.app()), new GameServer("YOUR_APP_KEY"));
        // The title list pairs an id with its title, so only crystal_0300 is renamed and
        // crystal_1200 keeps its default. In the hot list, a 1 shows a medal and a 0 or a missing
        // flag shows none.
        tank.saveTitleList("crystal_0300,Bag of 300,crystal_1200");
        tank.saveHotList("crystal_0500,1,crystal_0100,0,crystal_1200");
        tank.updateGold("1234567");
        openShop();

        // Rows come out sorted by id, and prices show yen with digit grouping.
        assertEquals(asList("crystal_0100 100 Crystals ¥120", "crystal_0300 Bag of 300 ¥360",
                "crystal_0500 *500 Crystals ¥600", "crystal_1200 1200 Crystals ¥1,200"), rows());
        assertTrue(showsText("1,234,567"));
        // Each pass shows the last length digits of 1234567. For example, a length of 4 gives
        // "4567", shown as "4,567".
        String[] grouped = {"7", "67", "567", "4,567", "34,567", "234,567", "1,234,567"};
        for (int length = 1; length <= 7; length++) {
            tank.updateGold("1234567".substring(7 - length));
            Device.idle();
            assertTrue(grouped[length - 1], showsText(grouped[length - 1]));
        }
    }

    @Test
    public void closingShopPlaysCancelSoundAndCallsEngine() throws Exception {
        tank game = start(new PlayStore(Device.app()), new GameServer("YOUR_APP_KEY"));
        openShop();
        sounds();
        ImageButton close = null;
        // The loop keeps the last shown button with no callback tag, which is taken as the close
        // button.
        for (View view : views(game.getWindow().getDecorView())) {
            if (view instanceof ImageButton && view.getTag(R.id.menu_button_callback) == null && view.isShown()) {
                close = (ImageButton) view;
            }
        }
        close.performClick();
        Device.idle();
        assertTrue(products().isEmpty());
        assertEquals(asList("shopCallback()"), EngineCalls.named("shopCallback"));
        assertEquals(asList(R.raw.se_cancel), sounds());

        tank.showShop();
        Device.idle();
        // Reopening the shop shows the same four products without fetching identifiers again.
        assertEquals(4, products().size());
        // The back key closes the shop just as the button does, with a second shopCallback and the
        // cancel sound.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Device.idle();
        assertTrue(products().isEmpty());
        assertEquals(2, EngineCalls.named("shopCallback").size());
        assertEquals(asList(R.raw.se_cancel), sounds());
    }

    @Test
    public void tapStartsPurchaseWhichTheUnpaidStoreEndsCanceled() throws Exception {
        PlayStore store = new PlayStore(Device.app());
        tank game = start(store, new GameServer("YOUR_APP_KEY"));
        openShop();
        sounds();
        // The first tap starts the store screen with request code 10001. A second tap while it is
        // pending starts no new request but still plays the confirm sound.
        products().get(0).performClick();
        Object request = shadowOf(game).getLastIntentSenderRequest();
        assertEquals(10001, shadowOf(game).getLastIntentSenderRequest().requestCode);
        products().get(1).performClick();
        assertSame(request, shadowOf(game).getLastIntentSenderRequest());
        assertEquals(asList(R.raw.se_confirm, R.raw.se_confirm), sounds());

        store.finishPurchaseScreen(game);
        Device.idle();
        // With a store that does not pay, finishing the screen shows a failure with code -1005 and
        // never calls buyCrystalCallback.
        assertEquals("The purchase did not go through (-1005).", dialogMessage());
        assertEquals("Purchase failed. result: -1005", lastLog());
        assertTrue(EngineCalls.named("buyCrystalCallback").isEmpty());
        products().get(0).performClick();
        assertTrue("a new purchase may start", request != shadowOf(game).getLastIntentSenderRequest());

        store.finishPurchaseScreen(game);
        Device.idle();
        sounds();
        // With no active network a tap plays its sound but starts no request, and the log records
        // why.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        request = shadowOf(game).getLastIntentSenderRequest();
        products().get(0).performClick();
        assertSame(request, shadowOf(game).getLastIntentSenderRequest());
        assertEquals(asList(R.raw.se_confirm), sounds());
        assertEquals("isNetworkAvailable false, isIabSetupedtrue, isBillingAvailabletrue", lastLog());
    }

    @Test
    public void paidPurchaseIsVerifiedConsumedCalledBackAndTrackedInYen() throws Exception {
        PlayStore store = new PaidStore();
        tank game = start(store, new PaidServer("YOUR_APP_KEY"));
        openShop();
        // Index 3 is crystal_1200, the last in sorted order.
        products().get(3).performClick();
        store.finishPurchaseScreen(game);
        // The purchase is consumed once the store holds nothing. The test waits for that before
        // checking the dialog and tracking.
        Device.waitUntil(() -> store.held().isEmpty());
        Device.idle();

        assertEquals(game.getString(R.string.purchase_success), dialogMessage());
        assertEquals(asList("buyCrystalCallback()"), EngineCalls.named("buyCrystalCallback"));
        // The tracker records the sku, the price as a number, the currency and a count of 1.
        assertEquals(asList("crystal_1200 1200.0 JPY 1"), PurchaseTracker.getInstance().tracked);
        // The last request to the server is the signed purchase check.
        assertTrue(server.requests().get(server.requests().size() - 1).startsWith(GameServer.IAB_PATH + " encodesig="));
    }

    @Test
    public void purchaseWithBadServerSignatureFailsAndStaysOwned() throws Exception {
        PlayStore store = new PaidStore();
        // A server key different from the store's makes verification fail with -1003, and the
        // purchase stays held by the store.
        tank game = start(store, new PaidServer("ANOTHER_APP_KEY"));
        openShop();
        products().get(0).performClick();
        store.finishPurchaseScreen(game);
        Device.idle();
        assertEquals(String.format(game.getString(R.string.purchase_failure), -1003), dialogMessage());
        assertEquals(1, store.held().size());

        // Tapping the still-held product fails with code 7, and nothing is called back or tracked.
        products().get(0).performClick();
        Device.idle();
        assertEquals(String.format(game.getString(R.string.purchase_failure), 7), dialogMessage());
        assertTrue(EngineCalls.named("buyCrystalCallback").isEmpty());
        assertTrue(PurchaseTracker.getInstance().tracked.isEmpty());
    }
}

/*
 * Walks the launch path from the gate activity to the tank game activity under Robolectric: the
 * account and Play services checks, extracting the expansion obb into external files, the animated
 * splash, starting the game, and the exit dialogs. A gate launch first checks for an account and
 * Play services. It then copies the obb once, recording that in the "obb" preferences, and shows
 * the splash whose "launch" image starts the game. The create listener collects every media player
 * shadow into players, and sounds() drains that list to report which sound resources played.
 * Helpers find views by the resource name of their drawable or take the first text in the view
 * tree.
 */
package net.jalnedor.dev.tank;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvitra.shingun.R;

import device.Device;
import engine.EngineCalls;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jalnedor.dev.libExtension.libExtension;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.ProgressHandler;
import unnamed.SdkHelper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Filled by the media player create listener and emptied by sounds(). It keeps its contents
     * across calls until drained.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    @Before
    public void freshDevice() throws Exception {
        Device.freshProcess();
        // Each media source reports a 100 ms duration and no preparation delay, so sound players
        // can be created and prepared without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void forgetMedia() {
        // The provider and create listener are static, so they are reset to keep this test's list
        // from gaining players in later tests.
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void withoutAccountTheAlertOpensAddAccountAndFinishes() throws Exception {
        // Play services are present but no account is added, so the launch stops at the account
        // alert.
        Device.installPackage("com.google.android.gms");
        Activity gate = Device.start(Device.launcherIntent()).get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert cannot be cancelled, and it is the only dialog shown. Adding an account is
        // therefore the only way forward.
        assertFalse(shadowOf(alert).isCancelable());
        assertEquals(gate.getString(R.string.not_bind_google_account), shadowOf(alert).getMessage().toString());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertEquals(Settings.ACTION_ADD_ACCOUNT, shadowOf(gate).getNextStartedActivity().getAction());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void expansionFileIsExtractedOnceThenTheSplashShows() throws Exception {
        // readyDevice returns the application context. The obb is copied under files in external
        // storage.
        File folder = new File(readyDevice().getExternalFilesDir(null), "files");
        Activity gate = Device.start(Device.launcherIntent()).get();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // The copy runs asynchronously. Completion is read from the obb_copyed flag rather than
        // from the files.
        Device.waitUntil(() -> obbCopied(gate));
        assertFalse(progress.isShowing());
        // The zip's "data/" entry becomes a folder, and config.json is extracted inside it with
        // its content intact.
        assertEquals("{\"level\":1}", new String(Files.readAllBytes(new File(folder, "data/config.json").toPath())));
        assertEquals("<html/>", new String(Files.readAllBytes(new File(folder, "index.html").toPath())));
        assertNotNull(view(gate, "launch"));

        // a later launch skips the copy and shows the splash at once
        new File(folder, "index.html").delete();
        Activity later = Device.start(Device.launcherIntent()).get();
        assertNotNull(view(later, "launch"));
        assertFalse(new File(folder, "index.html").exists());
    }

    @Test
    public void copyEndsOnlyWhenEveryByteIsWritten() throws Exception {
        readyDevice();
        GateActivity gate = (GateActivity) Device.start(Device.launcherIntent()).get();
        Device.waitUntil(() -> obbCopied(gate));
        // Clearing the preferences resets the copied flag, so the progress handler can be driven
        // by hand from a known state.
        gate.getSharedPreferences("obb", Activity.MODE_PRIVATE).edit().clear().commit();
        Dialog progress = GateActivity.getProgressDialog(gate);
        progress.show();
        // The handler takes the message's what as the number of bytes written and finishes only
        // when it reaches expectedBytes. Here 19 of 20 leaves the dialog up and the flag unset,
        // and 20 dismisses the dialog and sets the flag.
        gate.expectedBytes = 20;

        new ProgressHandler(gate).handleMessage(Message.obtain(null, 19));
        assertTrue(progress.isShowing());
        assertFalse(obbCopied(gate));
        new ProgressHandler(gate).handleMessage(Message.obtain(null, 20));
        assertFalse(progress.isShowing());
        assertTrue(obbCopied(gate));
    }

    @Test
    public void splashPulsesThePromptThenShowsInfoAndVersion() throws Exception {
        readyDevice();
        Activity gate = Device.start(Device.launcherIntent()).get();
        Device.waitUntil(() -> obbCopied(gate));
        View root = gate.getWindow().getDecorView();
        // The prompt exists but is hidden, and the info image has not been added yet. Both appear
        // only as frames run.
        assertEquals(View.INVISIBLE, view(gate, "tap_to_start").getVisibility());
        assertNull(view(gate, "info"));

        // After the first run of frames the info image is present and the first text in the view
        // tree is the version line.
        Device.runFrames(root, 1100);
        assertNotNull(view(gate, "info"));
        assertEquals("Ver 1.0.16", text(root));
        Device.runFrames(root, 1000);
        View prompt = view(gate, "tap_to_start");
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // After a further run the prompt's animation has still not ended, so the pulse keeps
        // repeating rather than playing once.
        Device.runFrames(root, 2100);
        assertFalse(prompt.getAnimation().hasEnded());

        // The helper holds the gate's launch intent. After a second launch it still holds the
        // first activity's intent, so a later launch does not replace it.
        assertEquals(gate.getIntent(), SdkHelper.getInstance().launchIntent);
        view(gate, "info").performClick();
        assertEquals("Ver 1.0.16", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Activity again = Device.start(Device.launcherIntent()).get();
        Device.waitUntil(() -> view(again, "launch") != null);
        assertEquals(gate.getIntent(), SdkHelper.getInstance().launchIntent);
    }

    @Test
    public void missingPlayServicesShowAnErrorOnResume() throws Exception {
        // An account and the expansion file are present but Play services are not installed, so
        // the error alert appears once the activity resumes.
        Device.drawOnVsync();
        Device.addGoogleAccount();
        expansionFile();
        Device.start(Device.launcherIntent());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void tapStartsTheGameForwardingTheActionThenLaterLaunchesGoStraightThere() throws Exception {
        readyDevice();
        // The "intent action" extra put on the launcher intent is expected to reach the game
        // activity unchanged.
        Activity gate = Device.start(Device.launcherIntent().putExtra("intent action", 1)).get();
        Device.waitUntil(() -> obbCopied(gate));
        // Drains the sounds played so far, so only the tap's sound is counted below.
        sounds();

        view(gate, "launch").performClick();
        assertEquals(asList(R.raw.se_confirm), sounds());
        // The game does not start on the click itself but after frames run, and the gate finishes
        // when it does.
        Device.runFrames(gate.getWindow().getDecorView(), 300);
        Intent game = shadowOf(gate).getNextStartedActivity();
        assertEquals(tank.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getIntExtra("intent action", 0));
        assertTrue(gate.isFinishing());

        // The tap leaves the game as the launch target, so a later launch goes straight to the
        // tank activity.
        Activity later = Device.start(Device.launcherIntent()).get();
        assertEquals(tank.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameStartsAndBuildsItsLayoutWhenTheEngineTurnsTheWebOn() throws Exception {
        tank game = Robolectric.buildActivity(tank.class).setup().get();
        // The content view's first child holds the engine's GL surface as its own first child.
        assertTrue(((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(asList("setJniEnv()"), EngineCalls.named("setJniEnv"));
        assertNotNull(libExtension.getInstance());
        assertNotNull(game.audioManager);
        // The web view is created only when the engine calls webOn. Before that the field is null.
        assertNull(game.webView);

        tank.webOn();
        assertNotNull(game.webView);
        // webOn puts the web view into the content layout and hides the menu layout. It also asks
        // the engine once for its web view delegate.
        assertEquals(game.contentLayout, game.webView.getParent());
        assertEquals(View.INVISIBLE, game.menuLayout.getVisibility());
        assertEquals(asList("getGlobalWebViewDelegate()"), EngineCalls.named("getGlobalWebViewDelegate"));
    }

    @Test
    public void exitDialogFinishesOnYesAndStaysOnNoOrCancel() throws Exception {
        Activity gate = Device.start(Device.launcherIntent()).get();
        sounds();
        // Three exit dialogs in turn: "no", then cancel, then "yes". Only "no" and "yes" play a
        // sound, cancel and confirm, so cancelling stays silent.
        gate.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        gate.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Device.idle();
        assertFalse(gate.isFinishing());
        gate.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertTrue(gate.isFinishing());
        assertEquals(asList(R.raw.se_cancel, R.raw.se_confirm), sounds());
    }

    @Test
    public void gameAsksOnceBeforeExitOnBackOrWhenTheEngineAsks() throws Exception {
        tank game = Robolectric.buildActivity(tank.class).setup().get();
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // While the exit dialog is showing, an engine request to exit does not open a second
        // dialog.
        tank.popExit();
        assertEquals(first, ShadowAlertDialog.getLatestAlertDialog());

        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertFalse(game.isFinishing());
        // After "no" has dismissed the first dialog, the engine's request opens a new one, and
        // "yes" finishes the game.
        tank.popExit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertTrue(game.isFinishing());
    }

    /** The sounds played since the last call, by their raw resource. */
    private List<Integer> sounds() {
        List<Integer> played = new ArrayList<Integer>();
        for (ShadowMediaPlayer player : players) {
            played.add(player.getSourceResId());
        }
        // Clearing makes each call return only the sounds since the previous call, in creation
        // order.
        players.clear();
        return played;
    }

    /** A device with an account, Play services and the expansion file in place. */
    private static Context readyDevice() throws Exception {
        // Drawing on vsync, an account, Play services and the obb are everything the gate checks
        // before it shows the splash.
        Device.drawOnVsync();
        Device.addGoogleAccount();
        Device.installPackage("com.google.android.gms");
        return expansionFile();
    }

    /**
     * A LinkedHashMap keeps the entries in order, so the "data/" folder entry is written before
     * the file inside it. The name uses version 16 and the test package.
     */
    private static Context expansionFile() throws Exception {
        Map<String, String> files = new LinkedHashMap<String, String>();
        files.put("index.html", "<html/>");
        files.put("data/", "");
        files.put("data/config.json", "{\"level\":1}");
        Device.writeZip(new File(Device.expansionFolder(), "main.16." + Device.PACKAGE + ".obb"), files);
        return Device.app();
    }

    private static boolean obbCopied(Activity gate) {
        // The gate records a finished copy under this key in the "obb" preferences. If it is
        // absent the result is false.
        return gate.getSharedPreferences("obb", Activity.MODE_PRIVATE).getBoolean("obb_copyed", false);
    }

    /** The image view showing a drawable resource, if any. */
    private static View view(Activity activity, String image) {
        return find(activity.getWindow().getDecorView(), image);
    }

    private static View find(View view, String image) {
        // A match needs an ImageView whose drawable was created from a resource id above zero,
        // with an entry name equal to image. Otherwise children are searched depth first, and the
        // first match wins.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() > 0
                && image.equals(view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), image);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth first, returning the first TextView's text, or null when the tree has none.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = text(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

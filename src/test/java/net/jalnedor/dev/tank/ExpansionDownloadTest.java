/*
 * Checks how the gate activity fetches a missing expansion file through the downloader service
 * bound to TankDownloaderService, which reads a local zip in the cache directory. Each test starts
 * from a fresh process with an account and Play services installed, so only the source zip decides
 * the outcome. The first test follows a successful download from the progress dialog to extraction
 * and the splash. The second starts with no source and retries from the failure dialog.
 */
package net.jalnedor.dev.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.norvitra.shingun.R;

import device.Device;
import device.Downloader;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import net.jalnedor.dev.tank.expansion.TankDownloaderService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ExpansionDownloadTest {

    /**
     * The downloader reads this zip. Tests create it with writeSource, and forgetSource clears the
     * registration after each test so one test's source never reaches the next.
     */
    private final File source = new File(Device.app().getCacheDir(), "main.zip");

    @Before
    public void deviceWithoutExpansionFile() throws Exception {
        Device.freshProcess();
        Device.drawOnVsync();
        Device.addGoogleAccount();
        Device.installPackage("com.google.android.gms");
        Downloader.bind(TankDownloaderService.class);
        Downloader.setSource(source);
    }

    @After
    public void forgetSource() {
        Downloader.clearSource();
    }

    @Test
    public void sourcePresentShowsProgressInMegabytesThenExtractsAndShowsSplash() throws Exception {
        // 4 << 20 is 4,194,304 letters, and each letter extracts as one byte, so the final
        // assertion expects exactly that length.
        writeSource(4 << 20);
        GateActivity gate = (GateActivity) Device.start(Device.launcherIntent()).get();
        ProgressDialog dialog = GateActivity.getProgressDialog(gate);

        // The dialog is first shown indeterminate, before any size is known, so it is checked
        // before the first progress update.
        step(() -> dialog.isShowing());
        assertTrue(dialog.isIndeterminate());
        // Progress is counted in whole megabytes of the zip. The max is source.length() >> 20, so
        // a download reports 1 while still under way.
        step(() -> dialog.getProgress() > 0);
        assertFalse(dialog.isIndeterminate());
        assertEquals(1, dialog.getProgress());
        assertEquals(source.length() >> 20, dialog.getMax());
        // Random letters keep the zip at two megabytes or more, so a progress of 1 is a partial
        // value and not already the end.
        assertTrue(source.length() >> 20 >= 2);

        // The root layout only appears once extraction has finished and the splash is built. The
        // progress dialog is gone by then.
        Device.waitUntil(() -> GateActivity.getRootLayout(gate) != null);
        assertFalse(dialog.isShowing());
        assertEquals(4 << 20, new File(gate.getExternalFilesDir(null), "files/data/a.txt").length());
    }

    @Test
    public void sourceMissingShowsFailedDialogAndRelinkDownloadsOnceItIsThere() throws Exception {
        GateActivity gate = (GateActivity) Device.start(Device.launcherIntent()).get();
        // With no source the download fails. The failure dialog comes up asynchronously, so the
        // test waits for it.
        Device.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(failed.isShowing());
        assertEquals(gate.getString(R.string.file_download_failed), shadowOf(failed).getTitle().toString());
        assertFalse(GateActivity.getProgressDialog(gate).isShowing());

        // The source is written only now, so the relink click can only succeed because the file
        // exists at the moment of the retry.
        writeSource(1000);
        assertEquals(gate.getString(R.string.relink), failed.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.waitUntil(() -> GateActivity.getRootLayout(gate) != null);
        assertFalse(failed.isShowing());
        assertTrue(new File(gate.getExternalFilesDir(null), "files/data/a.txt").isFile());
    }

    /** Writes the source zip, one entry of random letters of the given length. */
    private void writeSource(int length) throws Exception {
        char[] text = new char[length];
        // The fixed seed makes the zip content the same on every run.
        Random random = new Random(1);
        for (int i = 0; i < length; i++) {
            text[i] = (char) ('a' + random.nextInt(26));
        }
        Device.writeZip(source, Map.of("data/a.txt", new String(text)));
    }

    /** Runs the main looper's due tasks one at a time, the clock moving 1 ms each, until the condition holds. */
    private static void step(BooleanSupplier condition) {
        // The condition is checked before each task, so nothing runs once it holds. After 1000
        // steps of 1 ms it gives up, and the assertion below then fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(condition.getAsBoolean());
    }
}

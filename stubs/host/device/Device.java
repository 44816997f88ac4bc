/*
 * Stand-in for the device's part in a run: what the phone, its accounts, its storage and its
 * installed apps do for the app, through Robolectric's shadows, and the launcher that starts it.
 * It holds none of the app's logic.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

public final class Device {

    public static final String PACKAGE = "com.norvitra.shingun";

    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Forgets what an earlier run in this process left in the app's static state and in the
     * engine's record, as a fresh process would.
     */
    public static void freshProcess() throws ClassNotFoundException {
        engine.EngineCalls.clear();
        reset("net.jalnedor.dev.tank.tank", "instance", null);
        reset("net.jalnedor.dev.tank.tank", "initialized", false);
        reset("net.jalnedor.dev.tank.GateActivity", "mainActivityClass", null);
        reset("net.jalnedor.dev.tank.GateActivity", "initialized", false);
        reset("net.jalnedor.dev.libExtension.libExtension", "instance", null);
        reset("unnamed.CommonUtilities", "enabled", true);
        reset("unnamed.RegistrationStore", "requestPending", false);
        reset("MisaDex.ADCommonUtilityAndroid", "activity", null);
        reset("MisaDex.ADCommonUtilityAndroid", "scalePercent", 0);
        reset("MisaDex.ADCommonUtilityAndroid", "viewportRatioPercent", 0);
        reset("MisaDex.ADFileManagerAndroid", "cachedStorageFolder", null);
        reset("MisaDex.ADFileManagerAndroid", "cachedPackedFiles", null);
    }

    /**
     * Lets the display draw a frame only at each vsync as the clock runs, not at once in a loop: a
     * screen that animates for ever (the gate's progress bar and pulsing prompt) would otherwise
     * never let the looper go idle. Until the clock moves, a pending layout holds back messages:
     * step with {@link #idleFor}, {@link #runFrames} or {@link #waitUntil}.
     */
    public static void drawOnVsync() {
        ShadowChoreographer.setPaused(true);
    }

    private static void reset(String type, String field, Object value) throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(Class.forName(type), field, value);
    }

    public static void addGoogleAccount() {
        shadowOf(AccountManager.get(app())).addAccount(new Account("player@example.com", "com.google"));
    }

    public static void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** The folder that holds the app's expansion files. */
    public static File expansionFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Android/obb/" + PACKAGE);
    }

    /** Writes a zip of the given entries (name to text) to a file. */
    public static File writeZip(File file, Map<String, String> entries) throws IOException {
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue().getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        return file;
    }

    /** The intent the launcher sends: the manifest's MAIN/LAUNCHER activity of the app. */
    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(PACKAGE, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts the activity that an intent names, as the system does, and brings it to the front. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by the given time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets the clock run on as the display draws a frame every 16 ms: each frame moves on the
     * view animations under the root, as drawing does on a device.
     */
    public static void runFrames(View root, long millis) {
        for (long passed = 0; passed < millis; passed += 16) {
            idleFor(16);
            List<View> views = new ArrayList<View>();
            collect(root, views);
            for (View view : views) {
                Animation animation = view.getAnimation();
                if (animation != null && !animation.hasEnded()) {
                    animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
                }
            }
        }
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /**
     * Runs the main looper, a frame at a time, until the condition holds, for at most ten seconds
     * of real time.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            idleFor(16);
            Thread.sleep(10);
        }
    }
}

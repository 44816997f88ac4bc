/*
 * The start: runs the app under Robolectric as a device would, doing only the host's part (a
 * Google account, the push framework, the expansion file built from a few small files, the
 * launcher intent, the looper, a tap on the splash, and the engine's first call, tank.webOn()).
 * It prints each screen it reaches and the push framework's REGISTER request. Run it with:
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import device.Device;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * The steps run in the device's order: fresh static state, vsync drawing, device setup,
     * launch, wait for the expansion copy, tap the splash, then start the game and make the
     * engine's first call.
     */
    @Test
    public void run() throws Exception {
        // This comes first so that static fields and engine calls left by an earlier run in the
        // same JVM do not leak into this run's output.
        Device.freshProcess();
        // This must come before the launch, because setup() already drives the gate's endless
        // animations.
        Device.drawOnVsync();
        Device.addGoogleAccount();
        Device.installPackage("com.google.android.gms");
        Device.installPackage("com.google.android.gsf");
        Map<String, String> files = new LinkedHashMap<String, String>();
        files.put("index.html", "<html><body>game</body></html>");
        files.put("data/config.json", "{\"server\":\"local\"}");
        files.put("data/readme.txt", "expansion data");
        // The name follows the main.<version>.<package>.obb pattern inside
        // Device.expansionFolder(). The LinkedHashMap writes the zip entries in the order they
        // were put.
        Device.writeZip(new File(Device.expansionFolder(), "main.16." + Device.PACKAGE + ".obb"), files);

        Activity gate = Device.start(Device.launcherIntent()).get();
        print("launch", gate);
        // The gate marks the copy as done in its "obb" preferences. If that flag stays false for
        // ten seconds of real time, waitUntil throws AssertionError.
        Device.waitUntil(() -> gate.getSharedPreferences("obb", Activity.MODE_PRIVATE).getBoolean("obb_copyed", false));
        // runFrames steps 16 ms while passed < 2500, so passed takes the values 0, 16, …, 2496.
        // That is 157 frames and 2512 ms of looper clock.
        Device.runFrames(gate.getWindow().getDecorView(), 2500);
        print("splash", gate);

        // The splash is the first view whose drawable comes from the resource entry "launch". If
        // there is none, find returns null and performClick throws.
        View splash = find(gate.findViewById(android.R.id.content), "launch");
        splash.performClick();
        Device.runFrames(gate.getWindow().getDecorView(), 300);
        // This is the intent the gate started, or null if it started none, in which case the next
        // line throws.
        Intent next = shadowOf(gate).getNextStartedActivity();
        System.out.println("gate finished: " + gate.isFinishing() + ", starts " + next.getComponent().getClassName());

        Activity game = Device.start(next).get();
        // webOn is static, so it is invoked by reflection with a null receiver.
        Class.forName("net.jalnedor.dev.tank.tank").getMethod("webOn").invoke(null);
        // This runs on the main looper whatever webOn posted there, before the screen and the
        // calls are printed.
        Device.idle();
        print("game after webOn", game);
        System.out.println("engine calls: " + engine.EngineCalls.all());
        // getNextStartedService consumes the oldest service start the app made, and is null if
        // there was none.
        System.out.println("push framework asked: " + shadowOf(Device.app()).getNextStartedService().getAction());
    }

    /**
     * Only the most recent dialog is shown, and only while it is showing. The " MB" label is fixed
     * text and not computed from the values.
     */
    private static void print(String title, Activity activity) {
        System.out.println("== " + title + ": " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            String progress = dialog instanceof ProgressDialog
                    ? " progress " + ((ProgressDialog) dialog).getProgress() + "/" + ((ProgressDialog) dialog).getMax() + " MB"
                    : "";
            System.out.println("  dialog " + dialog.getClass().getSimpleName() + progress + " "
                    + texts(dialog.getWindow().getDecorView()));
        }
    }

    private static void print(View view, String indent) {
        // Both GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(name(view.getResources(), view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line.append(" image ").append(image(view.getResources(), ((ImageView) view).getDrawable()));
        }
        // image() gives null for drawables not built from a resource, so code-made backgrounds are
        // left out.
        if (view.getBackground() != null && image(view.getResources(), view.getBackground()) != null) {
            line.append(" background ").append(image(view.getResources(), view.getBackground()));
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces to the indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * This collects the visible non-empty texts depth-first, each quoted and followed by a space.
     * It gives "" when there are none.
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : "\"" + text + "\" ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * The search is depth-first in child order and returns the first match, or null.
     */
    private static View find(View view, String image) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && image.equals(image(view.getResources(), ((ImageView) view).getDrawable()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), image);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String image(Resources resources, Drawable drawable) {
        // Robolectric records the resource a drawable was inflated from. An id of 0 means it came
        // from no resource, and the method then returns null.
        int id = shadowOf(drawable).getCreatedFromResId();
        return id > 0 ? resources.getResourceEntryName(id) : null;
    }

    private static String name(Resources resources, int id) {
        try {
            return resources.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            // An id with no resource entry, such as one generated at runtime, prints as its
            // decimal number.
            return String.valueOf(id);
        }
    }
}

/*
 * Adds a white "Ver" label with the app's version name to the gate's root layout and pins it near
 * the top-left corner of the displayed image. The version comes from the package manager, and
 * stays 1.0.0 if the lookup throws. Placement uses the image view's matrix scale to get the drawn
 * image size, and assumes the image is centered on the screen.
 */
package unnamed;

import MisaDex.ADCommonUtilityAndroid;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalnedor.dev.tank.GateActivity;

public final class VersionLabelTask implements Runnable
{
    public VersionLabelTask(GateActivity activity, final ImageView imageView)
    {
        this.activity = activity;
        this.imageView = imageView;
    }

    public final void run()
    {
        String version = "1.0.0";

        try
        {
            version = activity.getPackageManager().getPackageInfo(
                activity.getPackageName(),
                PackageManager.GET_META_DATA).versionName;
        }
        catch (Exception e)
        {
            Logger.debug(
                GateActivity.class.getSimpleName(), e.getMessage());
            Logger.logException(e);
        }

        TextView versionLabel = new TextView(activity);
        versionLabel.setTextColor(Color.WHITE);
        versionLabel.setText("Ver " + version);
        versionLabel.setPadding(0, 0, 0, 0);
        GateActivity.getRootLayout(activity).addView(versionLabel);

        FrameLayout.LayoutParams layoutParams =
            (FrameLayout.LayoutParams)versionLabel.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        float[] matrix = new float[10];
        imageView.getImageMatrix().getValues(matrix);

        // The drawn size is the matrix scale times the drawable's bounds: a 400-pixel-wide
        // drawable at scale 1.5 is shown 600 pixels wide.
        float displayedWidth = matrix[Matrix.MSCALE_X] *
            imageView.getDrawable().getBounds().width();
        float displayedHeight = matrix[Matrix.MSCALE_Y] *
            imageView.getDrawable().getBounds().height();

        // Place the label at the top-left corner of the centered image
        int leftMargin = (int)((ADCommonUtilityAndroid.getDisplayMetrics(
            activity).widthPixels - displayedWidth) / 2 + 3);
        // On a 1080-pixel-tall screen with a 600-pixel-tall drawn image, the top margin is (1080 -
        // 600) / 2 + 3 = 243. The left margin is worked out the same way.
        int topMargin = (int)((ADCommonUtilityAndroid.getDisplayMetrics(
            activity).heightPixels - displayedHeight) / 2 + 3);

        layoutParams.setMargins(leftMargin, topMargin, 0, 0);

        versionLabel.setLayoutParams(layoutParams);
    }

    private GateActivity activity;
    private final ImageView imageView;
}

package unnamed;

import MisaDex.ADCommonUtilityAndroid;

import android.graphics.Matrix;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.norvitra.shingun.R;

import net.jalnedor.dev.tank.GateActivity;

/**
 * A {@link Runnable} that adds the info icon to the download screen, placed at the bottom right
 * corner of an anchor image.
 */
public final class InfoIconRunnable implements Runnable {
	
	/**
	 * The {@link GateActivity} instance this {@code InfoIconRunnable} belongs to.
	 */
	GateActivity activity;
	
	/** The image the info icon is positioned against. */
	private final ImageView anchorView;

	/**
	 * Constructs an instance of {@code InfoIconRunnable}.
	 * 
	 * @param activity the {@link GateActivity} instance this {@code InfoIconRunnable}
	 *                 belongs to
	 * @param anchorView the image the info icon is positioned against
	 */
	public InfoIconRunnable(final GateActivity activity, final ImageView anchorView) {
		this.activity = activity;
		this.anchorView = anchorView;
	}

	@Override
	public final void run() {
		final ImageView imageView = new ImageView(activity);
		imageView.setImageResource(R.drawable.info);
		imageView.setPadding(0, 0, 0, 0);
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView.setOnClickListener(new InfoIconClickListener(this));

		// Adds the info icon to the download screen.
		GateActivity.getRootLayout(activity).addView(imageView);
		
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
		layoutParams.width = (int) (GateActivity.getInfoWidth(activity) * GateActivity.getDisplayScale(activity));
		layoutParams.height = (int) (GateActivity.getInfoHeight(activity) * GateActivity.getDisplayScale(activity));
		layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

		final float[] values = new float[10];
		anchorView.getImageMatrix().getValues(values);
		final float width = values[Matrix.MSCALE_X] * anchorView.getDrawable().getBounds().width();
		final float height = values[Matrix.MSCALE_Y] * anchorView.getDrawable().getBounds().height();
		final float xPadding = (ADCommonUtilityAndroid.getDisplayMetrics(activity).widthPixels - width) / 2;
		final float yPadding = (ADCommonUtilityAndroid.getDisplayMetrics(activity).heightPixels - height) / 2;
		final float paddingScale = 0.08f;
		
		layoutParams.setMargins(0, 0, (int) (xPadding + paddingScale * width), (int) (yPadding + paddingScale * width));

		imageView.setLayoutParams(layoutParams);
	}

}

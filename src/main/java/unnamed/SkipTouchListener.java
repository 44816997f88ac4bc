package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.VideoView;

import com.norvitra.shingun.R;

import net.jalnedor.dev.tank.VideoActivity;

/**
 * An {@link OnTouchListener} that skips a video when a touch ends, optionally after asking the
 * user to confirm.
 */
public final class SkipTouchListener implements OnTouchListener {	
	
	/**
	 * {@link VideoActivity} instance.
	 */
	VideoActivity activity;
	
	/** Whether the video can be skipped. */
	private final boolean skippable;
	/** Whether skipping a video requires confirmation by the user. */
	private final boolean confirmSkip;
			
	/**
	 * Creates an instance of {@code SkipTouchListener} using the specified settings.
	 * 
	 * @param activity the {@link VideoActivity} instance this {@code SkipTouchListener} belongs to
	 * @param skippable whether the video can be skipped
	 * @param confirmSkip whether skipping a video requires confirmation by the user 
	 */
	public SkipTouchListener(final VideoActivity activity, final boolean skippable, final boolean confirmSkip) {
		this.activity = activity;
		this.skippable = skippable;
		this.confirmSkip = confirmSkip;
	}
		
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && skippable) {
			VideoActivity.getAudioManager(activity).playConfirmSound();
				
			if (confirmSkip) {
				// An intermediate step to confirm skipping the video.
				((VideoView) v).pause();
				final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.video_skip_title);
				builder.setMessage(R.string.video_skip_content);
				builder.setPositiveButton(R.string.video_skip_positive_button, new SkipConfirmListener(this));
				builder.setNegativeButton(R.string.video_skip_nagative_button, new SkipCancelListener(this));
				builder.create().show();
			} else {
				// Skips without asking for confirmation.
				VideoActivity.returnToGame(activity);
			}
		}
		
		return true;
	}
	
}

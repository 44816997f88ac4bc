package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.VideoView;

import com.norvitra.shingun.R;

import net.jalnedor.dev.tank.VideoActivity;

/**
 * An {@link OnClickListener} that rejects a request to skip a video at an intermediate
 * confirmation step.
 */
final class SkipCancelListener implements OnClickListener {
	
	/** The {@link SkipTouchListener} instance this {@code SkipCancelListener} belongs to. */
	private SkipTouchListener touchListener;
	
	/**
	 * Constructs an instance of {@code SkipCancelListener}.
	 * 
	 * @param touchListener the {@link SkipTouchListener} instance this
	 *                      {@code SkipCancelListener} has been registered with
	 */
	SkipCancelListener(final SkipTouchListener touchListener) {
		this.touchListener = touchListener;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		VideoActivity.getAudioManager(touchListener.activity).playCancelSound();
		((VideoView) touchListener.activity.findViewById(R.id.video_view)).start();
	}
	
}

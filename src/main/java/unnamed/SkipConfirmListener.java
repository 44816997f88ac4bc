package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import net.jalnedor.dev.tank.VideoActivity;

/**
 * An {@link OnClickListener} that accepts a request to skip a video at an intermediate confirmation
 * step.
 */
final class SkipConfirmListener implements OnClickListener {
	
	/** The {@link SkipTouchListener} instance this {@code SkipConfirmListener} belongs to. */
	private SkipTouchListener touchListener;
	
	/**
	 * Constructs an instance of {@code SkipConfirmListener}.
	 * 
	 * @param touchListener the {@link SkipTouchListener} instance this
	 *                      {@code SkipConfirmListener} has been registered with
	 */
	SkipConfirmListener(final SkipTouchListener touchListener) {
		this.touchListener = touchListener;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		VideoActivity.getAudioManager(touchListener.activity).playConfirmSound();	
		VideoActivity.returnToGame(touchListener.activity);
	}
	
}

package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import net.jalnedor.dev.tank.VideoActivity;

/**
 * An {@link OnCompletionListener} that logs the completion and returns from the current
 * {@link VideoActivity} instance.
 */
public final class VideoCompletionListener implements OnCompletionListener {

	/** The {@link VideoActivity} instance this {@code VideoCompletionListener} belongs to. */
	private VideoActivity activity;

	/**
	 * Constructs an instance of {@code VideoCompletionListener}.
	 *
	 * @param activity the {@link VideoActivity} instance this {@code VideoCompletionListener}
	 *                 belongs to
	 */
	public VideoCompletionListener(final VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(final MediaPlayer player) {
		Logger.debug("VideoActivity", "video view on completion.");

		VideoActivity.returnToGame(activity);
	}

}

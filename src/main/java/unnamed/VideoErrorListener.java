package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

import net.jalnedor.dev.tank.VideoActivity;

/**
 * An {@link OnErrorListener} that logs playback errors.
 */
public final class VideoErrorListener implements OnErrorListener {

	/**
	 * Constructs an instance of {@code VideoErrorListener}.
	 * 
	 * @param activity the {@link VideoActivity} instance this {@code VideoErrorListener} belongs to
	 */
	public VideoErrorListener(final VideoActivity activity) {
	}
	
	@Override
	public final boolean onError(final MediaPlayer player, final int what, final int extra) {
		Logger.error("VideoActivity", "Playing movie with what: " + what + ", extra: " + extra);
		
		return false;
	}

}

package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

/**
 * An {@link OnErrorListener} that logs the error, releases the player and clears its
 * controller's current track.
 */
final class AudioErrorResetListener implements OnErrorListener {
	
	/** The {@link AudioController} instance this {@code AudioErrorResetListener} belongs to. */
	private AudioController controller;
	
	/**
	 * Constructs an instance of {@code AudioErrorResetListener}.
	 * 
	 * @param controller the {@link AudioController} instance this {@code AudioErrorResetListener} belongs to
	 */
	AudioErrorResetListener(final AudioController controller) {
		this.controller = controller;
	}
	
	@Override
	public final boolean onError(final MediaPlayer player, final int what, final int extra) {
    	Logger.error("AudioController", "Media player error what " + what + " extra " + extra);
    	
    	// Releases the player.
		player.release();
		// Clears the current track.
		controller.bgmPlayer = null;	
    	
		return false;
	}
	
}

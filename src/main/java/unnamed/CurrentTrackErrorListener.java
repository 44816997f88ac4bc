package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

/**
 * An {@link OnErrorListener} that logs the error and releases and clears the controller's
 * background music player.
 */
final class CurrentTrackErrorListener implements OnErrorListener {
	
	/** The {@link AudioController} instance this {@code CurrentTrackErrorListener} belongs to. */
	private AudioController controller;
	
	/**
	 * Constructs an instance of {@code CurrentTrackErrorListener}.
	 * 
	 * @param controller the {@link AudioController} instance this {@code CurrentTrackErrorListener} belongs to  
	 */
	CurrentTrackErrorListener(final AudioController controller) {
		this.controller = controller;
	}
	
	@Override
	public final boolean onError(final MediaPlayer player, final int what, final int extra) {
    	Logger.error("AudioController", "Media player error what " + what + " extra " + extra);
    	
    	// Releases the background music player.
		controller.bgmPlayer.release();
		
		// Clears the background music player.
		controller.bgmPlayer = null;	
    	
		return false;
	}
	
}

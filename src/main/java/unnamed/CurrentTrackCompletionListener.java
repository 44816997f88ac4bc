package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

/**
 * An {@link OnCompletionListener} that releases and clears the controller's background music
 * player.
 */
final class CurrentTrackCompletionListener implements OnCompletionListener {
	
	/** The {@link AudioController} instance this {@code CurrentTrackCompletionListener} belongs to. */
	private AudioController controller;
	
	/**
	 * Constructs an instance of {@code CurrentTrackCompletionListener}.
	 * 
	 * @param controller the {@link AudioController} instance this {@code CurrentTrackCompletionListener} belongs to 
	 */
	CurrentTrackCompletionListener(final AudioController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onCompletion(final MediaPlayer player) {
		// Releases the background music player.
		controller.bgmPlayer.release();
		
		// Clears the background music player.
		controller.bgmPlayer = null;		
	}
	
}

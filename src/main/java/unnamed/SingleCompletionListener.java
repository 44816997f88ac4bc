package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

/**
 * An {@link OnCompletionListener} that releases a non-looping player and clears its
 * controller's current track.
 */
final class SingleCompletionListener implements OnCompletionListener {
	
	/** The {@link AudioController} instance this {@code SingleCompletionListener} belongs to. */
	private AudioController controller;

	/** Whether looping is enabled. */
	private final boolean looping;
	
	/**
	 * Constructs an instance of {@code SingleCompletionListener}.
	 * 
	 * @param controller the {@link AudioController} instance this {@code SingleCompletionListener} belongs to
	 * @param looping whether looping is enabled
	 */
	SingleCompletionListener(final AudioController controller, final boolean looping) {
		this.controller = controller;
		this.looping = looping;
	}
	
	@Override
	public final void onCompletion(final MediaPlayer player) {
		if (!looping) {
			// Releases the player.
			player.release();
			
			// Clears the current track.
			controller.bgmPlayer = null;		
		}
	}
	
}

package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

/**
 * An {@link OnCompletionListener} that releases a non-looping player and removes it from its
 * controller's map.
 */
final class AudioCompletionListener implements OnCompletionListener {
	
	/** The {@link AudioController} instance this {@code AudioCompletionListener} belongs to. */
	private AudioController controller;
	
	/** Whether looping is enabled. */
	private final boolean looping;
	
	/** The key of the player in the controller's map. */
	private final String key;
	
	/**
	 * Constructs an instance of {@code AudioCompletionListener}.
	 * 
	 * @param controller the {@link AudioController} instance this {@code AudioCompletionListener} belongs to 
	 * @param looping whether looping is enabled
	 * @param key the key of the player in the controller's map
	 */
	AudioCompletionListener(final AudioController controller, final boolean looping, final String key) {
		this.controller = controller;
		this.looping = looping;
		this.key = key;
	}
	
	@Override
	public final void onCompletion(final MediaPlayer player) {
		if (!looping) {
			// Releases the player.
			player.release();
			// Removes the player from the map.
			controller.effectPlayers.remove(key);	
		}
	}
	
}

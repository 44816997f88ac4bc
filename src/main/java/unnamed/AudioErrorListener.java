package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

/**
 * An {@link OnErrorListener} that logs the error, releases the player and removes it from its
 * controller's map.
 */
final class AudioErrorListener implements OnErrorListener {
	
	/** The {@link AudioController} instance this {@code AudioErrorListener} belongs to. */
	private AudioController controller;
	
	/** The key of the player in the controller's map. */
	private final String key;	
	
	/**
	 * Constructs an instance of {@code AudioErrorListener}.
	 * 
	 * @param controller the {@link AudioController} instance this {@code AudioErrorListener} belongs to
	 * @param key the key of the player in the controller's map
	 */
	AudioErrorListener(final AudioController controller, final String key) {
		this.controller = controller;
		this.key = key;
	}
	
	@Override
	public final boolean onError(final MediaPlayer player, final int what, final int extra) {
    	Logger.error("AudioController", "Media player error what " + what + " extra " + extra);
    	
    	// Releases the player.
    	player.release();
    	// Removes the player from the map.
    	controller.effectPlayers.remove(key);	
    	
		return false;
	}
	
}

package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

/**
 * An {@link OnPreparedListener} that starts the player unless its controller is suspended.
 */
final class AudioStartListener implements OnPreparedListener {
	
	/** The {@link AudioController} instance this {@code AudioStartListener} belongs to. */
	private AudioController controller;
	
	/**
	 * Constructs an instance of {@code AudioStartListener}.
	 * 
	 * @param controller the {@link AudioController} instance this {@code AudioStartListener} belongs to 
	 */
	AudioStartListener(final AudioController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onPrepared(final MediaPlayer player) {
		if (!controller.bgmPaused) {
    		player.start();
    	}
	}
	
}

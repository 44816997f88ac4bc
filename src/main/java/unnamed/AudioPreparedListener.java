package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

/**
 * An {@link OnPreparedListener} that starts the given {@link MediaPlayer} instance, or queues it
 * while playback is held.
 */
final class AudioPreparedListener implements OnPreparedListener {
	
	/** The {@link AudioController} instance this {@code AudioPreparedListener} belongs to. */
	private AudioController controller;
	
	/**
	 * Constructs an instance of {@code AudioPreparedListener}.
	 * 
	 * @param controller the {@link AudioController} instance this {@code AudioPreparedListener} belongs to
	 */
	AudioPreparedListener(final AudioController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onPrepared(final MediaPlayer player) {
    	if (controller.paused) {
    		controller.pausedPlayers.add(player);
    	} else {
    		player.start();
    	}
	}
	
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.norvitra.shingun.R;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The state of an activity's sound: the effect players by key, the background music player, their
 * volumes and pause flags, the saved mute settings, and the UI sounds.
 */
public final class AudioController {
	
	/** Where the {@code effect_muted} and {@code bgm_muted} settings are saved. */
	public SharedPreferences preferences;
	
	/** The volume of effects, from 0 to 1. */
	public float effectVolume = 1.0f;
	
	/** The effect players by key. */
	public HashMap effectPlayers = new HashMap();
	
	/** The effect players that wait for a resume. */
	public HashSet pausedPlayers = new HashSet();
	
	/** Whether effects are paused. */
	public boolean paused = false;
	
	/** The volume of background music, from 0 to 1. */
	public float bgmVolume = 1.0f;
	
	/** The background music player, or null. */
	public MediaPlayer bgmPlayer = null;
	
	/** Whether background music is paused. */
	public boolean bgmPaused = false;
	
	/** The context the UI sounds are created in. */
	private final Context context;
	
	/**
	 * Constructs an instance of {@code AudioController}.
	 * 
	 * @param context the context the sounds play in
	 */
	public AudioController(final Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences("audio", Context.MODE_PRIVATE);
	}
	
	/** Plays the confirm sound. */
	public void playConfirmSound() {
		playSound(R.raw.se_confirm);
	}
	
	/** Plays the cancel sound. */
	public void playCancelSound() {
		playSound(R.raw.se_cancel);
	}
	
	/** Plays the click sound. */
	public void playClickSound() {
		playSound(R.raw.se_click);
	}
	
	/**
	 * Plays a raw resource once, unless effects are muted; the player is released when it ends.
	 * 
	 * @param id the raw resource id
	 */
	private void playSound(final int id) {
		if (preferences.getBoolean("effect_muted", false)) {
			return;
		}
		final MediaPlayer player = MediaPlayer.create(context, id);
		if (player != null) {
			player.setOnCompletionListener(MediaPlayer::release);
			player.setVolume(effectVolume, effectVolume);
			player.start();
		}
	}
	
	/**
	 * Stops and releases the effect stored under the given key.
	 * 
	 * @param key the effect's key
	 */
	public void stopEffect(final String key) {
		final MediaPlayer player = (MediaPlayer) effectPlayers.remove(key);
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			pausedPlayers.remove(player);
		}
	}
	
	/** Stops and releases the background music. */
	public void stopBgm() {
		if (bgmPlayer != null) {
			if (bgmPlayer.isPlaying()) {
				bgmPlayer.stop();
			}
			bgmPlayer.release();
			bgmPlayer = null;
		}
	}
	
}

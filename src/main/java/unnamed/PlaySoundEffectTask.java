/*
 * Starts a named sound effect on the AudioController. It stops any effect under the same name and
 * returns early when the effect_muted preference is set. Otherwise it loads a player from the
 * files area or, failing that, from assets. A loaded player is registered in effectPlayers under
 * its name before its completion, error and prepared listeners are attached. It is then prepared
 * asynchronously with the controller's effect volume and the requested looping.
 */
package unnamed;

import android.media.MediaPlayer;

import MisaDex.ADCommonUtilityAndroid;
import net.jalnedor.dev.tank.tank;

/**
 * Plays a sound effect through the game's {@link AudioController}.
 */
public final class PlaySoundEffectTask implements Runnable
{
    public PlaySoundEffectTask(tank owner,
        final String effectId, final String effectPath, final boolean loop)
    {
        this.tank = owner;
        this.name = effectId;
        this.path = effectPath;
        this.loop = loop;
    }

    public final void run()
    {
        AudioController controller = tank.audioManager;
        // stopEffect runs before the mute check, so the earlier sound of this name is stopped even
        // when the new one is skipped.
        controller.stopEffect(this.name);
        if (controller.preferences.getBoolean("effect_muted", false))
        {
            return;
        }

        MediaPlayer fx = ADCommonUtilityAndroid._createFilesEffect(this.path);
        if (fx == null)
        {
            // Fall back to loading from the assets folder
            String fileName = this.path;
            // This uses the same rule as background music: only a leading assets/ is removed
            // before the assets lookup.
            if (fileName.indexOf("assets/") == 0)
            {
                fileName = fileName.substring("assets/".length());
            }
            fx = ADCommonUtilityAndroid._createAssetsEffect(fileName);
        }

        if (fx == null)
        {
            Logger.error("AudioController", "No media file for effect path " + this.path);
        }
        else
        {
            controller.effectPlayers.put(this.name, fx);

            fx.setOnCompletionListener(new AudioCompletionListener(controller,
                this.loop, this.name));
            fx.setOnErrorListener(new AudioErrorListener(controller, this.name));
            fx.setOnPreparedListener(new AudioPreparedListener(controller));

            fx.setVolume(controller.effectVolume, controller.effectVolume);
            fx.setLooping(this.loop);
            fx.prepareAsync();
        }
    }

    private tank tank;
    private final String name;
    private final String path;
    private final boolean loop;
}

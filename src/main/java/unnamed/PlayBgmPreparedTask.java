/*
 * Replaces the background music on the AudioController. It stops the current track and returns
 * early when the bgm_muted preference is set. Otherwise it creates a new player from the files
 * area or, failing that, from assets. The player is stored in controller.bgmPlayer and given
 * completion, error and prepared listeners, the controller's bgm volume and the requested looping.
 * It is then prepared asynchronously, with the prepared event going to AudioStartListener.
 */
package unnamed;

import MisaDex.ADCommonUtilityAndroid;
import net.jalnedor.dev.tank.tank;

/**
 * Plays background music through the game's {@link AudioController}.
 */
public final class PlayBgmPreparedTask implements Runnable
{
    public PlayBgmPreparedTask(final tank owner,
        final String bgPath, final boolean loop)
    {
        this.tank = owner;
        this.path = bgPath;
        this.loop = loop;
    }

    public final void run()
    {
        AudioController controller = this.tank.audioManager;
        final String bgPath = this.path;
        final boolean bgLoop = this.loop;
        // stopBgm runs before the mute check, so the old track is stopped even when the new one is
        // skipped.
        controller.stopBgm();
        if (controller.preferences.getBoolean("bgm_muted", false))
        {
            return;
        }

        controller.bgmPlayer = ADCommonUtilityAndroid._createFilesEffect(bgPath);
        if (controller.bgmPlayer == null)
        {
            // Fall back to loading from the assets folder
            String fileName = bgPath;
            // Only a leading prefix is stripped: "assets/music/a.ogg" becomes "music/a.ogg", while
            // a path with assets/ elsewhere is passed on unchanged.
            if (fileName.indexOf("assets/") == 0)
            {
                fileName = fileName.substring("assets/".length());
            }
            controller.bgmPlayer = ADCommonUtilityAndroid._createAssetsEffect(fileName);
        }

        if (controller.bgmPlayer == null)
        {
            Logger.error("AudioController", "No media file for bgm path " + bgPath);
        }
        else
        {
            controller.bgmPlayer.setOnCompletionListener(
                new SingleCompletionListener(controller, bgLoop));
            controller.bgmPlayer.setOnErrorListener(
                new CurrentTrackErrorListener(controller));
            controller.bgmPlayer.setOnPreparedListener(
                new AudioStartListener(controller));

            controller.bgmPlayer.setVolume(controller.bgmVolume, controller.bgmVolume);
            controller.bgmPlayer.setLooping(bgLoop);
            controller.bgmPlayer.prepareAsync();
        }
    }

    private tank tank;
    private final String path;
    private final boolean loop;
}

package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Stops background music.
 */
public final class StopBgmTask implements Runnable
{
    /**
     * Stops the current background music through the audio controller.
     */
    public StopBgmTask(final tank extension)
    {
        this.tank = extension;
    }

    public final void run()
    {
        this.tank.audioManager.stopBgm();
    }

    private tank tank;
}

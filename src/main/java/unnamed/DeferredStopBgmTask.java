package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Stops background music.
 */
public final class DeferredStopBgmTask implements Runnable
{
    /**
     * Stops the current background music through the audio controller.
     */
    public DeferredStopBgmTask(final tank extension)
    {
        this.tank = extension;
    }

    public final void run()
    {
        this.tank.audioManager.stopBgm();
    }

    private tank tank;
}

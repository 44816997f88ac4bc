/*
 * Keeps a tank instance and, when run, calls stopBgm on that instance's audioManager.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Stops background music.
 */
public final class DeferredStopBgmTask implements Runnable
{
    public DeferredStopBgmTask(final tank owner)
    {
        this.tank = owner;
    }

    public final void run()
    {
        // The audioManager is read only at run time, not when the task is built.
        this.tank.audioManager.stopBgm();
    }

    private tank tank;
}

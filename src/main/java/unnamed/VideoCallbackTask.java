/*
 * Calls the static tank.videoCallback when run.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

public final class VideoCallbackTask implements Runnable
{
    public VideoCallbackTask(tank owner)
    {
    }

    public final void run()
    {
        tank.videoCallback();
    }
}

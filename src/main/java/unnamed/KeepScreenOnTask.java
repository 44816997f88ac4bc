package unnamed;

import android.view.WindowManager;

import net.jalnedor.dev.tank.tank;

/**
 * Keeps the screen of the shared tank instance on while its window shows.
 */
public final class KeepScreenOnTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

package unnamed;

import android.view.WindowManager;

import net.jalnedor.dev.tank.tank;

/**
 * Lets the screen of the shared tank instance turn off again.
 */
public final class KeepScreenOffTask implements Runnable
{
    @Override
    public final void run()
    {
        tank.instance.getWindow().clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

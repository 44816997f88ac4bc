package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Passes disapprove unchanged to setWebHardwareAccelerated on the shared instance.
 */
public final class TankBoolTask implements Runnable
{
    public TankBoolTask(final boolean disapprove)
    {
        this.disapprove = disapprove;
    }

    @Override
    public final void run()
    {
        tank.instance.setWebHardwareAccelerated(disapprove);
    }

    private final boolean disapprove;
}

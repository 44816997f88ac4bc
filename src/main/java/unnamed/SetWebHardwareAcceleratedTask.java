package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Passes enabled unchanged to setWebHardwareAccelerated on the shared instance.
 */
public final class SetWebHardwareAcceleratedTask implements Runnable
{
    public SetWebHardwareAcceleratedTask(final boolean enabled)
    {
        this.enabled = enabled;
    }

    @Override
    public final void run()
    {
        tank.instance.setWebHardwareAccelerated(enabled);
    }

    private final boolean enabled;
}

package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Saves whether background music is muted through saveBgmMuted on the shared instance.
 */
public final class SetBgmMutedTask implements Runnable
{
    public SetBgmMutedTask(final boolean muted)
    {
        this.muted = muted;
    }

    @Override
    public final void run()
    {
        tank.instance.saveBgmMuted(muted);
    }

    private final boolean muted;
}

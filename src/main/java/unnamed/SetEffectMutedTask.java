package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Saves whether sound effects are muted through saveEffectMuted on the shared instance.
 */
public final class SetEffectMutedTask implements Runnable
{
    public SetEffectMutedTask(final boolean muted)
    {
        this.muted = muted;
    }

    @Override
    public final void run()
    {
        tank.instance.saveEffectMuted(muted);
    }

    private final boolean muted;
}

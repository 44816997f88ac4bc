package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Applies the volume of sound effects through applyEffectVolume on the shared instance.
 */
public final class SetEffectVolumeTask implements Runnable
{
    public SetEffectVolumeTask(final float volume)
    {
        this.volume = volume;
    }

    @Override
    public final void run()
    {
        tank.instance.applyEffectVolume(volume);
    }

    private final float volume;
}

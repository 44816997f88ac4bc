package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Applies the volume of background music through applyBgmVolume on the shared instance.
 */
public final class SetBgmVolumeTask implements Runnable
{
    public SetBgmVolumeTask(final float volume)
    {
        this.volume = volume;
    }

    @Override
    public final void run()
    {
        tank.instance.applyBgmVolume(volume);
    }

    private final float volume;
}

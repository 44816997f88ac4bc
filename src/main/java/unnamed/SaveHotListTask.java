package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Hands the hot list to setPurchasedFlags on the shared instance.
 */
public final class SaveHotListTask implements Runnable
{
    public SaveHotListTask(final String data)
    {
        this.data = data;
    }

    @Override
    public final void run()
    {
        tank.instance.setPurchasedFlags(data);
    }

    private final String data;
}

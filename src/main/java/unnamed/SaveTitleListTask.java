package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Hands the title list to setTitleOverrides on the shared instance.
 */
public final class SaveTitleListTask implements Runnable
{
    public SaveTitleListTask(final String data)
    {
        this.data = data;
    }

    @Override
    public final void run()
    {
        tank.instance.setTitleOverrides(data);
    }

    private final String data;
}

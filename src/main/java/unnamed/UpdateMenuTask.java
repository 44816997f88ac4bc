package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Rebuilds the web menu of the shared instance from the stored json.
 */
public final class UpdateMenuTask implements Runnable
{
    public UpdateMenuTask(final String json)
    {
        this.json = json;
    }

    public final void run()
    {
        tank.updateWebMenu(tank.instance, json);
    }

    private final String json;
}

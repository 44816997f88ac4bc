/*
 * Calls the static tank.requestIdentifiers when run.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

public final class RequestIdentifiersTask implements Runnable
{
    public RequestIdentifiersTask(tank owner)
    {
    }

    public final void run()
    {
        tank.requestIdentifiers();
    }
}

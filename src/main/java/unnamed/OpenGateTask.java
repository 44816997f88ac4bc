/*
 * Calls openGate on the shared tank instance when run.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

public final class OpenGateTask implements Runnable
{
    public final void run()
    {
        tank.instance.openGate();
    }
}

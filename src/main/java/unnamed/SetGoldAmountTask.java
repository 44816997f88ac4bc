/*
 * Passes the stored gold value, still as a string, to setGoldAmount on the shared tank instance.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

public final class SetGoldAmountTask implements Runnable
{
    public SetGoldAmountTask(final String value)
    {
        this.value = value;
    }

    @Override
    public final void run()
    {
        tank.instance.setGoldAmount(this.value);
    }

    private final String value;
}

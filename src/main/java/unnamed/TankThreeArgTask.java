package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Opens an input dialog with the given label, message and textLength.
 */
public final class TankThreeArgTask implements Runnable
{
    public TankThreeArgTask(final String label,
        final String message, final int textLength)
    {
        this.label = label;
        this.message = message;
        this.textLength = textLength;
    }

    @Override
    public final void run()
    {
        tank.instance.showInputDialog(label, message, textLength);
    }

    private final String label, message;
    private final int textLength;
}

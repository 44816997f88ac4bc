package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Opens an input dialog with the given text, hint and lines.
 */
public final class ShowInputDialogTask implements Runnable
{
    public ShowInputDialogTask(final String text,
        final String hint, final int lines)
    {
        this.text = text;
        this.hint = hint;
        this.lines = lines;
    }

    @Override
    public final void run()
    {
        tank.instance.showInputDialog(text, hint, lines);
    }

    private final String text, hint;
    private final int lines;
}

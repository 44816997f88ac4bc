package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Passes the stored index to highlightMenuButton on the shared instance.
 */
public final class HighlightMenuButtonTask implements Runnable
{
    public HighlightMenuButtonTask(final int index)
    {
        this.index = index;
    }

    @Override
    public final void run()
    {
        tank.instance.highlightMenuButton(index);
    }

    private final int index;
}

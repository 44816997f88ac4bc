/*
 * Runs the stored script string through runJavascript on the shared tank instance when the task
 * runs.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

public final class RunJavascriptTask implements Runnable
{
    public RunJavascriptTask(final String javascript)
    {
        this.javascript = javascript;
    }

    @Override
    public final void run()
    {
        tank.instance.runJavascript(javascript);
    }

    private final String javascript;
}

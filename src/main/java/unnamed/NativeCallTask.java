/*
 * Defers a nativeCall on the given JavascriptInterface, holding the call string until the task is
 * run.
 */
package unnamed;

import net.jalnedor.dev.tank.JavascriptInterface;

public final class NativeCallTask implements Runnable
{
    public NativeCallTask(JavascriptInterface jsInterface,
        final String callString)
    {
        this.jsInterface = jsInterface;
        this.callString = callString;
    }

    public final void run()
    {
        jsInterface.nativeCall(callString);
    }

    private JavascriptInterface jsInterface;
    private final String callString;
}

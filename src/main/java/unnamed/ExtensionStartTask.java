package unnamed;

import android.content.Context;

import net.jalnedor.dev.libExtension.libExtension;
import net.jalnedor.dev.tank.tank;

/**
 * Registers the key with the server through libExtension on whichever thread runs it.
 */
public final class ExtensionStartTask implements Runnable
{
    public ExtensionStartTask(tank extension,
        final Context context, final String key)
    {
        this.context = context;
        this.key = key;
    }

    public final void run()
    {
        libExtension.registerWithServer(context, key);
    }

    private final Context context;
    private final String key;
}

package unnamed;

import android.content.Context;

import net.jalnedor.dev.libExtension.libExtension;
import net.jalnedor.dev.tank.tank;

/**
 * Registers the push registration id with the server through libExtension on whichever thread runs it.
 */
public final class RegisterWithServerTask implements Runnable
{
    public RegisterWithServerTask(tank owner,
        final Context context, final String registrationId)
    {
        this.context = context;
        this.registrationId = registrationId;
    }

    public final void run()
    {
        libExtension.registerWithServer(context, registrationId);
    }

    private final Context context;
    private final String registrationId;
}

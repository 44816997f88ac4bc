package unnamed;

import android.os.AsyncTask;

import net.jalnedor.dev.libExtension.libExtension;

/**
 * Sends the stored registration id to the game server in the background, then lets libExtension
 * forget the task.
 */
public final class RegisterTask extends AsyncTask<Void, Void, Void>
{
    public RegisterTask(final String regId)
    {
        this.plugin = libExtension.getInstance();
        this.regId = regId;
    }

    @Override
    protected final Void doInBackground(final Void... params)
    {
        libExtension.registerWithServer(libExtension.getContext(plugin), regId);
        return null;
    }

    @Override
    protected final void onPostExecute(final Void result)
    {
        libExtension.clearPendingTask(plugin, this);
    }

    private final libExtension plugin;
    private final String regId;
}

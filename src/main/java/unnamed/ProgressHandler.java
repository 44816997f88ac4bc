package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import net.jalnedor.dev.tank.GateActivity;

/**
 * Updates the onscreen progress dialog from progress messages and, once the
 * expected total is reached, dismisses it and moves on.
 */
public final class ProgressHandler extends Handler
{
    public ProgressHandler(GateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // The running total arrives in the int what field, so it cannot exceed Integer.MAX_VALUE.
        int totalBytesWritten = msg.what;
        ProgressDialog progressDialog = GateActivity.getProgressDialog(activity);
        progressDialog.setProgress(GateActivity.bytesToMegabytes(totalBytesWritten));
        // Completion fires only when the total exactly equals expectedBytes.
        if (totalBytesWritten == activity.expectedBytes)
        {
            GateActivity.getProgressDialog(activity).dismiss();
            GateActivity.markObbCopied(activity, true);
            GateActivity.launchScreen(activity);
        }
    }

    private GateActivity activity;
}

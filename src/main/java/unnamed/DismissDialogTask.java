/*
 * Shows the download-failed dialog on the gate activity, then dismisses that activity's progress
 * dialog, in that order.
 */
package unnamed;

import net.jalnedor.dev.tank.GateActivity;

public final class DismissDialogTask implements Runnable
{
    public DismissDialogTask(GateActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        activity.showDownloadFailedDialog();

        GateActivity.getProgressDialog(activity).dismiss();
    }

    private GateActivity activity;
}

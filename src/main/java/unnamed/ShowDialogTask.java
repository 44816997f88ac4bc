/*
 * Shows the gate activity's progress dialog unless it is already showing, so repeated runs do not
 * call show again.
 */
package unnamed;

import net.jalnedor.dev.tank.GateActivity;

public final class ShowDialogTask implements Runnable
{
    public ShowDialogTask(GateActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        if (!GateActivity.getProgressDialog(activity).isShowing())
        {
            GateActivity.getProgressDialog(activity).show();
        }
    }

    private GateActivity activity;
}

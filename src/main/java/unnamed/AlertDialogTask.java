/*
 * Builds and shows an alert with up to three buttons whose labels come from one
 * semicolon-separated string. All buttons share one AlertClickListener, which reports the choice
 * under callbackIndex.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import net.jalnedor.dev.tank.tank;

public final class AlertDialogTask implements Runnable
{
    public AlertDialogTask(final String title, final String message,
        final String buttonText, final int callbackIndex)
    {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.callbackIndex = callbackIndex;
    }

    @Override
    public final void run()
    {
        final DialogInterface.OnClickListener clickListener = new AlertClickListener(this,
            callbackIndex);

        final AlertDialog.Builder dialog = new AlertDialog.Builder(tank.instance);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Labels fill the positive, neutral and negative slots in order: "OK;Later;No" gives three
        // buttons, "OK" gives only a positive one, and any label past the third is ignored.
        final String[] buttons = buttonText.split(";");
        if (buttons.length >= 1)
        {
            dialog.setPositiveButton(buttons[0], clickListener);
        }
        if (buttons.length >= 2)
        {
            dialog.setNeutralButton(buttons[1], clickListener);
        }
        if (buttons.length >= 3)
        {
            dialog.setNegativeButton(buttons[2], clickListener);
        }
        // Back press and outside touches cannot dismiss the dialog, so the user closes it through
        // a button and its listener.
        dialog.setCancelable(false);
        dialog.create().show();
    }

    private final String title, message, buttonText;
    private final int callbackIndex;
}

/*
 * Handles a click on a dialog built by AlertDialogTask. It plays the confirm sound, maps the
 * pressed button to 0, 1 or 2, and queues an AlertCallbackTask through runOnGLThread with that
 * number and the stored callback index.
 */
package unnamed;

import android.content.DialogInterface;

import net.jalnedor.dev.tank.tank;

final class AlertClickListener implements DialogInterface.OnClickListener
{
    AlertClickListener(AlertDialogTask task,
        final int callbackIndex)
    {
        this.callbackIndex = callbackIndex;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface,
        final int buttonId)
    {
        tank.instance.audioManager.playConfirmSound();

        int selectedButton;
        switch (buttonId)
        {
        // Any button id other than the three listed falls into the positive case, so it is
        // reported as 0.
        default:
        case DialogInterface.BUTTON_POSITIVE:
            selectedButton = 0;
            break;
        case DialogInterface.BUTTON_NEUTRAL:
            selectedButton = 1;
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            selectedButton = 2;
            break;
        }

        tank.instance.runOnGLThread(new AlertCallbackTask(this,
            callbackIndex, selectedButton));
    }

    private final int callbackIndex;
}

/*
 * Plays the confirm sound when the purchase result dialog's button is pressed, reaching the audio
 * manager through the owning PurchaseResultTask.
 */
package unnamed;

import android.content.DialogInterface;

final class PurchaseDialogListener implements DialogInterface.OnClickListener
{
    PurchaseDialogListener(PurchaseResultTask task)
    {
        this.task = task;
    }

    public final void onClick(final DialogInterface dialog,
        final int which)
    {
        task.tank.audioManager.playConfirmSound();
    }

    private PurchaseResultTask task;
}

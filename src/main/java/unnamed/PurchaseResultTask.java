/*
 * Reports a purchase result. It clears tank.ready so another purchase can start, and shows a
 * result dialog unless the result is 1. On success (0) it queues the buy-crystal callback and
 * records the price through SkuPriceTask. SkuPriceTask reads tank.productDetailsJson, so while
 * that is null the task is parked with queuePendingRunnable. SetStateTask runs the parked tasks
 * once product details are stored.
 */
package unnamed;

import android.app.AlertDialog;

import net.jalnedor.dev.tank.tank;

public final class PurchaseResultTask implements Runnable
{
    public PurchaseResultTask(tank owner,
        final int result, final PurchaseData product)
    {
        this.tank = owner;
        this.result = result;
        this.product = product;
    }

    @Override
    public final void run()
    {
        tank.ready = false;

        // A result of 1 shows no dialog
        if (result != 1)
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(
                tank.instance);
            dialog.setTitle(com.norvitra.shingun.R.string.purchase_title);

            if (result == 0)
            {
                dialog.setMessage(com.norvitra.shingun.R.string.purchase_success);
            }
            else
            {
                // Any result other than 0 or 1 is passed as the argument to the purchase_failure
                // format string.
                dialog.setMessage(
                    String.format(
                        tank.getResources().getString(
                            com.norvitra.shingun.R.string.purchase_failure), result));
            }
            dialog.setPositiveButton(com.norvitra.shingun.R.string.purchase_ok,
                new PurchaseDialogListener(this));
            dialog.setCancelable(false);
            dialog.create().show();
        }

        // The buy-crystal callback is queued only when the tank has a web view.
        if (result == 0 &&
            tank.webView != null)
        {
            tank.runOnGLThread(new BuyCrystalCallbackTask(this));
        }

        if (result != 0)
        {
            Logger.error(TAG,
                "Purchase failed. result: " + result);
        }
        else
        {
            Runnable sendSkuTask = new SkuPriceTask(this, product);

            if (tank.productDetailsJson == null)
            {
                tank.queuePendingRunnable(sendSkuTask);
            }
            else
            {
                sendSkuTask.run();
            }
        }
    }

    final tank tank;
    private final int result;
    private final PurchaseData product;

    private final static String TAG = tank.class.getSimpleName();
}

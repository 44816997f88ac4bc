/*
 * Starts a purchase when a shop button is clicked. After the confirm sound, it checks network,
 * billing setup and billing support through libExtension. If all three pass, it launches the
 * purchase for the product id stored in the view's tag under menu_button_callback. tank.ready acts
 * as a guard: while it is true, further clicks launch nothing, and PurchaseResultTask sets it back
 * to false.
 */
package unnamed;

import android.view.View;

import net.jalnedor.dev.libExtension.libExtension;
import net.jalnedor.dev.tank.tank;

public final class PurchaseClickListener implements View.OnClickListener
{
    public PurchaseClickListener(final tank owner)
    {
        this.tank = owner;
    }

    public final void onClick(final View view)
    {
        tank.audioManager.playConfirmSound();
        if (libExtension.isNetworkConnected() && libExtension.isSetupDone()
            && libExtension.isBillingSupported())
        {
            if (!tank.ready)
            {
                tank.ready = true;
                final String productId = (String)view.getTag(
                    com.norvitra.shingun.R.id.menu_button_callback);
                libExtension.launchPurchase(productId);
            }
        }
        else
        {
            Logger.error("tank",
                "isNetworkAvailable " + String.valueOf(libExtension.isNetworkConnected()) + 
                ", isIabSetuped" + String.valueOf(libExtension.isSetupDone()) + 
                ", isBillingAvailable" + String.valueOf(libExtension.isBillingSupported()));
        }
    }

    private tank tank;
}

/*
 * Closes the shop on click, first playing the cancel sound and then calling hideShop on the owning
 * tank.
 */
package unnamed;

import android.view.View;

import net.jalnedor.dev.tank.tank;

public final class ShopButtonClickListener implements View.OnClickListener
{
    public ShopButtonClickListener(tank owner)
    {
        this.tank = owner;
    }

    public final void onClick(final View view)
    {
        tank.audioManager.playCancelSound();
        tank.hideShop();
    }

    private tank tank;
}

/*
 * Forwards a chosen alert button to the static tank.alertCallback, carrying the callback index and
 * the button number that AlertClickListener worked out from the click.
 */
package unnamed;

import net.jalnedor.dev.tank.tank;

final class AlertCallbackTask implements Runnable
{
    AlertCallbackTask(AlertClickListener listener,
        final int callbackIndex, final int selectedButton)
    {
        this.callbackIndex = callbackIndex;
        this.selectedButton = selectedButton;
    }

    @Override
    public final void run()
    {
        tank.alertCallback(callbackIndex, selectedButton);
    }

    private final int callbackIndex, selectedButton;
}

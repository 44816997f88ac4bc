package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Every touch outcome clears exitPending. A press plays the confirm sound and a release plays the
 * cancel sound.
 */
public final class TankTouchListenerAdapter extends
    TouchStateListener
{
    public TankTouchListenerAdapter(tank extension)
    {
        super();
        this.tank = extension;
    }

    @Override
    public final void onPressed()
    {
        this.tank.exitPending = false;
        this.tank.audioManager.playConfirmSound();
    }

    @Override
    public final void onReleased()
    {
        this.tank.exitPending = false;
        this.tank.audioManager.playCancelSound();
    }

    @Override
    public final void onCancelled()
    {
        this.tank.exitPending = false;
    }

    private tank tank;
}

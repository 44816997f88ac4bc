package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * Every answer to the exit dialog clears exitPending. Yes plays the confirm sound and no plays the
 * cancel sound.
 */
public final class TankExitAnswerListener extends
    ExitAnswerListener
{
    public TankExitAnswerListener(tank owner)
    {
        super();
        this.tank = owner;
    }

    @Override
    public final void onYes()
    {
        this.tank.exitPending = false;
        this.tank.audioManager.playConfirmSound();
    }

    @Override
    public final void onNo()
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

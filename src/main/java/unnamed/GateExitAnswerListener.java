package unnamed;

import net.jalnedor.dev.tank.GateActivity;

/**
 * An {@link ExitAnswerListener} that plays the {@link GateActivity}'s confirm or cancel sound for the
 * exit dialog's answer.
 */
public final class GateExitAnswerListener extends ExitAnswerListener {
	
	/** The current {@link GateActivity} instance. */
	private GateActivity activity;
	
	/**
	 * Constructs an instance of {@code GateExitAnswerListener}.
	 * 
	 * @param activity the current {@link GateActivity} instance
	 */
	public GateExitAnswerListener(final GateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onYes() {
		GateActivity.getAudioManager(activity).playConfirmSound();
	}

	@Override
	public final void onNo() {		
		GateActivity.getAudioManager(activity).playCancelSound();	
	}

	@Override
	public final void onCancelled() {
	}
	
}

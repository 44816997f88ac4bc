package unnamed;

/**
 * Told how the exit dialog ends: yes, no or cancelled.
 */
public abstract class ExitAnswerListener {
	
	/** The user answered yes. */
	public abstract void onYes();
	
	/** The user answered no. */
	public abstract void onNo();
	
	/** The dialog was cancelled. */
	public abstract void onCancelled();
	
}

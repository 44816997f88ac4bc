package unnamed;

/**
 * Told how the exit dialog ends: yes, no or cancelled.
 */
public abstract class TouchStateListener {
	
	/** The user answered yes. */
	public abstract void onPressed();
	
	/** The user answered no. */
	public abstract void onReleased();
	
	/** The dialog was cancelled. */
	public abstract void onCancelled();
	
}

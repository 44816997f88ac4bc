package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * A {@link Runnable} that passes the submitted input string to {@link tank#inputCallback}.
 */
final class EditorSubmitRunnable implements Runnable {
	
	/** The input string. */
	private final String str;
	
	/**
	 * Constructs an instance of {@code EditorSubmitRunnable}.
	 * 
	 * @param listener the {@link InputSubmitListener} instance this {@code EditorSubmitRunnable}
	 *                 belongs to
	 * @param str the input string
	 */
	EditorSubmitRunnable(final InputSubmitListener listener, final String str) {
		this.str = str;
	}
	
	@Override
	public final void run() {
		tank.inputCallback(str);
	}

}

package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * A {@link Runnable} that passes the submitted input string to {@link tank#inputCallback}.
 */
final class ButtonSubmitRunnable implements Runnable {
	
	/** The input string. */
	private final String str;
	
	/**
	 * Constructs an instance of {@code ButtonSubmitRunnable}.
	 * 
	 * @param listener the {@link SubmitButtonListener} instance this {@code ButtonSubmitRunnable}
	 *                 belongs to
	 * @param str the input string
	 */
	ButtonSubmitRunnable(final SubmitButtonListener listener, final String str) {
		this.str = str;
	}
	
	@Override
	public final void run() {
		tank.inputCallback(str);
	}

}

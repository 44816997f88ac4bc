package unnamed;

import java.util.concurrent.Semaphore;

import net.jalnedor.dev.tank.tank;

/**
 * A {@link Runnable} that runs the one-time initialization of {@link tank} and releases a
 * {@link Semaphore} once it is done.
 */
public final class TankInitRunnable implements Runnable {

	/** The semaphore for the instance. */
	private Semaphore semaphore;

	/**
	 * Constructs an instance of {@code TankInitRunnable}.
	 */
	public TankInitRunnable() {
		semaphore = new Semaphore(1);
	}

	/**
	 * @return the {@link Semaphore} instance for this object.
	 */
	public final Semaphore getSemaphore() {
		return semaphore;
	}

	@Override
	public final void run() {
		if (!tank.initialized) {
			tank.instance.initLayout();
			
			tank.initialized = true;
			
			semaphore.release();
		}
	}

}

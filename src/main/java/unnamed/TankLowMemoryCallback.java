package unnamed;

import net.jalnedor.dev.tank.tank;

/**
 * A {@link LowMemoryCallback} that frees what the web view of its {@link tank} holds.
 */
public final class TankLowMemoryCallback implements LowMemoryCallback {
	
	/** The {@link tank} instance this {@code TankLowMemoryCallback} belongs to. */
	private tank owner;
	
	/**
	 * Constructs an instance of {@code TankLowMemoryCallback}.
	 * 
	 * @param owner the {@link tank} instance this {@code TankLowMemoryCallback} belongs to
	 */
	public TankLowMemoryCallback(final tank owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onLowMemory() {
		// Drops the web view's in-memory cache; the files on disk stay.
		owner.webView.freeMemory();
		owner.webView.clearCache(false);
	}
}

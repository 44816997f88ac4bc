package unnamed;

/**
 * Told by the application when the system is low on memory.
 */
public interface LowMemoryCallback {
	
	/** The system is low on memory. */
	void onLowMemory();
	
}

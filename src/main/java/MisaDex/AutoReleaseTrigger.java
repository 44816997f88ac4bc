package MisaDex;

public class AutoReleaseTrigger {
	private long cppHandle;
	
	public AutoReleaseTrigger(long cppHandle) {
		this.cppHandle = cppHandle;
	}
	
	public native void callback(long cppHandle);
	
	/**
	 * This method is called when the garbage collector is found unnecessary JavaVM instance.
	 */
	@Override
	public void finalize() {
		callback( cppHandle);
	}
	
	

}

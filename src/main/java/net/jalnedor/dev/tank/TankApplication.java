package net.jalnedor.dev.tank;

import android.app.Application;

import java.util.HashSet;

import unnamed.LowMemoryCallback;

public class TankApplication extends Application {
	
	private static TankApplication instance;
	
	/**
	 * Set semantics: registering the same callback twice notifies it once, and the notification
	 * order is not defined.
	 */
	private HashSet lowMemoryCallbacks;
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		lowMemoryCallbacks = new HashSet();
	}
	
	/**
	 * Forwards the low memory notification to every registered callback.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		for (Object callback : lowMemoryCallbacks) {
			((LowMemoryCallback) callback).onLowMemory();
		}
	}
	
	/**
	 * Registers a callback that is notified when the system is low on memory.
	 */
	public final void addLowMemoryCallback(LowMemoryCallback callback) {
		lowMemoryCallbacks.add(callback);
	}
	
	/**
	 * Returns the singleton TankApplication instance.
	 */
	public static TankApplication getInstance() {
		// Normally returns the instance stored in onCreate. If called before that, it builds a
		// plain object that the system never set up.
		if (instance == null) {
			instance = new TankApplication();
		}
		return instance;
	}
	
}

/*
 * Exposes call to WebView JavaScript, queuing a NativeCallTask with the name on tank's GL thread.
 */
package net.jalnedor.dev.tank;

import unnamed.NativeCallTask;

public class JavascriptInterface {
	
	native public void nativeCall(String name);
	
	@android.webkit.JavascriptInterface
	public void call(final String name) {
		tank.instance.runOnGLThread(new NativeCallTask(this, name));
	}
	
}

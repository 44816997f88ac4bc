/*
 * Stand-in for the native engine behind JavascriptInterface.nativeCall: records the call.
 */
package engine;

import net.jalnedor.dev.tank.JavascriptInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JavascriptInterface.class)
public class ShadowJavascriptInterface {

    @Implementation
    protected void nativeCall(String name) {
        EngineCalls.record("nativeCall", name);
    }
}

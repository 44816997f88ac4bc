/*
 * Stand-in for the native engine behind AutoReleaseTrigger.callback: records the released handle.
 */
package engine;

import MisaDex.AutoReleaseTrigger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AutoReleaseTrigger.class)
public class ShadowAutoReleaseTrigger {

    @Implementation
    protected void callback(long cppHandle) {
        EngineCalls.record("callback", cppHandle);
    }
}

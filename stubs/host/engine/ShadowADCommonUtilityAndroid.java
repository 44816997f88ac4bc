/*
 * Stand-in for the native engine behind ADCommonUtilityAndroid.setJniEnv: records the hand-over.
 */
package engine;

import MisaDex.ADCommonUtilityAndroid;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ADCommonUtilityAndroid.class)
public class ShadowADCommonUtilityAndroid {

    @Implementation
    protected static void setJniEnv() {
        EngineCalls.record("setJniEnv");
    }
}

/*
 * Stand-in for the native engine behind tank's static native methods (libgame): records each call
 * in EngineCalls; the server addresses come from the game.server.url setting.
 */
package engine;

import net.jalnedor.dev.tank.tank;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(tank.class)
public class ShadowTank extends ShadowActivity {

    @Implementation
    protected static void alertCallback(int key, int position) {
        EngineCalls.record("alertCallback", key, position);
    }

    @Implementation
    protected static void videoCallback() {
        EngineCalls.record("videoCallback");
    }

    @Implementation
    protected static void buyCrystalCallback() {
        EngineCalls.record("buyCrystalCallback");
    }

    @Implementation
    protected static void requestIdentifiers() {
        EngineCalls.record("requestIdentifiers");
    }

    @Implementation
    protected static void parseIdentifiersWithFile(String filepath) {
        EngineCalls.record("parseIdentifiersWithFile", filepath);
    }

    @Implementation
    protected static void popExitCallback() {
        EngineCalls.record("popExitCallback");
    }

    @Implementation
    protected static void inputCallback(String message) {
        EngineCalls.record("inputCallback", message);
    }

    @Implementation
    protected static void shopCallback() {
        EngineCalls.record("shopCallback");
    }

    @Implementation
    protected static String getGooglePlayUrl() {
        EngineCalls.record("getGooglePlayUrl");
        return EngineCalls.server() + "/iab/verify";
    }

    @Implementation
    protected static String getGCMRegisterUrl() {
        EngineCalls.record("getGCMRegisterUrl");
        return EngineCalls.server() + "/gcm/register";
    }

    @Implementation
    protected static void login() {
        EngineCalls.record("login");
    }

    @Implementation
    protected static long getGlobalWebViewDelegate() {
        EngineCalls.record("getGlobalWebViewDelegate");
        return 0x5eedL;
    }
}

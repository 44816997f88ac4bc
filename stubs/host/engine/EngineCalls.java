/*
 * Stand-in for the native game engine's side of the JNI calls: every native method that the app
 * calls into the engine is shadowed (see the Shadow* classes beside this file) and recorded here
 * with its arguments, so a run can see what reached the engine. Not the engine.
 */
package engine;

import java.util.ArrayList;
import java.util.List;

public final class EngineCalls {

    /** The setting that points the engine's server addresses at this machine. */
    public static final String SERVER_PROPERTY = "game.server.url";

    private static final List<String> calls = new ArrayList<String>();

    private EngineCalls() {
    }

    /** Records a call into the engine as {@code name(arg1, arg2, ...)}. */
    public static synchronized void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                call.append(", ");
            }
            call.append(args[i] instanceof byte[] ? new String((byte[]) args[i]) : String.valueOf(args[i]));
        }
        calls.add(call.append(')').toString());
    }

    /** Every call recorded so far, oldest first. */
    public static synchronized List<String> all() {
        return new ArrayList<String>(calls);
    }

    /** The recorded calls to one native method. */
    public static synchronized List<String> named(String name) {
        List<String> found = new ArrayList<String>();
        for (String call : calls) {
            if (call.startsWith(name + "(")) {
                found.add(call);
            }
        }
        return found;
    }

    public static synchronized void clear() {
        calls.clear();
    }

    /** The game server's base address, from the {@value #SERVER_PROPERTY} setting. */
    static String server() {
        return System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8080");
    }

}

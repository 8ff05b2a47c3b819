/*
 * Reaches, through reflection, the backend class loaded by the system class loader. It gives tests
 * its reset, its store of lists keyed by name, and member lookups. Every call goes through call,
 * which finds methods by name with all-String parameters.
 */
package jzy.com.magicrider;

import java.util.List;
import java.util.Map;

/**
 * The live stand-in backend: the standin.Backend that BackendListener started, loaded by the
 * system class loader. Robolectric's sandbox loads its own, idle copy of standin.Backend, so a
 * test reaches the live one through here. Its store's objects are fastjson maps and lists.
 */
@SuppressWarnings("unchecked")
public final class Server {

    private static Object call(String method, Object... args) {
        try {
            // The system loader is asked explicitly, because the sandbox's own copy of the class
            // is a different class with its own state.
            Class<?> backend = ClassLoader.getSystemClassLoader().loadClass("standin.Backend");
            Class<?>[] types = new Class<?>[args.length];
            // Every parameter is declared as String, so only backend methods that take Strings can
            // be reached this way.
            java.util.Arrays.fill(types, String.class);
            return backend.getMethod(method, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the store back to the seed. */
    public static void reset() {
        call("reset");
    }

    public static List<Map<String, Object>> list(String key) {
        // Fetches the store again on each call, and returns null if no list has that key.
        return (List<Map<String, Object>>) ((Map<String, Object>) call("store")).get(key);
    }

    /** The last entry of a store list, e.g. the order made last. */
    public static Map<String, Object> last(String key) {
        // An empty list throws IndexOutOfBoundsException.
        return list(key).get(list(key).size() - 1);
    }

    public static Map<String, Object> member(String mobile) {
        return (Map<String, Object>) call("member", mobile);
    }

    /** A member's balance field (coin or points) as an int. */
    public static int balance(String mobile, String field) {
        return ((Number) member(mobile).get(field)).intValue();
    }

    /** Whether every request since the last reset came over TLS, but for the pictures and files the server links to. */
    public static boolean apiOverTls() {
        for (Object request : standin.Backend.requests()) {
            Map<?, ?> seen = (Map<?, ?>) request;
            // An exempt path must match the whole pattern: for example uploads/a.jpg, apk, or
            // shop/img/1.png, but not shop/imgx.
            if (!Boolean.TRUE.equals(seen.get("secure")) && !String.valueOf(seen.get("path")).matches("(uploads?|apk|shop/img)(/.*)?")) {
                return false;
            }
        }
        return true;
    }
}

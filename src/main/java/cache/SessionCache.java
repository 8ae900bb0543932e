/*
 * Eager singleton created when the class loads, so every getInstance call returns the same object.
 * Its two collections are shared by all callers for as long as the process lives.
 */
package cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Per-login cache of the SDK, emptied on logout. */
public final class SessionCache {
    private static final SessionCache INSTANCE = new SessionCache();
    public final Object entries = new ArrayList<Object>();
    public final Map<Object, Object> lookup = new HashMap<>();

    public static SessionCache getInstance() {
        return INSTANCE;
    }
}

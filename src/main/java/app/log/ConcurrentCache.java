/*
 * Holds one process-wide, thread-safe map in a static field.
 */
package app.log;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentCache {

    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    static {
        new HashMap();
    }
}

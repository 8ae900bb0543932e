/*
 * Static route tables and interceptor lists shared by the router, filled by other code.
 */
package app.router;

import app.collection.UniqueKeyTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class InterceptorRegistry {

    public static final HashMap interceptorsByName = new HashMap<>();

    public static final HashMap pathMap = new HashMap<>();

    public static final HashMap groupMap = new HashMap<>();

    public static final HashMap serviceMap = new HashMap<>();

    public static final UniqueKeyTreeMap priorityMap;

    public static final ArrayList interceptors;

    static {
        // Keys are kept sorted by priority, and a second interceptor with the same priority throws
        // a RuntimeException naming it.
        UniqueKeyTreeMap map = new UniqueKeyTreeMap();
        map.format = "More than one interceptors use same priority [%s]";
        priorityMap = map;
        interceptors = new ArrayList<>();
    }
}

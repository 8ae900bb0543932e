/*
 * Serializes objects to JSON with a shared Gson kept in a concurrent map.
 */
package app.log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ConcurrentHashMap;

public abstract class JsonUtils {

    public static final ConcurrentHashMap gsonCache = new ConcurrentHashMap();

    public static String toJson(Object obj) {
        // A Gson stored under "delegateGson" wins. Otherwise a default that writes nulls and
        // leaves HTML unescaped is built once and cached.
        Gson gson = (Gson) gsonCache.get("delegateGson");
        if (gson == null) {
            gson = (Gson) gsonCache.get("defaultGson");
            if (gson == null) {
                gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
                gsonCache.put("defaultGson", gson);
            }
        }
        return gson.toJson(obj);
    }
}

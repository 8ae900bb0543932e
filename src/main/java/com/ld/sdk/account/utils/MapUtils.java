/*
 * Removes entries in place through the entry iterator, which avoids
 * ConcurrentModificationException while looping; null keys with non-null values stay, and an
 * unmodifiable map throws.
 */
package com.ld.sdk.account.utils;

import java.util.Iterator;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    /** Drops the entries whose value is null. */
    public static void removeNullValue(Map map) {
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            if (((Map.Entry) it.next()).getValue() == null) {
                it.remove();
            }
        }
    }
}

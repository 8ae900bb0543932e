/*
 * Holds a fixed callback source plus a cache entry that starts null.
 */
package app.parcel;

import cache.CacheEntry;

public final class CallbackHolder {
    public CacheEntry cachedValue = null;
    public final CallbackSource source;

    public CallbackHolder(CallbackSource source) {
        this.source = source;
    }
}

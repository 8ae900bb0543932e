package app.collection;

import java.util.TreeMap;

/**
 * TreeMap that rejects a second value for an existing key.
 */
public final class UniqueKeyTreeMap extends TreeMap {
    // message format used when a key is put twice, receives the key
    public String format;

    public UniqueKeyTreeMap() {
    }

    /**
     * A key already present throws instead of being overwritten; format must be set before the
     * first repeated put.
     */
    @Override
    public final Object put(Object object, Object object2) {
        if (containsKey(object)) {
            throw new RuntimeException(String.format(format, object));
        }
        return super.put(object, object2);
    }
}

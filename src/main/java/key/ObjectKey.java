/*
 * Wraps any non-null object as a Glide cache key: equals and hashCode delegate to the wrapped
 * object, while the disk-cache digest receives only the object's toString text.
 */
package key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

/** A key for an object which returns implementations for {@link Object#equals} and {@link Object#hashCode()}. */
public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected at construction, so the later calls to toString, equals and hashCode
        // need no null checks.
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The text is encoded with the fixed Key.CHARSET, so the digest bytes do not depend on the
        // platform's default charset.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object="
                + object
                + '}';
    }
}

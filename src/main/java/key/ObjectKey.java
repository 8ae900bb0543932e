package key;

import java.security.MessageDigest;

import t2.f_2;

/** A key for an object which returns implementations for {@link Object#equals} and {@link Object#hashCode()}. */
public final class ObjectKey implements X1.d_2 {

    public final Object object;

    public ObjectKey(Object object) {
        // Later methods dereference object without checks, so it must be non-null.
        f_2.c(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // The digest uses toString, so unequal objects with the same text produce the same digest.
        messageDigest.update(object.toString().getBytes(X1.d_2.a));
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

package key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

/**
 * A {@link Key} implementation that updates a {@link java.security.MessageDigest} with the given
 * integer data.
 */
public final class IntSignature implements Key {
    public final int seed;
    public final Key signature;

    /**
     * Constructor for a {@link IntSignature}.
     *
     * @param seed An integer to use as data.
     * @param signature Another key to use in conjunction with an integer when updating the given
     *     {@link java.security.MessageDigest}.
     */
    public IntSignature(final int seed, final Key signature) {
        this.seed = seed;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The delegate is hashed before the seed; swapping the order changes every digest.
        signature.updateDiskCacheKey(messageDigest);
        // The seed is written as 4 big-endian bytes, e.g. 1 becomes 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(seed).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IntSignature) {
            final IntSignature other = (IntSignature) o;
            // A null signature makes equals throw NullPointerException.
            return seed == other.seed && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(signature, seed);
    }
}

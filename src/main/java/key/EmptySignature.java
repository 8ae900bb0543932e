package key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A cache key which is updated with nothing.
 */
public final class EmptySignature implements Key {

    /**
     * equals is not overridden, so equality is by identity and only this instance should be used.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Adds no bytes, so the digest depends only on other keys.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}

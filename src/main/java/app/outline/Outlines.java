/*
 * Two stateless static helpers.
 */
package app.outline;

/** Helpers the shrinker drew out of generated equals/hashCode/toString bodies. */
public final class Outlines {
    private Outlines() {
    }

    /** One step of a data-class hash: (acc + hash of value) * multiplier; null hashes as 0. */
    public static int hashStep(Object value, int acc, int multiplier) {
        // Example: value "a" (hash 97), acc 0 and multiplier 31 give (0 + 97) * 31 = 3007;
        // overflow wraps, as int arithmetic always does.
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Appends the four parts in order. */
    public static void appendAll(StringBuilder sb, Object a, Object b, Object c, Object d) {
        // append(Object) writes a null part as the text null.
        sb.append(a).append(b).append(c).append(d);
    }
}

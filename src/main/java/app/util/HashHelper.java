package app.util;

/**
 * One step of a data-class hashCode: adds the value's hash to the running result, then multiplies
 * by the factor for the next field.
 */
public final class HashHelper {
    private HashHelper() {
    }

    public static int mix(Object value, int result, int factor) {
        return (result + (value == null ? 0 : value.hashCode())) * factor;
    }
}

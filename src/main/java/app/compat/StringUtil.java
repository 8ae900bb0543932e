/*
 * Appends the parts in order into one string. A null part appears as the text null, and no parts
 * give an empty result.
 */
package app.compat;

/** String joins (the compiler's outlined concatenations). */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}

/*
 * Small static helpers for building strings and int arrays.
 */
package app.util;

public abstract class StringUtils {
    public static final int[] SEQUENCE = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15};

    public static StringBuilder createBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder concat(String left, String right) {
        return new StringBuilder().append(left).append(right);
    }

    public static int checkedDecrement(int value) {
        if (value == 0) {
            // throw null raises a NullPointerException, so 0 is rejected; 5 returns 4.
            throw null;
        }
        return value - 1;
    }

    public static int[] copyPrefix(int count) {
        int[] result = new int[count];
        // count must be between 0 and 15: count 3 gives {1,2,3}. A count above 15 makes arraycopy
        // throw, and a negative count fails when the array is allocated.
        System.arraycopy(SEQUENCE, 0, result, 0, count);
        return result;
    }
}

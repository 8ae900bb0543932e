package functions;

import A4.r_2;

import O2.l_2;

import W0.ArouterNavigator;

import G4.b_2;

import U2.f_2;

import U3.DecorViewHolder;

/**
 * Utility methods to operate with objects.
 */
public abstract class ObjectHelper {
    /**
     * These shared instances are created once when the class loads and are reused by every caller.
     */
    public static final r_2 r2 = new r_2(4);

    public static final ArouterNavigator arouterNavigator = new ArouterNavigator(17);

    public static final I1.a_2 viewUtilsApi19 = new I1.a_2(17);

    public static final f_2 f2 = new f_2(17);

    public static final I1.a_2 viewUtilsSecond = new I1.a_2(18);

    public static final f_2 f2second = new f_2(18);

    public static final DecorViewHolder decorViewHolder = new DecorViewHolder(17);

    public static final b_2 g4Holder = new b_2(4);

    public static final l_2 l2Holder = new l_2(3);

    public static final DecorViewHolder decorViewHolderSecond = new DecorViewHolder(18);

    /**
     * Check if two objects are equal (if both are null, they are considered equal).
     * @param o1 the first object
     * @param o2 the second object
     * @return true if both objects are equal
     */
    public static boolean equalsNullable(Object o1, Object o2) {
        // The identity check covers both-null and same-instance; a null o1 with a non-null o2
        // yields false without calling equals.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    /**
     * Throws NullPointerException carrying the given message on null, and otherwise does nothing.
     */
    public static void requireNonNull(Object t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Verifies that the int argument is greater than 0.
     * @param n the int to verify
     * @param name the name of the parameter
     * @throws IllegalArgumentException if n is 0 or less
     */
    public static void requirePositive(int n, String name) {
        // Zero is rejected as well as negatives; for example, n of 0 and name "count" give "count
        // > 0 required but it was 0".
        if (n <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + n);
        }
    }

    /**
     * Verifies that the long argument is greater than 0.
     * @param n the long to verify
     * @param name the name of the parameter
     * @throws IllegalArgumentException if n is 0 or less
     */
    public static void requirePositive(long n, String name) {
        // The long overload avoids narrowing long arguments to int and applies the same zero rule.
        if (n <= 0L) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + n);
        }
    }

}

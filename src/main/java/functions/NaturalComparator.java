package functions;

import java.util.Comparator;

/**
 * Compares two Comparable instances in their natural order (low to high).
 */
public enum NaturalComparator implements Comparator<Object> {
    INSTANCE;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public int compare(Object o1, Object o2) {
        // Throws ClassCastException when o1 is not Comparable, and NullPointerException when o1 is
        // null.
        return ((Comparable)o1).compareTo(o2);
    }
}

package functions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Returns an ArrayList with the given initial capacity when requested by the call() method.
 * @param <T> the element type of the list
 */
public final class ArrayListSupplier<T> implements Callable<List<T>> {

    /** The capacity to give to each created ArrayList. */
    public final int capacity;

    /**
     * Constructs an ArrayListSupplier with the capacity to give to each created ArrayList.
     * @param capacity the capacity to give to each created ArrayList
     */
    public ArrayListSupplier(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public List<T> call() {
        // Each call builds a new list, so callers never share one; a negative capacity makes the
        // ArrayList constructor throw IllegalArgumentException.
        return new ArrayList<T>(capacity);
    }
}

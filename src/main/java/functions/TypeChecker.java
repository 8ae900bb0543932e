package functions;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Checks if the input Object is of type of the class cast type provided as the constructor parameter.
 * @param <T> the reference type of the input object
 * @param <U> the target type to cast the input object into
 */
public final class TypeChecker<T, U> implements Function<T, U>, Predicate<T> {

    /** 这个是上边的实际意义（U） */
    public final Class<U> type;

    /**
     * Constructor accepting the class type to use for checking the instance type and casting.
     * @param type the class type to use for checking the instance type and casting
     */
    public TypeChecker(Class<U> type) {
        this.type = type;
    }

    /**
     * Class.cast throws ClassCastException when t is not an instance of type, but passes null
     * through as null.
     */
    @Override
    public U apply(T t) { return type.cast(t); }

    @Override
    public boolean test(T t) {
        // isInstance is false for null, so test rejects null even though apply accepts it.
        return type.isInstance(t);
    }
}

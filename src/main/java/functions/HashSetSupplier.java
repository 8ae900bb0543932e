package functions;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Returns a default-instantiated HashSet value when called.
 */
public enum HashSetSupplier implements Callable<Set<Object>> {
    INSTANCE;

    /**
     * Returns a new set on every call; the singleton itself holds no state.
     */
    @Override
    public Set<Object> call() {
        //注意，是HashSet
        return new HashSet<Object>();
    }
}

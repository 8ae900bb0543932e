package functions;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableTake;

/**
 * Applies the wrapped mapper in one of three modes: wrapping the returned Iterable as a source (1),
 * emitting the value once the returned source emits or completes (2), or zipping a list of sources (other).
 * As a two-argument consumer it puts each item into a map under the key the mapper returns for it.
 */
public final class SwitchingMapper implements BiConsumer, Function {

    public final int mode;

    public final Function mapper;

    public SwitchingMapper(Function mapper, int mode) {
        this.mode = mode;
        this.mapper = mapper;
    }

    /**
     * The map key is whatever the mapper returns; an item whose key repeats replaces the earlier
     * item under that key.
     */
    @Override
    public void accept(Object map, Object item) throws Exception {
        ((Map) map).put(mapper.apply(item), item);
    }

    @Override
    public Object apply(Object v) throws Exception {
        switch (mode) {

            case 1: {
                Iterable enumerable = (Iterable)mapper.apply(v);
                // The cast comes first, so a result that is not an Iterable fails with
                // ClassCastException before this null check.
                ObjectHelper.requireNonNull(enumerable, "The mapper returned a null Iterable");
                return new ObservableFromIterable(enumerable);
            }
            case 2: {
                ObservableSource observable = (ObservableSource)mapper.apply(v);
                ObjectHelper.requireNonNull(observable, "The itemDelay returned a null ObservableSource");
                ObservableTake delayFlowable = new ObservableTake(observable, 1L);
                // Each emission is mapped back to v, and defaultIfEmpty still emits v when the
                // returned source completes without emitting.
                return delayFlowable.map(Functions.justFunction(
                        v
                )).defaultIfEmpty(v);
            }
            default: {
                // In this mode v itself must be a List of sources, and the mapper combines their
                // zipped values.
                List sources = (List)v;
                int buffer = Observable.bufferSize();
                return Observable.zipIterable(sources, mapper, false, buffer);
            }
        }
    }
}

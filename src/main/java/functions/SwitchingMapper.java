package functions;

import java.util.List;
import java.util.Map;

import m4.l_2;
import m4.p_2;

import p4.n_2;

import x4.N0_2;
import x4.N1_2;

/**
 * Applies the wrapped mapper in one of three modes: wrapping the returned Iterable as a source (1),
 * emitting the value once the returned source emits or completes (2), or zipping a list of sources (other).
 * As a two-argument consumer it puts each item into a map under the key the mapper returns for it.
 */
public final class SwitchingMapper implements p4.b_2, n_2 {

    public final int mode;

    public final n_2 mapper;

    public SwitchingMapper(n_2 mapper, int mode) {
        this.mode = mode;
        this.mapper = mapper;
    }

    /**
     * The map key is whatever the mapper returns; an item whose key repeats replaces the earlier
     * item under that key.
     */
    @Override
    public void accept(Object map, Object item) {
        ((Map) map).put(mapper.apply(item), item);
    }

    @Override
    public Object apply(Object v) {
        switch (mode) {

            case 1: {
                Iterable enumerable = (Iterable)mapper.apply(v);
                // The cast comes first, so a result that is not an Iterable fails with
                // ClassCastException before this null check.
                ObjectHelper.requireNonNull(enumerable, "The mapper returned a null Iterable");
                return new N0_2(1, enumerable);
            }
            case 2: {
                p_2 observable = (p_2)mapper.apply(v);
                ObjectHelper.requireNonNull(observable, "The itemDelay returned a null ObservableSource");
                N1_2 delayFlowable = new N1_2(observable, 1L, 2);
                // Each emission is mapped back to v, and defaultIfEmpty still emits v when the
                // returned source completes without emitting.
                return delayFlowable.map(new V1.a_2(
                        1, v
                )).defaultIfEmpty(v);
            }
            default: {
                // In this mode v itself must be a List of sources, and the mapper combines their
                // zipped values.
                List sources = (List)v;
                int buffer = l_2.bufferSize();
                return l_2.zipIterable(sources, mapper, false, buffer);
            }
        }
    }
}

/*
 * Provides the two folds used on coroutine contexts as one two-argument function object.
 * JOIN_STRINGS builds a comma-separated text from elements. PLUS adds elements to a context, so
 * that a newer element replaces one with the same key and the continuation interceptor stays last.
 * The untyped invoke casts its arguments according to kind and calls the matching typed overload.
 */
package M4;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One lambda class serves two context folds, and field kind picks which one. A value of 0 joins
 * string forms; any other value merges contexts.
 */
public final class CoroutineContextFolds extends Lambda implements Function2 {
    /**
     * The 2 passed to Lambda is the function's arity; the second argument sets kind.
     */
    public static final CoroutineContextFolds JOIN_STRINGS = new CoroutineContextFolds(2, 0);
    public static final CoroutineContextFolds PLUS = new CoroutineContextFolds(2, 1);
    public final int kind;

    public CoroutineContextFolds(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires a String accumulator and any other kind a CoroutineContext; the
                // wrong type fails the cast.
                return invoke((String) obj, (Element) obj2);
            default:
                return invoke((CoroutineContext) obj, (Element) obj2);
        }
    }

    // Joins the string forms of the elements
    public final String invoke(String acc, Element element) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // The first element gets no leading separator. For example, folding A then B from "" gives
        // "A, B".
        return acc.length() == 0 ? element.toString() : acc + ", " + element;
    }

    // Adds an element to a context, keeping the continuation interceptor last
    public final CoroutineContext invoke(CoroutineContext acc, Element element) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // Removing the element's key first means a later element replaces an earlier one that has
        // the same key.
        CoroutineContext coroutineContextMinusKey = acc.minusKey(element.getKey());
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        // Identity comparison works because the empty context is one shared instance. An empty
        // remainder means the element alone is the whole result.
        if (coroutineContextMinusKey == emptyCoroutineContext) {
            return element;
        }
        kotlin.coroutines.ContinuationInterceptor.Key key = kotlin.coroutines.ContinuationInterceptor.Key;
        Element continuationInterceptor = coroutineContextMinusKey.get(key);
        if (continuationInterceptor == null) {
            return new CombinedContext(coroutineContextMinusKey, element);
        }
        // For example, acc holding Job then interceptor I, plus element N, leaves a remainder of
        // Job, and the result is Job, N, I.
        CoroutineContext coroutineContextMinusKey2 = coroutineContextMinusKey.minusKey(key);
        // Rebuilding the context this way keeps the interceptor as the outermost, last element,
        // even after other elements are added.
        return coroutineContextMinusKey2 == emptyCoroutineContext ? new CombinedContext(element, continuationInterceptor) : new CombinedContext(new CombinedContext(coroutineContextMinusKey2, element), continuationInterceptor);
    }
}

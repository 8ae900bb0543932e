/*
 * Declares a context element that can wrap a continuation and later be told to release the wrapped
 * one.
 */
package M4;

import kotlin.coroutines.CoroutineContext.Element;

public interface ContinuationInterceptor extends Element {
    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}

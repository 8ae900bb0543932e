/*
 * Declares a callback that exposes a coroutine context and is resumed with one result object.
 */
package M4;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}

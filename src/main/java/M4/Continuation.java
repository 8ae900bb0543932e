package M4;

/**
 * A callback that resumes a suspended computation within its context.
 */
public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}

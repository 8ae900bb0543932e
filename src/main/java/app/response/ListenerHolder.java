package app.response;

import V4.a_2;
import V4.l_2;
import V4.p_2;

import app.mine.wiring.Callback0;

/**
 * Filled in by the ListenerObserver observeWith block; null listeners are skipped, and onFinally
 * runs after every result.
 */
public final class ListenerHolder {
    public l_2 onError;
    public a_2 onEmpty;
    public Callback0 onFinally;
    public p_2 onFailed;
    public l_2 onSuccess;

}

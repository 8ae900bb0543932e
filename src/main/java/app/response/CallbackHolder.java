package app.response;

import app.callback.Callback1;
import app.callback.Callback2;
import app.callback.NoArgCallback;

/**
 * Filled in by the observeWith block; any field may stay null and is then skipped.
 */
public final class CallbackHolder {
    public Callback1 onError;
    public NoArgCallback onEmpty;
    public Callback2 onFailed;
    public Callback1 onSuccess;

}

/*
 * Forwards each ApiResponse to the matching callback in a ListenerHolder with no deduplication.
 * Every delivery fires callbacks, including a value that LiveData repeats when the owner becomes
 * active again. After the type-specific call, ResponseObserver.onChanged also calls onFinally,
 * which runs the holder's own onFinally.
 */
package app.response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.error.ErrorInfo;

public final class ListenerObserver extends ResponseObserver {
  public final ListenerHolder callbacks;


    public ListenerObserver(ListenerHolder callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onFinally() {
      // Runs after every response type, including unrecognized ones, because ResponseObserver
      // calls it unconditionally.
      Function0 finallyCallback = this.callbacks.onFinally;
      if (finallyCallback != null) {
        finallyCallback.invoke();
      }
    }

    @Override
    public final void onEmpty() {
      Function0 emptyCallback = this.callbacks.onEmpty;
      if (emptyCallback != null) {
        emptyCallback.invoke();
      }
    }

    @Override
    public final void onError(Throwable e) {
        // An error calls onError and then also onFailed, with the ErrorInfo code, and the
        // exception message.
        ListenerHolder holder = this.callbacks;
        Function1 errorCallback = holder.onError;
        if (errorCallback != null) {
          errorCallback.invoke(e);
        }

        Function2 failedCallback = holder.onFailed;
        if (failedCallback != null) {
            // If ErrorInfo.ERROR is null, the code passed is null; the message is the throwable's
            // own and may also be null.
            ErrorInfo errorInfo = ErrorInfo.ERROR;
            failedCallback.invoke(errorInfo != null ? Integer.valueOf(errorInfo.code) : null, e.getMessage());
        }
    }

    @Override
    public final void onFailed(Integer code, String msg) {
        Function2 failedCallback = this.callbacks.onFailed;
        if (failedCallback != null) {
          failedCallback.invoke(code, msg);
        }
    }

    @Override
    public final void onSuccess(Object data) {
        Function1 successCallback = this.callbacks.onSuccess;
        if (successCallback != null) {
          successCallback.invoke(data);
        }
    }
}

package app.response;

import V4.a_2;
import V4.l_2;
import V4.p_2;

import app.mine.wiring.Callback0;

import app.error.ErrorInfo;

/**
 * Has no handled flag, so every delivery calls the listeners, including the current value replayed
 * to a newly active observer.
 */
public final class ListenerObserver extends ResponseObserver {
  public final ListenerHolder callbacks;


    public ListenerObserver(ListenerHolder callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onFinally() {
      Callback0 finallyCallback = this.callbacks.onFinally;
      if (finallyCallback != null) {
        finallyCallback.invoke();
      }
    }

    @Override
    public final void onEmpty() {
      a_2 emptyCallback = this.callbacks.onEmpty;
      if (emptyCallback != null) {
        emptyCallback.invoke();
      }
    }

    @Override
    public final void onError(Throwable e) {
        // An error calls onError and then also onFailed, with the code from d_2.b or null, and the
        // exception message.
        ListenerHolder holder = this.callbacks;
        l_2 errorCallback = holder.onError;
        if (errorCallback != null) {
          errorCallback.invoke(e);
        }

        p_2 failedCallback = holder.onFailed;
        if (failedCallback != null) {
            ErrorInfo errorInfo = com.bumptech.glide.d_2.b;
            failedCallback.invoke(errorInfo != null ? Integer.valueOf(errorInfo.code) : null, e.getMessage());
        }
    }

    @Override
    public final void onFailed(Integer code, String msg) {
        p_2 failedCallback = this.callbacks.onFailed;
        if (failedCallback != null) {
          failedCallback.invoke(code, msg);
        }
    }

    @Override
    public final void onSuccess(Object data) {
        l_2 successCallback = this.callbacks.onSuccess;
        if (successCallback != null) {
          successCallback.invoke(data);
        }
    }
}

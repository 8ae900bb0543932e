package app.response;

import app.callback.Callback1;
import app.callback.Callback2;
import app.callback.NoArgCallback;

import app.error.ErrorInfo;

/**
 * Shares the handled flag of its ResponseLiveData, so each new value reaches the callbacks at most
 * once.
 */
public final class CallbackObserver extends ResponseObserver {
  public final ResponseLiveData state;
    public final CallbackHolder callbacks;


    public CallbackObserver(ResponseLiveData state, CallbackHolder callbacks) {
        this.state = state;
      this.callbacks = callbacks;
    }

    @Override
    public final void onFinally() {
      // only checks that the callbacks are set
      this.callbacks.getClass();
    }

    @Override
    public final void onEmpty() {
      // The flag is cleared on first handling. Later deliveries of the same value, to this or
      // another observer, call nothing until a new value is set.
      if (this.state.handled.compareAndSet(true, false)) {
        NoArgCallback emptyCallback = this.callbacks.onEmpty;
        if (emptyCallback != null) {
          emptyCallback.invoke();
        }
      }
    }

    @Override
    public final void onError(Throwable e) {
      // An error calls onError and then also onFailed, with the code from d_2.b or null, and the
      // exception message.
      if (this.state.handled.compareAndSet(true, false)) {
          CallbackHolder holder = this.callbacks;
          Callback1 errorCallback = holder.onError;
          if (errorCallback != null) {
            errorCallback.invoke(e);
          }

          Callback2 failedCallback = holder.onFailed;
          if (failedCallback != null) {
              ErrorInfo errorInfo = com.bumptech.glide.d_2.b;
              failedCallback.invoke(errorInfo != null ? Integer.valueOf(errorInfo.code) : null, e.getMessage());
          }
      }
    }

    @Override
    public final void onFailed(Integer code, String msg) {
      if (this.state.handled.compareAndSet(true, false)) {
          Callback2 failedCallback = this.callbacks.onFailed;
          if (failedCallback != null) {
            failedCallback.invoke(code, msg);
          }
      }
    }

    @Override
    public final void onSuccess(Object data) {
      if (this.state.handled.compareAndSet(true, false)) {
          Callback1 successCallback = this.callbacks.onSuccess;
          if (successCallback != null) {
            successCallback.invoke(data);
          }
      }
    }
}

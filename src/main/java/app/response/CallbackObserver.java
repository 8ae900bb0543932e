/*
 * Routes each ApiResponse from a ResponseLiveData to the callbacks in a CallbackHolder, but only
 * once per value. Every handler first flips the shared handled flag from true to false and does
 * nothing if it was already false. ResponseLiveData raises the flag on each set or post, so a
 * value that LiveData redelivers later, such as when the owner becomes active again, fires no
 * callback. With several observers on one ResponseLiveData, only the first to run is called.
 */
package app.response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.error.ErrorInfo;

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
      // compareAndSet makes the check and the reset one atomic step, so two deliveries of the same
      // value cannot both pass.
      if (this.state.handled.compareAndSet(true, false)) {
        Function0 emptyCallback = this.callbacks.onEmpty;
        if (emptyCallback != null) {
          emptyCallback.invoke();
        }
      }
    }

    @Override
    public final void onError(Throwable e) {
      // An error calls onError and then also onFailed, with the ErrorInfo code, and the
      // exception message.
      if (this.state.handled.compareAndSet(true, false)) {
          CallbackHolder holder = this.callbacks;
          Function1 errorCallback = holder.onError;
          if (errorCallback != null) {
            errorCallback.invoke(e);
          }

          Function2 failedCallback = holder.onFailed;
          if (failedCallback != null) {
              ErrorInfo errorInfo = ErrorInfo.ERROR;
              failedCallback.invoke(errorInfo != null ? Integer.valueOf(errorInfo.code) : null, e.getMessage());
          }
      }
    }

    @Override
    public final void onFailed(Integer code, String msg) {
      if (this.state.handled.compareAndSet(true, false)) {
          Function2 failedCallback = this.callbacks.onFailed;
          if (failedCallback != null) {
            failedCallback.invoke(code, msg);
          }
      }
    }

    @Override
    public final void onSuccess(Object data) {
      if (this.state.handled.compareAndSet(true, false)) {
          Function1 successCallback = this.callbacks.onSuccess;
          if (successCallback != null) {
            successCallback.invoke(data);
          }
      }
    }
}

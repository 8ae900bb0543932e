package app.response;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.ld.network.entity.ApiResponse;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * A LiveData class that can be used to create onSuccess,onFailed,onError,onEmpty side by side.
 *
 */

public final class ResponseLiveData extends MutableLiveData {

  public final java.util.concurrent.atomic.AtomicBoolean handled = new AtomicBoolean(false);

    /**
     * The block runs at once on a new holder, so callbacks must be set inside it.
     */
    public final void observeWith(LifecycleOwner owner, Function1 block) {
      CallbackHolder holder = new CallbackHolder();
      block.invoke(holder);
      super.observe(owner, new CallbackObserver(this, holder));
    }

  @Override
  public final void postValue(Object value) {
    // Set on the calling thread before the value is posted, so its later delivery counts as
    // unhandled.
    handled.set(true);
    super.postValue(value);
  }

    /**
     * @param response remote response
     */
    public final void setResponse(ApiResponse response) {
        handled.set(true);
        super.setValue(response);
    }

  /**
   * Every value goes through setResponse so the flag is set; a non-ApiResponse throws
   * ClassCastException.
   */
  @Override
  public final void setValue(Object value) {
    setResponse((ApiResponse) value);
  }
}

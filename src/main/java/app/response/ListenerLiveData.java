/*
 * observeWith runs the block synchronously on a fresh ListenerHolder and then registers a
 * ListenerObserver over it, so callbacks must be assigned inside the block.
 */
package app.response;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.ld.network.entity.ApiResponse;

public final class ListenerLiveData<T> extends MutableLiveData<ApiResponse<T>> {
    public final void observeWith(LifecycleOwner owner, Function1 block) {
        ListenerHolder holder = new ListenerHolder();
        block.invoke(holder);
        super.observe(owner, new ListenerObserver(holder));
    }
}

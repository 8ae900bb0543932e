/*
 * Starts the support-configuration fetch in this ViewModel's coroutine scope and holds the
 * ListenerLiveData that screens observe. The launched SupportConfigFetcher receives this
 * ViewModel, and the static access$getMModel accessor lets code outside the class reach the model
 * through getMModel.
 */
package cn.ld.common.ui;

import app.response.ListenerLiveData;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.support.SupportConfigFetcher;

import androidx.lifecycle.ViewModelKt;

import cn.ld.common.arch.BaseViewModel;
import cn.ld.common.remote.CommonRemoteModel;

public final class CommonSupportViewModel extends BaseViewModel<CommonRemoteModel> {
    private final ListenerLiveData supportConfigLiveData = new ListenerLiveData();

    public static final CommonRemoteModel access$getMModel(CommonSupportViewModel model) {
        return model.getMModel();
    }

    public final void getSupportConfig() {
        // The coroutine lives in viewModelScope, so it is cancelled when the ViewModel is cleared;
        // each call starts a new fetch without cancelling an earlier one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SupportConfigFetcher(this).fetch(cont));
    }

    public final ListenerLiveData getSupportConfigLiveData() {
        return this.supportConfigLiveData;
    }
}

/*
 * Holds the visibility state of the "管理" tab. Visibility starts false. When the session is logged
 * in, refreshManageTabVisibility launches a loader coroutine; otherwise it resets visibility to
 * false right away.
 */
package cn.ld.ldclaw.viewmodel;

import app.viewmodel.ManageTabLoader;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import cn.ld.common.arch.BaseViewModel;
import cn.ld.ldclaw.model.HomeModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import account.UserSession;

public final class HomeViewModel extends BaseViewModel<HomeModel> {

    private static final int INSTANCE_PAGE_SIZE = 100;
    private static final int INSTANCE_PAGE_CURRENT = 1;

    public HomeViewModel() {
        // The tab starts hidden, so observers see false until a load completes.
        this._showManageTab = new MutableLiveData<>(Boolean.FALSE);
        // The same object is exposed read-only through getShowManageTab, while the mutable field
        // stays writable.
        this.showManageTab = this._showManageTab;
    }

    /**
     * Exposes the model obtained from getMModel to code that receives a HomeViewModel.
     */
    public static final HomeModel access$getMModel(HomeViewModel model) {
        return model.getMModel();
    }

    public final MutableLiveData<Boolean> _showManageTab;
    /** 控制"管理"Tab 是否可见 */
    private final LiveData<Boolean> showManageTab;
    public final LiveData<Boolean> getShowManageTab() {
        return showManageTab;
    }

    /**
     * 未登录时直接隐藏"管理"Tab，否则异步加载后更新 showManageTab。
     */
    public final void refreshManageTabVisibility() {
        if (UserSession.getInstance().isLoggedIn()) {
            // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is
            // cleared. The loader is given this ViewModel.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ManageTabLoader(this).load(cont));
        } else {
            // setValue updates the value synchronously and must be called on the main thread.
            _showManageTab.setValue(Boolean.FALSE);
        }
    }
}

/*
 * Launches an update check against CommonRemoteModel and decides whether a returned AppUpdateInfo
 * is newer than the running build. The check runs as a CheckUpdateCoroutine inside viewModelScope,
 * and checkUpdateLiveData is exposed for observers. shouldUpdate compares against a local version
 * name and code held inline in the method.
 */
package cn.ld.common.update;

import app.update.CheckUpdateCoroutine;

import kotlin.jvm.internal.Intrinsics;

import app.response.ResponseLiveData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.text.StringsKt;

import androidx.lifecycle.ViewModelKt;

import cn.ld.common.arch.BaseViewModel;
import cn.ld.common.remote.CommonRemoteModel;
import cn.ld.common.update.bean.AppUpdateInfo;

/**
 * App 更新业务对应的 ViewModel。
 */
public final class AppUpdateViewModel extends BaseViewModel<CommonRemoteModel> {
    private final ResponseLiveData checkUpdateLiveData = new ResponseLiveData();

    public static final CommonRemoteModel access$getMModel(AppUpdateViewModel model) {
        return model.getMModel();
    }

    public final ResponseLiveData getCheckUpdateLiveData() {
        return this.checkUpdateLiveData;
    }

    public final void requestCheckForUpdates() {
        // Each call launches an independent coroutine, which is cancelled together with
        // viewModelScope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new CheckUpdateCoroutine(this).run(cont));
    }

    public final boolean shouldUpdate(AppUpdateInfo updateInfo) {
        // A blank local name would become null and then the placeholder "--"; with "1.0.0" neither
        // fallback applies.
        String localVersionName = "1.0.0";
        if (StringsKt.isBlank(localVersionName)) {
            localVersionName = null;
        }
        if (localVersionName == null) {
            localVersionName = "--";
        }
        String versionNameDisplay = localVersionName.equals("--") ? localVersionName : "v" + localVersionName;
        String versionFullDisplay = localVersionName.equals("--") ? localVersionName : versionNameDisplay + "(1)";
        // The local code is 1. A remote code of 2 returns true. A remote code of 1 returns true
        // only when its name is non-blank and differs from the local one, e.g. "1.0.1" against
        // "1.0.0". A code of 0 or less always returns false.
        return updateInfo.getVersionCode() > 1 || (updateInfo.getVersionCode() == 1 && !StringsKt.isBlank(updateInfo.getVersionName()) && !Intrinsics.areEqual(updateInfo.getVersionName(), localVersionName));
    }
}

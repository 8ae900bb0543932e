/*
 * Lazily builds one ClientApi from the shared ApiServiceHolder provider and exposes two suspend
 * requests: an app update check and a support-configuration fetch. Each request passes a loader
 * that receives this model to BaseModel.executeHttp, with false as the first argument. The
 * Continuation parameter and the Object return follow the Kotlin suspend calling convention.
 */
package cn.ld.common.remote;

import app.api.ApiServiceHolder;
import app.api.ClientApi;
import kotlin.coroutines.Continuation;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import app.remote.LoadServiceDataSuspendKt;
import app.remote.LoadServiceInfoSuspendKt;
import kotlin.LazyKt;

import cn.ld.common.arch.BaseModel;
import cn.ld.common.ui.CommonSupportConfigRecord;
import cn.ld.common.update.bean.AppUpdateInfo;
import cn.ld.network.entity.ApiResponse;

public final class CommonRemoteModel extends BaseModel {
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first getService() calls must not race;
     * two threads hitting it together could each build a service.
     */
    private final Lazy serviceDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, CommonRemoteModel::newService);

    public static ClientApi newService() {
        return createService();
    }

    public final ClientApi getService() {
        return (ClientApi) serviceDelegate.getValue();
    }

    /**
     * Goes through the shared provider rather than a local client, so every model shares that
     * provider's configuration.
     */
    private static final ClientApi createService() {
        return (ClientApi) ApiServiceHolder.provider.getService().create(ClientApi.class);
    }

    public final Object checkForUpdates(Continuation<? super ApiResponse<AppUpdateInfo>> continuation) {
        return executeHttp(false, cont -> LoadServiceDataSuspendKt.loadServiceDataSuspend(this, cont), continuation);
    }

    public final Object getSupportConfig(Continuation<? super ApiResponse<CommonSupportConfigRecord>> continuation) {
        return executeHttp(false, cont -> LoadServiceInfoSuspendKt.loadServiceInfoSuspend(this, cont), continuation);
    }
}

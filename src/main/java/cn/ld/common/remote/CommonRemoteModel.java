package cn.ld.common.remote;

import app.api.ApiServiceHolder;
import app.api2.ClientApi;
import app.coroutines.Continuation;
import app.factory.ServiceInitializer;
import app.lang.LazyMode;
import app.lang.LazyValue;
import app.remote.LoadServiceDataSuspend;
import app.remote.LoadServiceInfoSuspend;
import app.util.LazyFactory;

import cn.ld.common.arch.BaseModel;
import cn.ld.common.ui.CommonSupportConfigRecord;
import cn.ld.common.update.bean.AppUpdateInfo;
import cn.ld.network.entity.ApiResponse;

public final class CommonRemoteModel extends BaseModel {
    /**
     * The API service is built on the first getService call and reused for the life of this model.
     */
    private final LazyValue serviceDelegate = LazyFactory.lazy(LazyMode.NONE, new ServiceInitializer(10));

    /**
     * Unlike getService, every call builds a new service instance.
     */
    public static ClientApi newService() {
        return createService();
    }

    public final ClientApi getService() {
        return (ClientApi) serviceDelegate.getValue();
    }

    private static final ClientApi createService() {
        return (ClientApi) ApiServiceHolder.Companion.getInstance().create(ClientApi.class);
    }

    /**
     * The response is delivered through the continuation.
     */
    public final Object checkForUpdates(Continuation<? super ApiResponse<AppUpdateInfo>> continuation) {
        return executeHttp(false, new LoadServiceDataSuspend(this, null), continuation);
    }

    /**
     * Same request path as checkForUpdates, but returns the support configuration.
     */
    public final Object getSupportConfig(Continuation<? super ApiResponse<CommonSupportConfigRecord>> continuation) {
        return executeHttp(false, new LoadServiceInfoSuspend(this, null), continuation);
    }
}

/*
 * Declares Retrofit endpoints as suspend-style methods: each takes a Continuation and returns
 * Object, one posting an Android update check, one fetching support config records.
 */
package app.api;

import kotlin.coroutines.Continuation;

import cn.ld.common.ui.CommonSupportConfigRecord;
import cn.ld.common.update.bean.AppUpdateInfo;
import cn.ld.network.entity.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ClientApi {
    @POST("api/client-version/check-for-updates/android")
    Object checkAppUpdate(Continuation<? super ApiResponse<AppUpdateInfo>> continuation);

    @GET("api/rest/claw/config/list")
    Object getSupportConfigList(Continuation<? super ApiResponse<CommonSupportConfigRecord>> continuation);
}

/*
 * Fetches a page of claw instances through a ManageService created lazily from ApiServiceHolder.
 * The call runs inside the inherited executeHttp, and its result comes back as
 * ApiResponse<DataWrapper>.
 */
package cn.ld.ldclaw.model

import cn.ld.common.arch.BaseModel
import cn.ld.network.entity.ApiResponse
import com.ld.module_manage.bean.DataWrapper
import manage.ManageService
import app.api.ApiServiceHolder

class HomeModel : BaseModel() {

    /**
     * The service is built on first access, so ApiServiceHolder.provider must be ready before the
     * first request.
     */
    val manageService: ManageService by lazy {
        ApiServiceHolder.provider.getService().create(ManageService::class.java)
    }

    suspend fun getClawInstance(
        current: Int,
        size: Int
    ): ApiResponse<DataWrapper> = executeHttp {
        manageService.getClawInstance(current, size)
    }
}

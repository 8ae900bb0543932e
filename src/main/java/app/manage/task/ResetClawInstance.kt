/*
 * Asks mModel to reset one device's claw instance and posts Unit to _resetSuccess when it
 * succeeds, counting an empty response as success. Failed and error responses post a message to
 * _instanceError instead, falling back to fixed text. A null mModel posts nothing.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse
import com.ld.module_manage.viewmodel.ManageViewModel

class ResetClawInstance(private val viewModel: ManageViewModel, private val deviceId: Int) {
    suspend operator fun invoke() {
        when (val resetResponse = viewModel.mModel?.resetClawInstance(deviceId)) {
            is ApiSuccessResponse, is ApiEmptyResponse -> {
                viewModel._resetSuccess.postValue(Unit)
            }
            is ApiFailedResponse -> {
                viewModel._instanceError.postValue(resetResponse.msg ?: "reset failed")
            }
            is ApiErrorResponse -> {
                resetResponse.throwable.printStackTrace()
                viewModel._instanceError.postValue(resetResponse.throwable.message ?: "reset failed")
            }
            else -> null
        }
    }
}

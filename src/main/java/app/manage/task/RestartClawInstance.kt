/*
 * Sends a restart request for one device's claw instance through mModel. Both a success and an
 * empty response post Unit to _restartSuccess, because the task reads nothing from the result.
 * Failures and thrown errors post their message, or a fixed fallback, to _instanceError. Nothing
 * is posted when mModel is null.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse
import com.ld.module_manage.viewmodel.ManageViewModel

class RestartClawInstance(private val viewModel: ManageViewModel, private val deviceId: Int) {
    suspend operator fun invoke() {
        when (val restartResponse = viewModel.mModel?.restartClawInstance(deviceId)) {
            is ApiSuccessResponse, is ApiEmptyResponse -> {
                viewModel._restartSuccess.postValue(Unit)
            }
            is ApiFailedResponse -> {
                viewModel._instanceError.postValue(restartResponse.msg ?: "restart failed")
            }
            is ApiErrorResponse -> {
                restartResponse.throwable.printStackTrace()
                viewModel._instanceError.postValue(restartResponse.throwable.message ?: "restart failed")
            }
            else -> null
        }
    }
}

/*
 * Loads one page of a device's IM config records through mModel and posts them to _myImRecords.
 * Failures are also reported on _instanceError. Each branch first compares deviceId with
 * latestImDeviceId, so only the device that was requested last can change this shared state.
 * Outcomes other than success post an empty list, and a null mModel posts nothing.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse
import com.ld.module_manage.viewmodel.ManageViewModel

class LoadMyImRecords(private val viewModel: ManageViewModel, private val deviceId: Int, private val pageNum: Int, private val pageSize: Int) {
    suspend operator fun invoke() {
        // Results for a device that is no longer the latest requested one are ignored.
        when (val imConfigResponse = viewModel.mModel?.getMyImConfigList(deviceId, pageNum, pageSize)) {
            is ApiSuccessResponse -> {
                // The comparison runs only after the suspend call returns. A request for device 5
                // that comes back while latestImDeviceId is 7 posts nothing, not even an error.
                if (viewModel.latestImDeviceId != deviceId) return
                viewModel._myImRecords.postValue(imConfigResponse.response.records)
            }
            is ApiEmptyResponse -> {
                if (viewModel.latestImDeviceId != deviceId) return
                viewModel._myImRecords.postValue(emptyList())
            }
            is ApiFailedResponse -> {
                if (viewModel.latestImDeviceId != deviceId) return
                viewModel._myImRecords.postValue(emptyList())
                viewModel._instanceError.postValue(imConfigResponse.msg ?: "my im config request failed")
            }
            is ApiErrorResponse -> {
                if (viewModel.latestImDeviceId != deviceId) return
                imConfigResponse.throwable.printStackTrace()
                viewModel._myImRecords.postValue(emptyList())
                viewModel._instanceError.postValue(imConfigResponse.throwable.message ?: "my im config request failed")
            }
            else -> null
        }
    }
}

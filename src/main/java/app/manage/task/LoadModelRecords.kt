package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse
import com.ld.module_manage.viewmodel.ManageViewModel

/**
 * Loads one page of model records for deviceId and picks the default model from that same page.
 */
class LoadModelRecords(private val viewModel: ManageViewModel, private val deviceId: Int, private val pageNum: Int, private val pageSize: Int) {
    suspend operator fun invoke() {
        // Results for a device that is no longer the latest requested one are ignored.
        when (val modelResponse = viewModel.mModel?.getMyModelList(deviceId, pageNum, pageSize)) {
            is ApiSuccessResponse -> {
                if (viewModel.latestModelDeviceId != deviceId) return
                viewModel._modelRecords.postValue(modelResponse.response.records)
                // Takes the first record whose isDefault is 1, so flags [0, 1, 1] pick the
                // second record. It is null when none match, including when the default sits on
                // another page.
                val defaultModel = modelResponse.response.records.firstOrNull { it.isDefault == 1 }
                viewModel._modelRecord.postValue(defaultModel)
            }
            is ApiEmptyResponse -> {
                if (viewModel.latestModelDeviceId != deviceId) return
                viewModel._modelRecords.postValue(emptyList())
                // The default is cleared along with the list, so a previous device's default
                // cannot outlive an empty result.
                viewModel._modelRecord.postValue(null)
            }
            is ApiFailedResponse -> {
                if (viewModel.latestModelDeviceId != deviceId) return
                viewModel._modelRecords.postValue(emptyList())
                viewModel._modelRecord.postValue(null)
                viewModel._instanceError.postValue(modelResponse.msg ?: "model request failed")
            }
            is ApiErrorResponse -> {
                if (viewModel.latestModelDeviceId != deviceId) return
                modelResponse.throwable.printStackTrace()
                viewModel._modelRecords.postValue(emptyList())
                viewModel._modelRecord.postValue(null)
                viewModel._instanceError.postValue(modelResponse.throwable.message ?: "model request failed")
            }
            else -> null
        }
    }
}

/*
 * Loads the IM config list through mModel. Whenever a response arrives, it posts a list to
 * _imConfigs, so observers get a value even on failure. Failures and errors also post a message to
 * the shared _instanceError channel.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_manage.viewmodel.ManageViewModel

suspend fun ManageViewModel.FetchImConfigCoroutine() {
    val response = mModel?.getImConfigList()
    when (response) {
        is ApiSuccessResponse -> {
            _imConfigs.postValue(response.response)
        }

        is ApiEmptyResponse -> {
            // An empty body becomes an empty list rather than no post at all, which keeps the list
            // observer in step.
            _imConfigs.postValue(emptyList())
        }

        is ApiFailedResponse -> {
            _imConfigs.postValue(emptyList())
            _instanceError.postValue(response.msg ?: "im config request failed")
        }

        is ApiErrorResponse -> {
            response.throwable.printStackTrace()
            _imConfigs.postValue(emptyList())
            _instanceError.postValue(response.throwable.message ?: "im config request failed")
        }

        null -> {}
    }
}

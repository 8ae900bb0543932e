/*
 * Asks mModel to switch to the given model and maps the response onto two LiveData channels.
 * Success and empty both post Unit, while failures and errors post a message.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_manage.viewmodel.ManageViewModel

suspend fun ManageViewModel.ChangeModelCoroutine(modelId: Int) {
    val response = mModel?.changeModel(modelId)
    when (response) {
        is ApiSuccessResponse -> {
            _modelChangeSuccess.postValue(Unit)
        }

        is ApiEmptyResponse -> {
            _modelChangeSuccess.postValue(Unit)
        }

        is ApiFailedResponse -> {
            _modelChangeMessage.postValue(response.msg ?: "change model failed")
        }

        is ApiErrorResponse -> {
            // The stack trace is printed before posting, and an exception with no message posts
            // the fallback text instead.
            response.throwable.printStackTrace()
            _modelChangeMessage.postValue(response.throwable.message ?: "change model failed")
        }

        null -> {}
    }
}

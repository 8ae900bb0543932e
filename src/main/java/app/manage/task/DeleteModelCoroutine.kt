/*
 * Deletes a model through mModel and reports the outcome by posting to LiveData: Unit on success
 * or an empty body, otherwise a message text.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_manage.viewmodel.ManageViewModel

suspend fun ManageViewModel.DeleteModelCoroutine(modelId: Int) {
    // If mModel is null the call is skipped and the null branch posts nothing, so observers hear
    // no outcome.
    val response = mModel?.deleteModel(modelId)
    when (response) {
        is ApiSuccessResponse -> {
            _modelDeleteSuccess.postValue(Unit)
        }

        is ApiEmptyResponse -> {
            _modelDeleteSuccess.postValue(Unit)
        }

        is ApiFailedResponse -> {
            _modelDeleteMessage.postValue(response.msg ?: "delete model failed")
        }

        is ApiErrorResponse -> {
            response.throwable.printStackTrace()
            _modelDeleteMessage.postValue(response.throwable.message ?: "delete model failed")
        }

        null -> {}
    }
}

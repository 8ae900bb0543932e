/*
 * Sends an IM bind request through mModel and turns the response into LiveData posts. A success or
 * an empty response both signal success, while a failure or an error posts a message with a
 * fallback text.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_manage.viewmodel.ManageViewModel

suspend fun ManageViewModel.BindImCoroutine(instanceId: Int, imType: Int, data: Map<String, String>){
    // A null mModel yields null, which the null branch ignores without posting.
    val response = mModel?.bindIm(instanceId, imType, data)
    when (response) {
        is ApiSuccessResponse -> {
            _imBindSuccess.postValue(Unit)
        }

        is ApiEmptyResponse -> {
            _imBindSuccess.postValue(Unit)
        }

        is ApiFailedResponse -> {
            _imBindMessage.postValue(response.msg ?: "im bind failed")
        }

        is ApiErrorResponse -> {
            response.throwable.printStackTrace()
            _imBindMessage.postValue(response.throwable.message ?: "im bind failed")
        }

        null -> {}
    }
}

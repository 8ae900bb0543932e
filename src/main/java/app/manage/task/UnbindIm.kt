/*
 * Unbinds an IM account by its user IM id, posting Unit on a success or empty response, or a
 * message on failure or error, with a fixed fallback text when none is supplied. A null mModel
 * posts nothing.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_manage.viewmodel.ManageViewModel

suspend fun ManageViewModel.unbindIm(userImId: Int) {
    when (val result = mModel?.unbindIm(userImId)) {
        is ApiSuccessResponse, is ApiEmptyResponse -> _imUnbindSuccess.postValue(Unit)
        is ApiFailedResponse -> _imUnbindMessage.postValue(result.msg ?: "im unbind failed")
        is ApiErrorResponse -> {
            result.throwable.printStackTrace()
            _imUnbindMessage.postValue(result.throwable.message ?: "im unbind failed")
        }

        else -> Unit
    }
}

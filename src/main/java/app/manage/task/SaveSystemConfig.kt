/*
 * Saves a system model configuration through mModel and posts either a success flag or an error
 * message, with a fixed fallback text when none is given. A null mModel gives a null result, so
 * nothing is posted.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_manage.viewmodel.ManageViewModel

suspend fun ManageViewModel.saveSystemConfig(id: Int, name: String, type: Int) {
    when (val result = mModel?.saveSystemModel(id, name, type)) {
        is ApiSuccessResponse, is ApiEmptyResponse -> _modelSaveSuccess.postValue(true)
        is ApiFailedResponse -> _modelSaveMessage.postValue(result.msg ?: "保存配置失败")
        is ApiErrorResponse -> {
            result.throwable.printStackTrace()
            _modelSaveMessage.postValue(result.throwable.message ?: "保存配置失败")
        }

        else -> Unit
    }
}

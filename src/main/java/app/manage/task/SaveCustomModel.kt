/*
 * Sends a custom model's name, URL, prompt, voice, avatar and description for one device through
 * mModel and reports the outcome on the view model. Success and empty responses post true to
 * _modelSaveSuccess. Failed and error responses post a message to _modelSaveMessage instead, so
 * false is never posted here. A null mModel posts nothing.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse
import com.ld.module_manage.viewmodel.ManageViewModel

class SaveCustomModel(private val viewModel: ManageViewModel, private val deviceId: Int, private val modelName: String, private val modelUrl: String, private val prompt: String, private val voice: String, private val avatar: String, private val description: String) {
    suspend operator fun invoke() {
        when (val saveResponse = viewModel.mModel?.saveCustomModel(deviceId, modelName, modelUrl, prompt, voice, avatar, description)) {
            is ApiSuccessResponse, is ApiEmptyResponse -> {
                viewModel._modelSaveSuccess.postValue(true)
            }
            is ApiFailedResponse -> {
                viewModel._modelSaveMessage.postValue(saveResponse.msg ?: "保存配置失败")
            }
            is ApiErrorResponse -> {
                saveResponse.throwable.printStackTrace()
                viewModel._modelSaveMessage.postValue(saveResponse.throwable.message ?: "保存配置失败")
            }
            else -> null
        }
    }
}

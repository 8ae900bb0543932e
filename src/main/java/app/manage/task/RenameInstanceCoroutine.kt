/*
 * Renames a claw instance through mModel. A success or an empty body posts Unit to _renameSuccess,
 * while failure text goes to the shared _instanceError channel that instance loading also uses.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_manage.viewmodel.ManageViewModel

suspend fun ManageViewModel.RenameInstanceCoroutine(clawName: String, instanceId: Int) {
    val response = mModel?.editClawInstance(clawName, instanceId)
    when (response) {
        is ApiSuccessResponse -> {
            _renameSuccess.postValue(Unit)
        }

        is ApiEmptyResponse -> {
            _renameSuccess.postValue(Unit)
        }

        is ApiFailedResponse -> {
            // A failed response without msg falls back to the fixed rename-failed text.
            _instanceError.postValue(response.msg ?: "rename failed")
        }

        is ApiErrorResponse -> {
            response.throwable.printStackTrace()
            _instanceError.postValue(response.throwable.message ?: "rename failed")
        }

        null -> {
            // Response is null, do nothing
        }
    }
}

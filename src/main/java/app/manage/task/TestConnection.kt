/*
 * Tests the model connection for an id: a success or empty response posts true, and any other
 * result, including a null mModel, posts false.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_manage.viewmodel.ManageViewModel

suspend fun ManageViewModel.testConnection(id: Int) {
    when (mModel?.testConnection(id)) {
        is ApiSuccessResponse, is ApiEmptyResponse -> _modelTestMessage.postValue(true)
        else -> _modelTestMessage.postValue(false)
    }
}

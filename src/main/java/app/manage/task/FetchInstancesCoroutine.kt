/*
 * Loads one page of claw instances through mModel and posts the records to _instanceRecords, or an
 * error text to _instanceError. On success it also stores the page's record count as the session
 * cursor.
 */
package app.manage.task

import account.UserSession
import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_manage.viewmodel.ManageViewModel

suspend fun ManageViewModel.FetchInstancesCoroutine(
    page: Int,
    limit: Int
) {
    val response = mModel?.getClawInstance(page, limit)
    when (response) {
        is ApiSuccessResponse -> {
            // The cursor takes this page's size, not a running total, so a 20-record page sets it
            // to 20 whatever page was requested.
            UserSession.getInstance().cursor = response.response.records.size
            _instanceRecords.postValue(response.response.records)
        }
        
        is ApiEmptyResponse -> {
            _instanceRecords.postValue(emptyList())
        }
        
        is ApiFailedResponse -> {
            _instanceError.postValue(response.msg ?: "request failed")
        }
        
        is ApiErrorResponse -> {
            response.throwable.printStackTrace()
            _instanceError.postValue(response.throwable.message ?: "request failed")
        }
        
        null -> {
            // Response is null, do nothing
        }
    }
}

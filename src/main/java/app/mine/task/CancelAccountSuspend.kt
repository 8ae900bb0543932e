/*
 * Cancels the account through mModel and reports the outcome: success and empty responses post
 * true to _cancelAccountSuccess, while failures and errors post a message to
 * _cancelAccountMessage.
 */
package app.mine.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_mine.viewmodel.MineViewModel

/** 注销账号，并将响应结果映射到 LiveData。 */
internal suspend fun MineViewModel.cancelAccountSuspend() {
    // When mModel is null the response is null and falls to the else branch, so nothing is posted.
    when (val response = mModel?.cancelAccount()) {
        is ApiSuccessResponse, is ApiEmptyResponse -> {
            _cancelAccountSuccess.postValue(true)
        }

        is ApiFailedResponse -> {
            // Uses the server's msg and falls back to a fixed text only when msg is null.
            _cancelAccountMessage.postValue(response.msg ?: "注销账号失败")
        }

        is ApiErrorResponse -> {
            response.throwable.printStackTrace()
            // Posts the exception's message, or the same fixed text when the throwable has none.
            _cancelAccountMessage.postValue(response.throwable.message ?: "注销账号失败")
        }

        else -> Unit
    }
}

/*
 * Cancels one order through mModel, posting its id to _cancelOrderSuccess on a success or empty
 * response and an error text to _cancelOrderMessage otherwise.
 */
package app.mine.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_mine.viewmodel.MineViewModel

/**
 * 取消订单。
 */
internal suspend fun MineViewModel.cancelOrderSuspend(orderId: Long) {
    when (val response = mModel?.cancelOrder(orderId)) {
        is ApiSuccessResponse, is ApiEmptyResponse -> {
            // Posts the cancelled order's id instead of a flag.
            _cancelOrderSuccess.postValue(orderId)
        }

        is ApiFailedResponse -> {
            // Uses the server's msg, or a fixed fallback when msg is null.
            _cancelOrderMessage.postValue(response.msg ?: "取消订单失败")
        }

        is ApiErrorResponse -> {
            response.throwable.printStackTrace()
            // Uses the exception's message after printing its stack trace, with the same fallback.
            _cancelOrderMessage.postValue(response.throwable.message ?: "取消订单失败")
        }

        else -> Unit
    }
}

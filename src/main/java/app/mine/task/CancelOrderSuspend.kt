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
    // orderId must fit in Int; toInt keeps only the low 32 bits of the Long.
    when (val response = mModel?.cancelOrder(orderId.toInt())) {
        is ApiSuccessResponse, is ApiEmptyResponse -> {
            // Posts the original Long id, not the narrowed value sent to the server.
            _cancelOrderSuccess.postValue(orderId)
        }

        is ApiFailedResponse -> {
            _cancelOrderMessage.postValue(response.msg ?: "取消订单失败")
        }

        is ApiErrorResponse -> {
            response.throwable.printStackTrace()
            _cancelOrderMessage.postValue(response.throwable.message ?: "取消订单失败")
        }

        else -> Unit
    }
}

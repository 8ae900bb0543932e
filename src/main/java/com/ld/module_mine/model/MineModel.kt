/*
 * Runs account and order requests for the mine module: each suspend method wraps one MineService
 * call in BaseModel's executeHttp with false, typed as Any or MyOrderPageData.
 */
package com.ld.module_mine.model

import app.api.ApiServiceHolder
import cn.ld.common.arch.BaseModel
import com.ld.module_mine.bean.MyOrderPageData
import service.MineService

class MineModel : BaseModel() {

    /**
     * Built on first access, so no service is created until a request runs.
     */
    private val service: MineService by lazy {
        ApiServiceHolder.provider
            .getService()
            .create(MineService::class.java)
    }

    suspend fun cancelAccount() =
        executeHttp<Any>(false) {
            service.cancelAccount()
        }

    suspend fun cancelOrder(orderId: Long) =
        executeHttp<Any>(false) {
            // The order id travels as the single map entry keyed orderId.
            val map = HashMap<String, Any>()
            map["orderId"] = orderId
            service.cancelOrder(map)
        }

    /**
     * 查询我的订单
     */
    suspend fun getMyOrders(current: Int, size: Int) =
        executeHttp<MyOrderPageData>(false) {
            service.getMyOrders(current, size)
        }
}

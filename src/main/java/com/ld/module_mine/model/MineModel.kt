package com.ld.module_mine.model

import app.api.ApiServiceHolder
import app.http.executeHttp
import cn.ld.common.arch.BaseModel
import com.ld.module_mine.bean.MyOrderPageData
import service.MineService

class MineModel : BaseModel() {

    /**
     * Created on first use, so the service factory is reached only when a request is actually
     * made.
     */
    private val service: MineService by lazy {
        ApiServiceHolder.provider
            .getService()
            .create(MineService::class.java)
    }

    suspend fun cancelAccount() =
        executeHttp {
            service.cancelAccount()
        }

    suspend fun cancelOrder(orderId: Int) =
        executeHttp {
            // The server reads the id under the key "orderId".
            val map = HashMap<String, Any>()
            map["orderId"] = orderId
            service.cancelOrder(map)
        }

    /**
     * 查询我的订单
     */
    suspend fun getMyOrders(current: Int, size: Int) =
        executeHttp {
            service.getMyOrders(current, size)
        }
}

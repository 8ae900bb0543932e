/*
 * Retrofit service with three suspend calls: cancel the account, cancel an order with a map body,
 * and fetch one page of orders by page number and size.
 */
package service

import cn.ld.network.entity.ApiResponse
import com.ld.module_mine.bean.MyOrderPageData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The Mine tab's app-server calls (no path is in the tree; these are chosen here and in the stand-in). */
interface MineService {
    @POST("api/rest/claw/user/cancel")
    suspend fun cancelAccount(): ApiResponse<Any>

    @POST("api/rest/claw/order/cancel")
    suspend fun cancelOrder(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    @GET("api/rest/claw/order/page")
    suspend fun getMyOrders(@Query("current") current: Int, @Query("size") size: Int): ApiResponse<MyOrderPageData>
}

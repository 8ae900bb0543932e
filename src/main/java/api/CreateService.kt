/*
 * Declares two Retrofit calls whose suspend functions return the server's ApiResponse wrapper; the
 * paths are relative to the base URL of the Retrofit instance that builds the service.
 */
package api

import cn.ld.network.entity.ApiResponse
import com.ld.module_create.bean.CreateOrderWrapper
import com.ld.module_create.bean.QueryPriceListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The create tab's server calls: the price list and placing an order. */
interface CreateService {
    /**
     * JvmSuppressWildcards keeps the map's value type free of a wildcard, which Retrofit refuses
     * in parameter types.
     */
    @POST("api/rest/claw/order/buy")
    suspend fun buyClawInstance(@Body params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<CreateOrderWrapper>

    @GET("api/rest/claw/price/list")
    suspend fun queryPriceList(
        @Query("current") current: Int,
        @Query("size") size: Int,
        @Query("priceType") priceType: Int,
        @Query("category") category: Int
    ): ApiResponse<QueryPriceListResponse>
}

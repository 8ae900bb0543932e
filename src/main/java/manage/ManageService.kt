/*
 * Declares the Retrofit calls the manage screens make for instances, renewal prices, models and IM
 * bindings; each is a suspend function returning the server's ApiResponse wrapper, so callers must
 * run it in a coroutine. Paged lists take current and size, and device-scoped ones take a
 * deviceId. Write calls send a HashMap body serialized by the converter Retrofit is built with,
 * except the model and IM calls that pass a single id as a query parameter even on POST. Model
 * settings can be tested before saving with the same body as saveModel, or after saving by
 * modelId.
 */
package manage

import cn.ld.network.entity.ApiResponse
import com.ld.module_manage.bean.DataWrapper
import com.ld.module_manage.bean.ImBindQrCodeRecord
import com.ld.module_manage.bean.ImConfigRecord
import com.ld.module_manage.bean.ImDataWrapper
import com.ld.module_manage.bean.ModelCompanyRecord
import com.ld.module_manage.bean.ModelDataWrapper
import com.ld.module_manage.bean.RenewOrderWrapper
import com.ld.module_manage.bean.RenewPriceResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app server's instance (claw) service; the manage module calls it ManageApi. The tree holds no
 * paths for it: the ones here are this project's choice, and the stand-in server serves the same.
 */
interface ManageService {
    /** One page of the signed-in user's instances. */
    @GET("api/rest/claw/instance/list")
    suspend fun getClawInstance(@Query("current") current: Int, @Query("size") size: Int): ApiResponse<DataWrapper>

    /** Body {alias, deviceIds}. */
    @POST("api/rest/claw/instance/edit")
    suspend fun editClawInstance(@Body body: HashMap<String, Any>): ApiResponse<Any>

    /** Body {deviceIds}. */
    @POST("api/rest/claw/instance/restart")
    suspend fun restartClawInstance(@Body body: HashMap<String, Any>): ApiResponse<Any>

    /** Body {deviceIds}. */
    @POST("api/rest/claw/instance/reset")
    suspend fun resetClawInstance(@Body body: HashMap<String, Any>): ApiResponse<Any>

    /** Body {priceId, deviceIds}: creates the renewal order. */
    @POST("api/rest/claw/instance/renew")
    suspend fun renewClawInstance(@Body body: HashMap<String, Any>): ApiResponse<RenewOrderWrapper>

    /**
     * One page of prices, filtered by priceType and category; all four values go in the query
     * string, and since each is a non-null Int none can be left out.
     */
    @GET("api/rest/claw/price/list")
    suspend fun queryRenewPriceList(
        @Query("current") current: Int,
        @Query("size") size: Int,
        @Query("priceType") priceType: Int,
        @Query("category") category: Int
    ): ApiResponse<RenewPriceResponse>

    /**
     * The saved models of one device, paged like the instance list.
     */
    @GET("api/rest/claw/model/my/list")
    suspend fun getMyModelList(
        @Query("deviceId") deviceId: Int,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): ApiResponse<ModelDataWrapper>

    /**
     * The model providers, returned whole as a list rather than a page.
     */
    @GET("api/rest/claw/model/company/list")
    suspend fun getModelCompanyList(): ApiResponse<List<ModelCompanyRecord>>

    /** Body {type, deviceId, apiKey, systemModelId} or {type, deviceId, apiKey, provider, baseUrl, api, modelName, modelId}. */
    @POST("api/rest/claw/model/save")
    suspend fun saveModel(@Body body: HashMap<String, Any>): ApiResponse<Any>

    /**
     * modelId travels as a query parameter, so this POST carries nothing in its body.
     */
    @POST("api/rest/claw/model/change")
    suspend fun changeModel(@Query("modelId") modelId: Int): ApiResponse<Any>

    /**
     * As with changeModel, the id of the saved model goes in the query string.
     */
    @POST("api/rest/claw/model/delete")
    suspend fun deleteModel(@Query("modelId") modelId: Int): ApiResponse<Any>

    /** Tests model settings before they are saved; the body as saveModel's. */
    @POST("api/rest/claw/model/test")
    suspend fun testSystemModelConnection(@Body body: HashMap<String, Any>): ApiResponse<Any>

    /** Tests a saved model. */
    @POST("api/rest/claw/model/test/saved")
    suspend fun testConnection(@Query("modelId") modelId: Int): ApiResponse<Any>

    /** The IM channels a device can be bound to. */
    @GET("api/rest/claw/im/config/list")
    suspend fun getImConfigList(): ApiResponse<List<ImConfigRecord>>

    /** One page of a device's IM bindings. */
    @GET("api/rest/claw/im/my/list")
    suspend fun getMyImConfigList(
        @Query("deviceId") deviceId: Int,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): ApiResponse<ImDataWrapper>

    /** Body {deviceId, imId}: the code the IM app scans to bind the device. */
    @POST("api/rest/claw/im/qrcode")
    suspend fun getImBindQrCode(@Body body: HashMap<String, Any>): ApiResponse<ImBindQrCodeRecord>

    /** Body {deviceId, imId, params: {label: value}}. */
    @POST("api/rest/claw/im/bind")
    suspend fun bindIm(@Body body: HashMap<String, Any>): ApiResponse<Any>

    /** id is the binding's (MyImRecord.id). */
    @POST("api/rest/claw/im/unbind")
    suspend fun unbindIm(@Query("id") id: Int): ApiResponse<Any>
}

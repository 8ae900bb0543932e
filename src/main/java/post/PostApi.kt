/*
 * Retrofit service with one suspend GET that sends the id as a query parameter and returns an
 * ApiResponse<String>.
 */
package post

import cn.ld.network.entity.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** PostModel's service. The sources give no path for it; this one was chosen here. */
interface PostApi {
    @GET("api/post")
    suspend fun getPost(@Query("id") id: Int): ApiResponse<String>
}

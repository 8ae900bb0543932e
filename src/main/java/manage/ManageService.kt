package manage

import cn.ld.network.entity.ApiResponse
import com.ld.module_manage.bean.DataWrapper
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app server's instance (claw) service; the manage module calls it ManageApi. The tree holds no
 * paths for it: the ones here are this project's choice, and the stand-in server serves the same.
 */
interface ManageService {
    /** One page of the signed-in user's instances. */
    @GET("api/rest/claw/instance/list")
    suspend fun getClawInstance(@Query("current") current: Int, @Query("size") size: Int): ApiResponse<DataWrapper>
}

/*
 * Loads one post by id through a PostApi created lazily from ApiServiceHolder. The call is wrapped
 * in the inherited executeHttp and returned as ApiResponse<String>.
 */
package cn.ld.ldclaw.model

import cn.ld.common.arch.BaseModel
import cn.ld.network.entity.ApiResponse
import post.PostApi
import app.api.ApiServiceHolder

class PostModel : BaseModel() {

    val api: PostApi by lazy {
        ApiServiceHolder.provider.getService().create(PostApi::class.java)
    }

    suspend fun getPost(id: Int): ApiResponse<String> = executeHttp {
        api.getPost(id)
    }
}

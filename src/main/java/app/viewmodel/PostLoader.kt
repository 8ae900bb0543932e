/*
 * Posts LoadingState, fetches the post, then posts SuccessState with its data or an empty string;
 * a failed response or a missing model yields ErrorState.
 */
package app.viewmodel

import cn.ld.ldclaw.viewmodel.PostViewModel

class PostLoader(val viewModel : PostViewModel, val postId: Int) {
    suspend fun load() {
        viewModel._uiState.postValue(LoadingState)
        val resp = viewModel.mModel?.getPost(postId)
        viewModel._uiState.postValue(
            if (resp?.isSuccess == true)
                SuccessState(resp.data?:"")
            else
                ErrorState())
    }
}

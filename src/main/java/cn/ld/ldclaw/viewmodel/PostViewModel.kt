/*
 * Runs PostModel.getPost in viewModelScope and publishes the resulting ApiResponse into uiState.
 * uiState starts at UiState.initial and is typed Any so it can hold either kind of value.
 */
package cn.ld.ldclaw.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.ld.common.arch.BaseViewModel
import cn.ld.ldclaw.model.PostModel
import kotlinx.coroutines.launch
import state.UiState

class PostViewModel : BaseViewModel<PostModel>() {
    internal val _uiState = MutableLiveData<Any>(UiState.initial)
    val uiState: LiveData<Any> = _uiState

    fun doPost(id: Int = 1) {
        viewModelScope.launch {
            // Assigning value directly works because viewModelScope dispatches on the main thread.
            _uiState.value = mModel.getPost(id)
        }
    }
}

package app.update

import cn.ld.common.update.AppUpdateViewModel

/** The update check AppUpdateViewModel.requestCheckForUpdates launches: the reply goes to checkUpdateLiveData. */
class CheckUpdateCoroutine(val viewModel: AppUpdateViewModel) {
    suspend fun run() {
        val response = viewModel.mModel.checkForUpdates()
        viewModel.checkUpdateLiveData.postValue(response)
    }
}

/*
 * Fetches the support config through the view model's model and posts it to the live data only
 * when it is non-null.
 */
package app.support

import cn.ld.common.ui.CommonSupportViewModel

class SupportConfigFetcher(val viewModel: CommonSupportViewModel) {

    suspend fun fetch() {
        val model = viewModel.mModel ?: return
        val response = model.getSupportConfig()
        if (response != null) {
            viewModel.getSupportConfigLiveData().postValue(response)
        }
    }
}

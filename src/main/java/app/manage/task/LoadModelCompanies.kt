/*
 * Requests the model company list through the view model's mModel and posts the result to
 * _modelCompanies. Failures are also reported on _instanceError. Every outcome other than success
 * posts an empty list, so an earlier list is not left in place. When mModel is null, the when
 * matches no branch and nothing is posted.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse
import com.ld.module_manage.viewmodel.ManageViewModel

class LoadModelCompanies(private val viewModel: ManageViewModel) {
    suspend operator fun invoke() {
        when (val modelResponse = viewModel.mModel?.getModelCompanyList()) {
            is ApiSuccessResponse -> {
                viewModel._modelCompanies.postValue(modelResponse.response)
            }
            is ApiEmptyResponse -> {
                viewModel._modelCompanies.postValue(emptyList())
            }
            is ApiFailedResponse -> {
                viewModel._modelCompanies.postValue(emptyList())
                // A failed response with no msg falls back to the fixed text, so _instanceError
                // never receives null here.
                viewModel._instanceError.postValue(modelResponse.msg ?: "model company request failed")
            }
            is ApiErrorResponse -> {
                modelResponse.throwable.printStackTrace()
                viewModel._modelCompanies.postValue(emptyList())
                viewModel._instanceError.postValue(modelResponse.throwable.message ?: "model company request failed")
            }
            else -> null
        }
    }
}

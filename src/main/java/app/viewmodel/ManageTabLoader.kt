/*
 * Decides whether the home screen's manage tab appears by requesting claw instances with arguments
 * 1 and 100 and posting the result to the view model.
 */
package app.viewmodel

import account.UserSession
import cn.ld.ldclaw.viewmodel.HomeViewModel
import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

class ManageTabLoader(val viewModel : HomeViewModel) {
   suspend fun load() {
       when(val response = viewModel.mModel?.getClawInstance(1,100)){
           is ApiSuccessResponse -> {
               // Stores the record count in the session cursor; the tab shows only when at least
               // one record came back, and every other outcome, including a missing model, posts
               // false.
               UserSession.getInstance().cursor = response.response.records.size
               viewModel._showManageTab.postValue(response.response.records.isNotEmpty())
           }
           is ApiEmptyResponse -> {
               viewModel._showManageTab.postValue(false)
           }
           is ApiFailedResponse -> {
               viewModel._showManageTab.postValue(false)
           }
           is ApiErrorResponse -> {
               response.throwable.printStackTrace()
               viewModel._showManageTab.postValue(false)
           }
           null -> {
               viewModel._showManageTab.postValue(false)
           }
       }
   }
}

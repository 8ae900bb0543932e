/*
 * Queries one page of renew prices through mModel, passing minMonths and maxMonths through, and
 * posts the records to _renewPriceRecords. Failures go to _renewPriceMessage rather than the
 * _instanceError used by the other tasks. Any outcome other than success empties the list. No
 * device id or latest-request check guards the result, so whichever call posts last sets the list.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse
import com.ld.module_manage.viewmodel.ManageViewModel

class QueryRenewPrices(private val viewModel: ManageViewModel, private val pageNum: Int, private val pageSize: Int, private val minMonths: Int, private val maxMonths: Int) {
    suspend operator fun invoke() {
        when (val priceResponse = viewModel.mModel?.queryRenewPriceList(pageNum, pageSize, minMonths, maxMonths)) {
            is ApiSuccessResponse -> {
                viewModel._renewPriceRecords.postValue(priceResponse.response.records)
            }
            is ApiEmptyResponse -> {
                viewModel._renewPriceRecords.postValue(emptyList())
            }
            is ApiFailedResponse -> {
                viewModel._renewPriceRecords.postValue(emptyList())
                viewModel._renewPriceMessage.postValue(priceResponse.msg ?: "renew price request failed")
            }
            is ApiErrorResponse -> {
                priceResponse.throwable.printStackTrace()
                viewModel._renewPriceRecords.postValue(emptyList())
                viewModel._renewPriceMessage.postValue(priceResponse.throwable.message ?: "renew price request failed")
            }
            else -> null
        }
    }
}

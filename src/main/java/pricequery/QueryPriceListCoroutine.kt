/*
 * A suspend function object: invoking it asks the view model's model for the price list of
 * priceType and posts the data, or null on failure, to queryPriceListLiveData.
 */
package pricequery

import com.ld.module_create.viewmodel.CreateViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the price list and posts it (null when the request failed) to the view model's LiveData. */
class QueryPriceListCoroutine(private val viewModel: CreateViewModel, private val priceType: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = viewModel.mModel.queryPriceList(priceType)
        // postValue rather than setValue lets this run off the main thread; observers get null for
        // any unsuccessful response.
        viewModel.queryPriceListLiveData.postValue(if (response.isSuccess) response.data else null)
    }
}

/*
 * Fetches one page of orders and posts it to myOrdersLiveData, appending to the list already held
 * there when refresh is false. It also updates the paging fields currentPage, hasMore and
 * noMoreData. The list being appended to is read from myOrdersLiveData.value.
 */
package app.mine.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_mine.bean.MyOrderPageData
import com.ld.module_mine.viewmodel.MineViewModel

/**
 * 加载我的订单列表
 * @param page 当前页码
 * @param refresh 是否刷新（true=刷新，false=加载更多并追加到现有列表）
 */
internal suspend fun MineViewModel.loadMyOrdersSuspend(page: Int, refresh: Boolean) {
        // Page size is fixed at 20; a null mModel yields a null response, which reaches the else
        // branch and changes nothing.
        val response = mModel?.getMyOrders(page, 20)
        
        when (response) {
            is ApiSuccessResponse<MyOrderPageData> -> {
                val pageData = response.response
                // Starts from an empty list when nothing has been loaded yet.
                val existingRecords = myOrdersLiveData.value?.data?.records ?: emptyList()
                
                val newRecords = if (refresh) {
                    // 刷新时，只使用新数据
                    pageData.records
                } else {
                    // 加载更多时，合并现有数据和新数据
                    existingRecords + pageData.records
                }
                
                // 更新分页状态
                currentPage = pageData.current.takeIf { it > 0 } ?: page
                // Example: total 45, 40 held plus 5 new gives 45, which is not below 45, so
                // hasMore is false. A page with no records also ends paging even when the count is
                // still below total.
                hasMore = newRecords.size < pageData.total && pageData.records.isNotEmpty()
                noMoreData = !hasMore
                
                // 创建合并后的数据
                val mergedPageData = pageData.copy(records = newRecords)
                // The copy keeps the new page's metadata but carries the merged record list.
                myOrdersLiveData.postValue(ApiSuccessResponse(mergedPageData))
            }
            is ApiEmptyResponse -> {
                if (refresh) {
                    // 刷新时如果为空，说明数据为空
                    currentPage = 1
                    noMoreData = true
                    // On refresh, an empty result replaces the list with an empty response.
                    myOrdersLiveData.postValue(ApiEmptyResponse(response.code, response.msg, response.error))
                } else {
                    // 追加时如果为空，说明已经没有更多数据了
                    hasMore = false
                    noMoreData = true
                    // 保持现有数据
                    myOrdersLiveData.value?.data?.let {
                        myOrdersLiveData.postValue(ApiSuccessResponse(it))
                    } ?: myOrdersLiveData.postValue(ApiEmptyResponse(response.code, response.msg, response.error))
                }
            }
            is ApiFailedResponse -> {
                // Clears noMoreData and posts the failure itself in place of the list, leaving
                // currentPage and hasMore unchanged.
                noMoreData = false
                myOrdersLiveData.postValue(response)
            }
            is ApiErrorResponse -> {
                response.throwable.printStackTrace()
                // Handled the same way as a failed response, after printing the stack trace.
                noMoreData = false
                myOrdersLiveData.postValue(response)
            }

            else -> {}
        }
    
}

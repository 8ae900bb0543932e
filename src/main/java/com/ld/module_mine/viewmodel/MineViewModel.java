/*
 * Holds the "my orders" paging state and the result LiveData for cancelling an order and
 * cancelling the account. Each public action launches a coroutine in the ViewModel's scope that
 * calls a suspend function from another task class, passing this ViewModel along. The paging
 * methods choose a page number from currentPage, while hasMore and noMoreData decide whether a
 * load-more request is sent at all. The mutable underscore-prefixed fields are public, and the
 * getters return read-only LiveData views of those same objects.
 */
package com.ld.module_mine.viewmodel;

import app.mine.task.CancelAccountSuspendKt;
import app.mine.task.CancelOrderSuspendKt;
import app.mine.task.LoadMyOrdersSuspendKt;
import task.MineTaskCompanion;
import app.response.ListenerLiveData;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import cn.ld.common.arch.BaseViewModel;

import com.ld.module_mine.bean.MyOrderPageData;
import com.ld.module_mine.model.MineModel;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class MineViewModel extends BaseViewModel<MineModel> {

    private static final int PAGE_SIZE = 20;
    /**
     * Exposed as-is through getMyOrdersLiveData; nothing in this class posts to it directly.
     */
    private final ListenerLiveData<MyOrderPageData> myOrdersLiveData = new ListenerLiveData<>();
    public final MutableLiveData<Long> _cancelOrderSuccess = new MutableLiveData<>();
    /**
     * Same object as _cancelOrderSuccess, typed as LiveData so callers going through the getter
     * cannot set values; the same pairing holds for the other three underscore fields.
     */
    private final LiveData<Long> cancelOrderSuccess = _cancelOrderSuccess;
    public final MutableLiveData<String> _cancelOrderMessage = new MutableLiveData<>();
    private final LiveData<String> cancelOrderMessage = _cancelOrderMessage;

    // 注销账号相关LiveData
    public final MutableLiveData<Boolean> _cancelAccountSuccess = new MutableLiveData<>();
    private final LiveData<Boolean> cancelAccountSuccess = _cancelAccountSuccess;
    public final MutableLiveData<String> _cancelAccountMessage = new MutableLiveData<>();
    private final LiveData<String> cancelAccountMessage = _cancelAccountMessage;

    public static final MineTaskCompanion Companion = new MineTaskCompanion();
    /**
     * Set to true only when loadMoreOrders is refused because hasMore is false, and cleared again
     * by refreshOrders.
     */
    public boolean noMoreData;
    /**
     * Only refreshOrders writes this here, resetting it to 1; a load-more request derives its page
     * from it without storing the result back.
     */
    public int currentPage = 1;

    public ListenerLiveData<MyOrderPageData> getMyOrdersLiveData() {
        return myOrdersLiveData;
    }

    /**
     * Starts true so the first loadMoreOrders call is allowed; refreshOrders sets it back to true.
     */
    public boolean hasMore = true;
    /**
     * Records whether the most recently launched load was a refresh; isRefreshRequest() exposes
     * it.
     */
    private boolean isRefreshRequest = true;

    // Lets the coroutine task classes reach the protected model.
    public static final MineModel access$getMModel(MineViewModel model) {
        return model.getMModel();
    }

    private void requestOrders(boolean isRefreshRequest) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // For example, with currentPage 3, a load-more asks for page 4, while a refresh always
        // asks for page 1.
        int page = isRefreshRequest ? 1 : this.currentPage + 1;
        // Stored before launching, so it describes the latest launched request even while earlier
        // ones are still running.
        this.isRefreshRequest = isRefreshRequest;
        // viewModelScope is cancelled when the ViewModel is cleared, which also cancels any load
        // still in progress.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> LoadMyOrdersSuspendKt.loadMyOrdersSuspend(this, page, isRefreshRequest, cont));
    }

    public void refreshOrders() {
        // The paging flags are reset before the request so that an earlier end-of-list state
        // cannot block later load-more calls.
        currentPage = 1;
        hasMore = true;
        noMoreData = false;
        requestOrders(true);
    }

    public void loadMoreOrders() {
        // When hasMore is false no request is launched; noMoreData is raised instead.
        if (!hasMore) {
            noMoreData = true;
            return;
        }
        requestOrders(false);
    }

    public void cancelOrder(long orderId) {
        // Zero and negative ids are rejected without any network call; postValue delivers the
        // message asynchronously and may be called from any thread.
        if (orderId <= 0) {
            _cancelOrderMessage.postValue("订单ID无效");
            return;
        }
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> CancelOrderSuspendKt.cancelOrderSuspend(this, orderId, cont));
    }

    public void clearCancelOrderSuccess() {
        // setValue must run on the main thread; clearing to null keeps a new observer from
        // receiving a stale success value, since LiveData replays its latest value.
        _cancelOrderSuccess.setValue(null);
    }

    public void clearCancelOrderMessage() {
        // The message is cleared to an empty string rather than null, so observers have to treat
        // an empty string as "no message".
        _cancelOrderMessage.setValue("");
    }

    // 注销账号方法
    public void cancelAccount() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> CancelAccountSuspendKt.cancelAccountSuspend(this, cont));
    }

    // 清除注销账号相关状态
    public void clearCancelAccountSuccess() {
        // Same clearing pattern as the order-cancel state: null for the success flag, an empty
        // string for the message.
        _cancelAccountSuccess.setValue(null);
    }

    public void clearCancelAccountMessage() {
        _cancelAccountMessage.setValue("");
    }

    public LiveData<String> getCancelAccountMessage() {
        return cancelAccountMessage;
    }

    public LiveData<Boolean> getCancelAccountSuccess() {
        return cancelAccountSuccess;
    }

    public LiveData<String> getCancelOrderMessage() {
        return cancelOrderMessage;
    }

    public LiveData<Long> getCancelOrderSuccess() {
        return cancelOrderSuccess;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public boolean isRefreshRequest() {
        return isRefreshRequest;
    }
}

/*
 * Holds the create screen's price-list and order LiveData and starts its network calls.
 * queryPriceList launches a QueryPriceListCoroutine on the ViewModel scope and passes it this
 * instance and the search value. That coroutine reaches the model through access$getMModel.
 * buyClawInstance bridges straight to the model's suspend call under the caller's continuation.
 */
package com.ld.module_create.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import cn.ld.common.arch.BaseViewModel;
import cn.ld.network.entity.ApiResponse;

import com.ld.module_create.bean.CreateOrderWrapper;
import com.ld.module_create.bean.QueryPriceListResponse;
import com.ld.module_create.model.CreateModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import pricequery.QueryPriceListCoroutine;

public final class CreateViewModel extends BaseViewModel<CreateModel> {
    private final MutableLiveData<QueryPriceListResponse> queryPriceListLiveData = new MutableLiveData<>();
    private final MutableLiveData<CreateOrderWrapper> createOrderWrapperLiveData = new MutableLiveData<>();
    /**
     * These two fields point at the same objects as the two above, so a value set through either
     * name reaches the same observers.
     */
    private final MutableLiveData<QueryPriceListResponse> _queryPriceListLiveData = queryPriceListLiveData;
    private final MutableLiveData<CreateOrderWrapper> _createOrderWrapperLiveData = createOrderWrapperLiveData;

    // Gives the price-list coroutine access to the model
    public static final CreateModel access$getMModel(CreateViewModel model) {
        return model.getMModel();
    }

    public final void queryPriceList(int search) {
        // 使用协程在ViewModel作用域中异步执行
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new QueryPriceListCoroutine(this, search));
    }

    public final MutableLiveData<QueryPriceListResponse> getQueryPriceListLiveData() {
        return queryPriceListLiveData;
    }

    public final MutableLiveData<CreateOrderWrapper> getCreateOrderWrapperLiveData() {
        return createOrderWrapperLiveData;
    }

    /**
     * Returns null without any call when the model is absent. Otherwise the model's result is
     * returned as is. If the model suspends, the COROUTINE_SUSPENDED marker goes back up so the
     * caller's coroutine waits, and the real ApiResponse arrives later through the continuation.
     */
    public final Object buyClawInstance(int num, int count, Continuation<? super ApiResponse<CreateOrderWrapper>> continuation) {
        CreateModel mModel = getMModel();
        Object response;
        if (mModel == null)
            return null;
        if ((response = mModel.buyClawInstance(num, count, continuation)) == IntrinsicsKt.getCOROUTINE_SUSPENDED())
            return response;
        return (ApiResponse<CreateOrderWrapper>) response;
    }
}

/*
 * Builds the create-module service lazily and runs its order and price-list calls through
 * executeHttp from BaseModel.
 */
package com.ld.module_create.model

import api.CreateService

import app.api.ApiServiceHolder

import cn.ld.common.arch.BaseModel
import cn.ld.network.entity.ApiResponse

import com.ld.module_create.bean.CreateOrderWrapper
import com.ld.module_create.bean.QueryPriceListResponse

class CreateModel : BaseModel() {
    
    // 获取 Service（使用延迟加载）
    private val mService: CreateService by lazy {
        // Runs on first use of mService, so the provider is only consulted once a request
        // executes.
        ApiServiceHolder.provider.getService().create(CreateService::class.java)
    }
    
    /**
     * 下单购买实例
     */
    suspend fun buyClawInstance(priceId:Int,num: Int): ApiResponse<CreateOrderWrapper> {
        // Passes false to executeHttp, unlike queryPriceList, which relies on its default
        // argument.
        return executeHttp(false) {
            val params = HashMap<String, Any>()
            params["num"]=num
            params["priceId"]=priceId
            mService.buyClawInstance(params)
        }
    }
    suspend fun queryPriceList(priceType:Int): ApiResponse<QueryPriceListResponse> {
        return executeHttp {
             mService.queryPriceList(1,100,priceType,0)
        }
    }
}

/*
 * Wraps a lazily created remote service for instance management, renewal pricing, model
 * configuration and IM binding, returning each call's ApiResponse. Each suspend method either
 * passes its arguments straight through as service parameters or first packs them into a HashMap
 * request body. It then runs the service call inside executeHttp from BaseModel. The methods keep
 * no state between calls apart from the shared service instance.
 */
package com.ld.module_manage.model

import cn.ld.common.arch.BaseModel
import cn.ld.network.entity.ApiResponse
import com.ld.module_manage.bean.DataWrapper
import com.ld.module_manage.bean.ImBindQrCodeRecord
import com.ld.module_manage.bean.ImConfigRecord
import com.ld.module_manage.bean.ImDataWrapper
import com.ld.module_manage.bean.ModelCompanyRecord
import com.ld.module_manage.bean.ModelDataWrapper
import com.ld.module_manage.bean.RenewOrderWrapper
import com.ld.module_manage.bean.RenewPriceResponse
import app.api.ApiServiceHolder
import manage.ManageService

class ManageModel : BaseModel() {
    /**
     * Built on first access and then reused by every method. Kotlin's default lazy mode
     * synchronizes that first creation, so concurrent coroutines get the same instance.
     */
    private val mService by lazy {
        ApiServiceHolder.provider.getService().create(ManageService::class.java)
    }
    
    /**
     * current and size are paging arguments passed through unchanged, with no range check here.
     */
    suspend fun getClawInstance(current: Int, size: Int): ApiResponse<DataWrapper> {
        return executeHttp {
            mService.getClawInstance(current, size)
        }
    }
    
    suspend fun renewClawInstance(priceId: Int, deviceIds: List<Int>): ApiResponse<RenewOrderWrapper> {
        val map = HashMap<String, Any>()
        map["priceId"] = priceId
        map["deviceIds"] = deviceIds
        // Passes false to executeHttp, as saveSystemModel and changeModel also do, while the other
        // methods use its default argument.
        return executeHttp(false) {
            mService.renewClawInstance(map)
        }
    }
    
    suspend fun restartClawInstance(deviceId: Int): ApiResponse<Any> {
        val map = HashMap<String, Any>()
        // A single id is wrapped in a one-element array under the plural key, so deviceId 7
        // becomes deviceIds [7]. This matches the list-shaped deviceIds used by renewClawInstance.
        // Editing and resetting below use the same wrapping.
        map["deviceIds"] = arrayOf(deviceId)
        return executeHttp {
            mService.restartClawInstance(map)
        }
    }
    
    suspend fun editClawInstance(alias: String, deviceId: Int): ApiResponse<Any> {
        val map = HashMap<String, Any>()
        map["alias"] = alias
        map["deviceIds"] = arrayOf(deviceId)
        return executeHttp {
            mService.editClawInstance(map)
        }
    }
    
    suspend fun resetClawInstance(deviceId: Int): ApiResponse<Any> {
        val map = HashMap<String, Any>()
        map["deviceIds"] = arrayOf(deviceId)
        return executeHttp {
            mService.resetClawInstance(map)
        }
    }
    
    /**
     * priceType and category go to the service unchanged, with no validation on this side.
     */
    suspend fun queryRenewPriceList(
        current: Int,
        size: Int,
        priceType: Int,
        category: Int
    ): ApiResponse<RenewPriceResponse> {
        return executeHttp {
            mService.queryRenewPriceList(current, size, priceType, category)
        }
    }

    suspend fun getMyModelList(deviceId: Int, current: Int, size: Int): ApiResponse<ModelDataWrapper> {
        return executeHttp {
            mService.getMyModelList(deviceId, current, size)
        }
    }

    suspend fun getModelCompanyList(): ApiResponse<List<ModelCompanyRecord>> {
        return executeHttp {
            mService.getModelCompanyList()
        }
    }

    suspend fun getMyImConfigList(deviceId: Int, current: Int, size: Int): ApiResponse<ImDataWrapper> {
        return executeHttp {
            mService.getMyImConfigList(deviceId, current, size)
        }
    }

    suspend fun getImConfigList(): ApiResponse<List<ImConfigRecord>> {
        return executeHttp {
            mService.getImConfigList()
        }
    }

    suspend fun getImBindQrCode(deviceId: Int, imConfigId: Int): ApiResponse<ImBindQrCodeRecord> {
        val map = HashMap<String, Any>()
        map["deviceId"] = deviceId
        // The key sent is imId even though the parameter is named imConfigId.
        map["imId"] = imConfigId
        return executeHttp {
            mService.getImBindQrCode(map)
        }
    }

    suspend fun bindIm(deviceId: Int, imId: Int, params: Map<String, String>): ApiResponse<Any> {
        val map = HashMap<String, Any>()
        map["deviceId"] = deviceId
        map["imId"] = imId
        // The caller's string map is nested whole under params, not merged into the top-level
        // body.
        map["params"] = params
        return executeHttp {
            mService.bindIm(map)
        }
    }

    suspend fun unbindIm(imConfigId: Int): ApiResponse<Any> {
        return executeHttp {
            mService.unbindIm(imConfigId)
        }
    }

    suspend fun saveSystemModel(deviceId: Int, apiKey: String, systemModelId: Int): ApiResponse<Any> {
        val map = HashMap<String, Any>()
        // Type 1 marks the system-model body, while saveCustomModel sends type 2 to the same
        // saveModel endpoint. Only systemModelId identifies the model here.
        map["type"] = 1
        map["deviceId"] = deviceId
        map["apiKey"] = apiKey
        map["systemModelId"] = systemModelId
        return executeHttp(false) {
            mService.saveModel(map)
        }
    }

    suspend fun saveCustomModel(
        deviceId: Int,
        apiKey: String,
        provider: String? = null,
        baseUrl: String? = null,
        api: String? = null,
        modelName: String? = null,
        modelId: String? = null
    ): ApiResponse<Any> {
        // For example, provider "  " and modelName "m1" produce a body holding only type,
        // deviceId, apiKey and modelName.
        val map = HashMap<String, Any>()
        map["type"] = 2
        map["deviceId"] = deviceId
        map["apiKey"] = apiKey
        // Optional fields are only sent when they hold non-blank text
        provider?.takeIf { it.isNotBlank() }?.let { map["provider"] = it }
        baseUrl?.takeIf { it.isNotBlank() }?.let { map["baseUrl"] = it }
        api?.takeIf { it.isNotBlank() }?.let { map["api"] = it }
        modelName?.takeIf { it.isNotBlank() }?.let { map["modelName"] = it }
        modelId?.takeIf { it.isNotBlank() }?.let { map["modelId"] = it }
        // Unlike saveSystemModel, this uses executeHttp's default argument.
        return executeHttp {
            mService.saveModel(map)
        }
    }

    suspend fun changeModel(modelId: Int): ApiResponse<Any> {
        return executeHttp(false) {
            mService.changeModel(modelId)
        }
    }

    suspend fun deleteModel(modelId: Int): ApiResponse<Any> {
        return executeHttp {
            mService.deleteModel(modelId)
        }
    }

    /**
     * type defaults to 1, matching saveSystemModel. Callers pass 2 with the custom fields to test
     * a custom-style body.
     */
    suspend fun testSystemModelConnection(
        type: Int = 1,
        deviceId: Int,
        apiKey: String,
        systemModelId: Int? = null,
        provider: String? = null,
        baseUrl: String? = null,
        api: String? = null,
        modelName: String? = null,
        modelId: String? = null
    ): ApiResponse<Any> {
        val map = HashMap<String, Any>()
        map["type"] = type
        map["deviceId"] = deviceId
        map["apiKey"] = apiKey
        // Optional values are dropped only when null, so blank strings are still sent. For
        // example, baseUrl "" is sent as an empty baseUrl entry, whereas saveCustomModel would
        // omit it.
        systemModelId?.let { map["systemModelId"] = it }
        provider?.let { map["provider"] = it }
        baseUrl?.let { map["baseUrl"] = it }
        api?.let { map["api"] = it }
        modelName?.let { map["modelName"] = it }
        modelId?.let { map["modelId"] = it }
        return executeHttp {
            mService.testSystemModelConnection(map)
        }
    }

    /**
     * Identifies the model by id alone and builds no request body, unlike
     * testSystemModelConnection.
     */
    suspend fun testConnection(modelId: Int): ApiResponse<Any> {
        return executeHttp {
            mService.testConnection(modelId)
        }
    }
}

/*
 * Backs the instance, model, IM and renewal screens by turning each public call into one coroutine
 * that asks the ManageModel and writes the outcome into LiveData. Each result has a
 * module-internal MutableLiveData that gets written and a read-only LiveData view that screens
 * observe. Most actions split the outcome into a success signal and a separate failure message,
 * and the clear methods reset some of these after the screen has shown them. The model and IM list
 * loads record the requested device id before handing the work to loader objects that receive this
 * view model. Renewal is the one suspend call, and it returns the raw response to its caller.
 */
package com.ld.module_manage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.ld.common.arch.BaseViewModel
import cn.ld.network.entity.ApiResponse

import com.ld.module_manage.bean.ImBindQrCodeRecord
import com.ld.module_manage.bean.ImConfigRecord
import com.ld.module_manage.bean.ModelCompanyRecord
import com.ld.module_manage.bean.ModelRecord
import com.ld.module_manage.bean.MyImRecord
import com.ld.module_manage.bean.Record
import com.ld.module_manage.bean.RenewOrderWrapper
import com.ld.module_manage.bean.RenewPriceItem
import com.ld.module_manage.model.ManageModel
import app.manage.task.FetchImQrCodeCoroutine
import app.manage.task.LoadModelRecords
import app.manage.task.LoadMyImRecords

import kotlinx.coroutines.launch

/**
 * Holds state for the instance, model, IM and renewal screens. Every request runs in
 * viewModelScope, which dispatches on the main thread, so results are written with .value rather
 * than postValue. A failure without a server message (a network error, or a null mModel) posts
 * the call's own fallback text, as the app/manage/task coroutines do, so no null reaches a toast.
 */
class ManageViewModel: BaseViewModel<ManageModel>() {

    //实例列表
    internal val _instanceRecords = MutableLiveData<List<Record>>(emptyList())
    /**
     * The backing field is internal rather than private, so other code in the same module can
     * write it. It starts as an empty list, so an observer gets a non-null list before the first
     * reply.
     */
    val instanceRecords: LiveData<List<Record>> = _instanceRecords

    internal val _modelRecord = MutableLiveData<ModelRecord?>()
    /**
     * No method in this class writes it, so it stays null until other code posts a record.
     */
    val modelRecord: LiveData<ModelRecord?> = _modelRecord

    //模型列表
    internal val _modelRecords = MutableLiveData<List<ModelRecord>>(emptyList())
    val modelRecords: LiveData<List<ModelRecord>> = _modelRecords

    // 模型供应商列表
    internal val _modelCompanies = MutableLiveData<List<ModelCompanyRecord>>(emptyList())
    val modelCompanies: LiveData<List<ModelCompanyRecord>> = _modelCompanies

    // 可生效IM配置列表
    internal val _imConfigs = MutableLiveData<List<ImConfigRecord>>(emptyList())
    val imConfigs: LiveData<List<ImConfigRecord>> = _imConfigs

    // 我的已绑定IM列表
    internal val _myImRecords = MutableLiveData<List<MyImRecord>>(emptyList())
    val myImRecords: LiveData<List<MyImRecord>> = _myImRecords

    internal val _instanceError = MutableLiveData<String>()
    /**
     * This one channel carries failures from the instance list, rename, restart and reset, so the
     * message alone does not show which call failed.
     */
    val instanceError: LiveData<String> = _instanceError

    //重命名成功的
    internal val _renameSuccess = MutableLiveData<Unit>()
    /**
     * setValue notifies active observers each time, even when Unit is set again, so every success
     * fires. As usual for LiveData, an observer that attaches later still receives the last Unit.
     */
    val renameSuccess: LiveData<Unit> = _renameSuccess

    //重启成功的
    internal val _restartSuccess = MutableLiveData<Unit>()
    val restartSuccess: LiveData<Unit> = _restartSuccess

    //重置成功的
    internal val _resetSuccess = MutableLiveData<Unit>()
    val resetSuccess: LiveData<Unit> = _resetSuccess

    internal val _modelTestMessage = MutableLiveData<Boolean?>()
    /**
     * Null means no result is pending, true means the test passed, and false covers any failure,
     * including a null mModel. Both connection tests write here, so one observer serves both.
     */
    val modelTestMessage: LiveData<Boolean?> = _modelTestMessage

    internal val _modelSaveSuccess = MutableLiveData<Boolean>(false)
    /**
     * Either save method sets this to true. Only clearModelSaveSuccess sets it back to false, so a
     * screen that does not clear it will see true again when it returns.
     */
    val modelSaveSuccess: LiveData<Boolean> = _modelSaveSuccess

    internal val _modelSaveMessage = MutableLiveData<String>()
    /**
     * This field is written only when a save fails. A success leaves any earlier message in place.
     */
    val modelSaveMessage: LiveData<String> = _modelSaveMessage

    //删除模型
    internal val _modelDeleteSuccess = MutableLiveData<Unit>()
    val modelDeleteSuccess: LiveData<Unit> = _modelDeleteSuccess
    internal val _modelDeleteMessage = MutableLiveData<String>()
    val modelDeleteMessage: LiveData<String> = _modelDeleteMessage

    // 切换模型
    internal val _modelChangeSuccess = MutableLiveData<Unit>()
    val modelChangeSuccess: LiveData<Unit> = _modelChangeSuccess
    internal val _modelChangeMessage = MutableLiveData<String>()
    val modelChangeMessage: LiveData<String> = _modelChangeMessage

    // 绑定IM
    internal val _imBindSuccess = MutableLiveData<Unit>()
    val imBindSuccess: LiveData<Unit> = _imBindSuccess
    internal val _imBindMessage = MutableLiveData<String>()
    val imBindMessage: LiveData<String> = _imBindMessage

    // 解绑IM
    internal val _imUnbindSuccess = MutableLiveData<Unit>()
    val imUnbindSuccess: LiveData<Unit> = _imUnbindSuccess
    internal val _imUnbindMessage = MutableLiveData<String>()
    val imUnbindMessage: LiveData<String> = _imUnbindMessage

    // IM绑定二维码信息
    internal val _imBindQrCode = MutableLiveData<ImBindQrCodeRecord?>()
    val imBindQrCode: LiveData<ImBindQrCodeRecord?> = _imBindQrCode
    internal val _imBindQrCodeMessage = MutableLiveData<String>()
    val imBindQrCodeMessage: LiveData<String> = _imBindQrCodeMessage

    // 续费价格列表
    internal val _renewPriceRecords = MutableLiveData<List<RenewPriceItem>>(emptyList())
    val renewPriceRecords: LiveData<List<RenewPriceItem>> = _renewPriceRecords
    internal val _renewPriceMessage = MutableLiveData<String>()
    val renewPriceMessage: LiveData<String> = _renewPriceMessage

    // 记住最近一次查询的deviceId
    internal var latestImDeviceId: Int? = null
    /**
     * These ids are set synchronously before the coroutine starts, so a newer call overwrites them
     * before an older reply can land. For example, after requests for device 5 and then device 7,
     * the field already holds 7 when the reply for 5 arrives.
     */
    internal var latestModelDeviceId: Int? = null

    /**
     * Each successful page replaces the whole list instead of being added to it. A failure leaves
     * the previous list untouched and reports through instanceError.
     */
    fun getClawInstance(page:Int,pageSize:Int) {
        viewModelScope.launch {
            val response = mModel?.getClawInstance(page, pageSize)
            if (response?.isSuccess() == true) {
                // A success with null data or null records still clears the list to empty. With
                // page 2, for example, only the records from page 2 remain.
                _instanceRecords.value = response.data?.records ?: emptyList()
            } else {
                _instanceError.value = response?.msg ?: "request failed"
            }
        }
    }

    fun getMyModelList(deviceId: Int, page: Int, pageSize: Int) {
        latestModelDeviceId = deviceId
        viewModelScope.launch {
            // Also posts the default model, and drops a reply for a device no longer selected.
            LoadModelRecords(this@ManageViewModel, deviceId, page, pageSize)()
        }
    }



    /**
     * Only pass or fail is kept. The server message is dropped, so a failed test cannot explain
     * why it failed.
     */
    fun testConnection(binId: Int) {
        viewModelScope.launch {
            val response = mModel?.testConnection(binId)
            _modelTestMessage.value = response?.isSuccess() == true
        }
    }

    fun editClawInstance(alias:String,id:Int) {
        viewModelScope.launch {
            val response = mModel?.editClawInstance(alias, id)
            if (response?.isSuccess() == true) {
                _renameSuccess.value = Unit
            } else {
                _instanceError.value = response?.msg ?: "rename failed"
            }
        }
    }

    fun restartClawInstance(id:Int) {
        viewModelScope.launch {
            val response = mModel?.restartClawInstance(id)
            if (response?.isSuccess() == true) {
                _restartSuccess.value = Unit
            } else {
                _instanceError.value = response?.msg ?: "restart failed"
            }
        }
    }

    fun resetClawInstance(id: Int) {
        viewModelScope.launch {
            val response = mModel?.resetClawInstance(id)
            if (response?.isSuccess() == true) {
                _resetSuccess.value = Unit
            } else {
                _instanceError.value = response?.msg ?: "reset failed"
            }
        }
    }

    /**
     * A failure here is silent: no message is posted and the previous list stays.
     */
    fun getModelCompanyList() {
        viewModelScope.launch {
            val response = mModel?.getModelCompanyList()
            if (response?.isSuccess() == true) {
                _modelCompanies.value = response.data ?: emptyList()
            }
        }
    }

    /**
     * Like the company list, a failed request keeps the old configs and posts nothing.
     */
    fun getImConfigList() {
        viewModelScope.launch {
            val response = mModel?.getImConfigList()
            if (response?.isSuccess() == true) {
                _imConfigs.value = response.data ?: emptyList()
            }
        }
    }

    fun getMyImConfigList(deviceId: Int, page: Int, pageSize: Int) {
        latestImDeviceId = deviceId
        viewModelScope.launch {
            // Drops a reply for a device no longer selected.
            LoadMyImRecords(this@ManageViewModel, deviceId, page, pageSize)()
        }
    }

    /**
     * mode defaults to 1, and the optional connection fields are passed through as null when not
     * given, in the same order the model call expects.
     */
    fun testSystemModelConnection(
        mode: Int = 1,
        type: Int,
        apiKey: String,
        port: Int? = null,
        host: String? = null,
        username: String? = null,
        schema: String? = null,
        password: String? = null,
        database: String? = null,
    ) {
        viewModelScope.launch {
            val response = mModel?.testSystemModelConnection(
                mode,
                type,
                apiKey,
                port,
                host,
                username,
                schema,
                password,
                database,
            )
            _modelTestMessage.value = response?.isSuccess() == true
        }
    }

    /**
     * id and apiKey are required. The descriptive fields default to null and are forwarded
     * unchanged.
     */
    fun saveCustomModel(
        id: Int,
        apiKey: String,
        name: String? = null,
        provider: String? = null,
        url: String? = null,
        avatar: String? = null,
        description: String? = null,
    ) {
        viewModelScope.launch {
            val response = mModel?.saveCustomModel(
                id,
                apiKey,
                name,
                provider,
                url,
                avatar,
                description,
            )
            // Success and failure write different fields, so a screen has to observe both
            // modelSaveSuccess and modelSaveMessage.
            if (response?.isSuccess() == true) {
                _modelSaveSuccess.value = true
            } else {
                _modelSaveMessage.value = response?.msg ?: "保存配置失败"
            }
        }
    }

    /**
     * This shares its success and message fields with saveCustomModel, so the screen cannot tell
     * which save produced a result.
     */
    fun saveSystemModel(id: Int, apiKey: String, mode: Int) {
        viewModelScope.launch {
            val response = mModel?.saveSystemModel(id, apiKey, mode)
            if (response?.isSuccess() == true) {
                _modelSaveSuccess.value = true
            } else {
                _modelSaveMessage.value = response?.msg ?: "保存配置失败"
            }
        }
    }

    fun deleteModel(modelId: Int) {
        viewModelScope.launch {
            val response = mModel?.deleteModel(modelId)
            if (response?.isSuccess() == true) {
                _modelDeleteSuccess.value = Unit
            } else {
                _modelDeleteMessage.value = response?.msg ?: "delete model failed"
            }
        }
    }

    /**
     * A success only signals; it does not reload modelRecords, so the list changes only after
     * another getMyModelList call.
     */
    fun changeModel(modelId: Int) {
        viewModelScope.launch {
            val response = mModel?.changeModel(modelId)
            if (response?.isSuccess() == true) {
                _modelChangeSuccess.value = Unit
            } else {
                _modelChangeMessage.value = response?.msg ?: "change model failed"
            }
        }
    }

    /**
     * params is sent as given, and the keys it needs depend on the chosen IM config.
     */
    fun bindIm(deviceId: Int, configId: Int, params: Map<String, String>) {
        viewModelScope.launch {
            val response = mModel?.bindIm(deviceId, configId, params)
            if (response?.isSuccess() == true) {
                _imBindSuccess.value = Unit
            } else {
                _imBindMessage.value = response?.msg ?: "im bind failed"
            }
        }
    }

    /**
     * This targets a single bound record by its imLogId, not a device, and reports through its own
     * success and message fields.
     */
    fun unbindIm(imLogId: Int) {
        viewModelScope.launch {
            val response = mModel?.unbindIm(imLogId)
            if (response?.isSuccess() == true) {
                _imUnbindSuccess.value = Unit
            } else {
                _imUnbindMessage.value = response?.msg ?: "im unbind failed"
            }
        }
    }

    fun getImBindQrCode(deviceId: Int, configId: Int) {
        viewModelScope.launch {
            // Clears the previous code first, so a stale one never shows.
            FetchImQrCodeCoroutine(deviceId, configId)
        }
    }

    /**
     * No coroutine is launched and no LiveData is written here. The caller's coroutine runs the
     * request and handles the response, which is null when mModel is null.
     */
    suspend fun renewClawInstance(deviceId: Int, periods: List<Int>): ApiResponse<RenewOrderWrapper>? =
        mModel?.renewClawInstance(deviceId, periods)

    /**
     * Every argument is forwarded in order, and on success the price list replaces the previous
     * one entirely.
     */
    fun queryRenewPriceList(deviceId: Int, configId: Int, type: Int, period: Int) {
        viewModelScope.launch {
            val response = mModel?.queryRenewPriceList(
                deviceId,
                configId,
                type,
                period
            )
            if (response?.isSuccess() == true) {
                _renewPriceRecords.value = response.data?.records ?: emptyList()
            } else {
                _renewPriceMessage.value = response?.msg ?: "renew price request failed"
            }
        }
    }

    /**
     * Resetting to null returns the field to its "no result pending" state, so a re-observing
     * screen does not replay the last test outcome.
     */
    fun clearModelTestMessage() {
        _modelTestMessage.value = null
    }

    /**
     * An empty string is used because the field type is non-null String.
     */
    fun clearModelSaveMessage() {
        _modelSaveMessage.value = ""
    }

    /**
     * Resetting to false stops a screen that comes back from acting on an earlier save again.
     */
    fun clearModelSaveSuccess() {
        _modelSaveSuccess.value = false
    }

    /**
     * The type is non-null, so clearing writes an empty string rather than null.
     */
    fun clearModelDeleteMessage() {
        _modelDeleteMessage.value = ""
    }

    /**
     * The change message has no matching clear for changeModel's success Unit, which stays stored.
     */
    fun clearModelChangeMessage() {
        _modelChangeMessage.value = ""
    }

}

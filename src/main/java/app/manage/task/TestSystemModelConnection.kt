/*
 * Tests a connection built from raw parameters rather than a saved id, and posts to the same
 * channel as testConnection: true on a success or empty response, false otherwise, including when
 * mModel is null.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_manage.viewmodel.ManageViewModel

suspend fun ManageViewModel.testSystemModelConnection(
    type: Int,
    protocol: Int,
    host: String,
    port: Int?,
    account: String,
    pwd: String,
    dbName: String,
    schema: String,
    uuid: String
) {
    when (
        mModel?.testSystemModelConnection(
            type, protocol, host, port, account, pwd, dbName, schema, uuid
        )
    ) {
        is ApiSuccessResponse, is ApiEmptyResponse -> _modelTestMessage.postValue(true)
        else -> _modelTestMessage.postValue(false)
    }
}

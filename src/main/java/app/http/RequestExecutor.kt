/*
 * Runs a suspending request block and turns its outcome into one of the ApiResponse subtypes,
 * optionally showing a toast. Both executeHttp overloads wrap the block in runCatching: a returned
 * value goes through toApiResponse, while anything thrown goes through toApiError. In the first
 * overload one flag, defaulting to true, controls toasts for both server-reported failures and
 * exceptions. The second splits them into showMessage, default false, and showErrorMessage,
 * default true.
 */
package app.http

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiResponse
import cn.ld.network.entity.ApiSuccessResponse
import com.google.gson.JsonParseException
import android.net.ParseException
import app.response.ResponseCode
import app.util.AppHolder
import com.blankj.utilcode.util.ToastUtils
import cn.ld.ldclaw.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.json.JSONException

abstract class RequestExecutor{
    suspend fun<T> executeHttp(
        showMessage:Boolean =true,
        block : suspend ()-> Any
    ) : ApiResponse<T>{
        runCatching {
            // Because of erasure the cast checks only that the result is an ApiResponse, not its
            // T; a result of any other type throws ClassCastException and is reported through
            // toApiError.
            block() as ApiResponse<T>
        }.onSuccess {
            return toApiResponse(it, showMessage)
        }.onFailure {
            return toApiError(it, showMessage)
        }
        return ApiEmptyResponse(-1, "", null)
    }

    suspend fun<T> executeHttp(
        showMessage:Boolean =false,
        showErrorMessage: Boolean = true,
        block : suspend ()-> Any
    ) : ApiResponse<T>{
        runCatching {
            block() as ApiResponse<T>
        }.onSuccess {
            return toApiResponse(it, showMessage)
        }.onFailure {
            return toApiError(it, showErrorMessage)
        }
        return ApiEmptyResponse(-1, "", null)
    }
    companion object{
        private fun<T> toApiResponse(response:ApiResponse<T>,
                                        showMessage: Boolean
        ) : ApiResponse<T>{
            if (response.isSuccess){
                // Success with data is split by content: an empty List yields ApiEmptyResponse
                // with the server code and msg, and any other non-null value yields
                // ApiSuccessResponse.
                response.data?.let { data->
                    if (data is List<*> && data.isEmpty()){
                        return ApiEmptyResponse(response.code, response.msg, response.error)
                    }else{
                        return ApiSuccessResponse(data)
                    }
                }
                // Success with null data is also treated as empty.
                return ApiEmptyResponse(response.code, response.msg, response.error)
            }else{
                when(response.code){
                    ResponseCode.TOKEN_EXPIRE.code -> {
                        // An expired token fires the current account's callback when both exist,
                        // and shows no toast.
                        AppHolder.getAccount()?.callback?.invoke()
                    }
                    ResponseCode.ACCOUNT_BANNED.code -> {
                        // no message for a banned account
                    }
                    else->{
                        val msg = response.msg
                        if (showMessage && msg != null &&
                            response.code != ResponseCode.TOKEN_EXPIRE.code &&
                            response.code != ResponseCode.ACCOUNT_BANNED.code)
                            ToastUtils.showShort(msg)
                    }
                }
               // Every server failure, whichever branch ran, ends as ApiFailedResponse that still
               // carries code, msg and data.
               return ApiFailedResponse(response.code,response.msg,response.data)
            }
        }
        private fun  <T> toApiError(
            e: Throwable,
            showMessage: Boolean,
        ): ApiResponse<T>{
            when (e) {
                is retrofit2.HttpException -> {
                    if (showMessage)
                        // Falls back to a fixed English text when no context is available.
                        ToastUtils.showShort(AppHolder.context?.getString(R.string.response_error_server)?:"Server Error")
                }
                is SocketTimeoutException,
                is UnknownHostException,
                is CancellationException,
                is ConnectException,
                -> {
                    //Connect Error
                }
                is JsonParseException,
                is ParseException,
                is JSONException,
                -> {
                    //   解析数据失败
                    if (showMessage) ToastUtils.showShort(AppHolder.context?.getString(R.string.response_error_data)?:"Server Data Error")
                }
            }
            // Any throwable, listed or not, becomes ApiErrorResponse; its type only decides
            // whether a toast appears, and network and cancellation errors stay silent.
            return ApiErrorResponse(e)
        }
    }

}

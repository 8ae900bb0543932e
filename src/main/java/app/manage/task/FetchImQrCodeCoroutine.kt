/*
 * Fetches an IM bind QR code through mModel after clearing the previous code. A returned code goes
 * to _imBindQrCode, while an empty, failed or errored response posts only a message.
 */
package app.manage.task

import cn.ld.network.entity.ApiEmptyResponse
import cn.ld.network.entity.ApiErrorResponse
import cn.ld.network.entity.ApiFailedResponse
import cn.ld.network.entity.ApiSuccessResponse

import com.ld.module_manage.viewmodel.ManageViewModel

suspend fun ManageViewModel.FetchImQrCodeCoroutine(instanceId: Int, imType: Int) {
    // Posting null first drops any earlier code before the new request finishes, so an old code is
    // not left showing.
    _imBindQrCode.postValue(null)
    val response = mModel?.getImBindQrCode(instanceId, imType)
    when (response) {
        is ApiSuccessResponse -> {
            _imBindQrCode.postValue(response.response)
        }

        is ApiEmptyResponse -> {
            _imBindQrCodeMessage.postValue("二维码为空")
        }

        is ApiFailedResponse -> {
            _imBindQrCodeMessage.postValue(response.msg ?: "im qrcode request failed")
        }

        is ApiErrorResponse -> {
            response.throwable.printStackTrace()
            _imBindQrCodeMessage.postValue(response.throwable.message ?: "im qrcode request failed")
        }

        null -> {}
    }
}

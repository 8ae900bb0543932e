/*
 * Runnable that reports an OSS service-side upload failure: when run it prints the stack trace and
 * logs the error code, request id, host id and raw message. It then passes code 0 and a text
 * holding the raw message and error code to the listener's callback.
 */
package com.ld.sdk.account.api;

import android.util.Log;

import com.alibaba.sdk.android.oss.ServiceException;

class ServiceFailureTask implements Runnable {

    final UploadListener outer;
    public ServiceFailureTask(UploadListener listener, ServiceException serviceException) {
        outer = listener;
        exception = serviceException;
    }

    ServiceException exception;

    @Override
    public void run() {
        exception.printStackTrace();
        Log.e("OSS", "ErrorCode: " + exception.getErrorCode());
        Log.e("OSS", "RequestId: " + exception.getRequestId());
        Log.e("OSS", "HostId: " + exception.getHostId());
        Log.e("OSS", "RawMessage: " + exception.getRawMessage());
        outer.callback.callBack(0, "上传失败，" + exception.getRawMessage() + "，错误码 " + exception.getErrorCode());
    }
}

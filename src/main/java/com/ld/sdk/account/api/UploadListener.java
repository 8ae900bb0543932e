/*
 * FileUpload builds it with a main-looper handler, the URL the server assigned and the caller's
 * listener; the OSS client calls it on its own thread, and each outcome is handed to the handler.
 * On success the listener gets 1000 and the URL given at construction, never anything from the
 * result.
 */
package com.ld.sdk.account.api;

import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ld.sdk.account.listener.UploadImageListener;

/** FileUpload's OSS completion: reports 1000 with the file's URL, or the failure (code 0), on the handler's thread. */
class UploadListener implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final UploadImageListener callback;
    private final Handler handler;
    private final String url;

    UploadListener(Handler handler, String url, UploadImageListener callback) {
        this.handler = handler;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        handler.post(() -> callback.callBack(1000, url));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // A client fault wins when both are set; with neither set, nothing is posted and the
        // listener never hears back.
        if (clientException != null) {
            handler.post(new ClientFailureTask(this, clientException));
        } else if (serviceException != null) {
            handler.post(new ServiceFailureTask(this, serviceException));
        }
    }
}

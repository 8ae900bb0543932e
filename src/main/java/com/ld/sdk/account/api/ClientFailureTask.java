/*
 * Runnable that reports an OSS client-side upload failure: when run it logs the exception message,
 * then passes code 0 and a failure text carrying that message to the listener's callback.
 */
package com.ld.sdk.account.api;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;

class ClientFailureTask implements Runnable {
    public ClientFailureTask(UploadListener listener, ClientException clientException) {
        outer = listener;
        exception = clientException;
    }

    ClientException exception;
    final UploadListener outer;

    @Override
    public void run() {
        Log.d("FileUpload", "onFailure " + exception.getMessage());
        outer.callback.callBack(0, "上传失败，网络异常 " + exception.getMessage());
    }
}

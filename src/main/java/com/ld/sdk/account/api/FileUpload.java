/*
 * init builds a client from the config's endpoint and temporary key id, secret and token, then
 * starts an asynchronous put of the local path to the config's bucket and object key. It returns
 * before the upload ends; UploadListener posts the outcome to the main thread.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.ld.sdk.account.api.result.UploadFileConfigBean;
import com.ld.sdk.account.listener.UploadImageListener;

/** Uploads one file to OSS with the config the server handed out; the result goes to the listener. */
public class FileUpload {
    private OSSClient ossClient;

    public void init(Context context, String path, UploadFileConfigBean config, UploadImageListener listener) {
        ossClient = new OSSClient(context, config.endpoint,
                new OSSStsTokenCredentialProvider(config.accessKeyId, config.accessKeySecret, config.securityToken));
        ossClient.asyncPutObject(new PutObjectRequest(config.bucketName, config.objectKey, path),
                new UploadListener(new Handler(Looper.getMainLooper()), config.url, listener));
    }

    /**
     * Only drops the reference; nothing is called on the client, so a started put is not
     * cancelled.
     */
    public void clearOSSClient() {
        ossClient = null;
    }
}

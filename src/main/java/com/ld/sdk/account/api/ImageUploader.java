/*
 * Compresses an image with Luban into the app's external cache directory, checks its size and
 * extension, builds an object key from a directory, an optional prefix, a timestamp and a UUID,
 * and uploads it asynchronously through the OSS client. Videos skip compression and checks and go
 * straight to putObject. init must run first: it creates the OSS client and the Handler that
 * carries every progress and result callback back to its thread. uploadImages runs single uploads
 * one after another, each finishing before the next starts. After an avatar upload,
 * AccountMgr.uploadPortrait is also called before the listener hears back.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import com.ld.sdk.account.imagecompress.MyOSSAuthCredentialsProvider;
import top.zibin.luban.OnCompressListener;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.account.listener.UploadImageListListener;
import com.ld.sdk.account.listener.UploadImageListener;
import com.ld.sdk.account.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Process-wide singleton; the client, handler, context and token set by init are shared by every
 * upload method.
 */
public class ImageUploader {

    private OSS ossClient;
    /**
     * Only the most recent upload task is kept; each putObject overwrites it.
     */
    private OSSAsyncTask uploadTask;
    /**
     * Filled lazily by getUserAgent and reused for every later request.
     */
    private String userAgent;
    private Handler mainHandler;
    private Context context;
    private static ImageUploader instance;

    private String authToken;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized ImageUploader getInstance() {
        if (null == instance) {
            instance = new ImageUploader();
        }
        return instance;
    }

    /**
     * new Handler() binds to the looper of the calling thread, so all listener and progress
     * callbacks run there; call this from the main thread. Calling it again replaces the client,
     * handler, context and token. The credential provider receives the token for fetching
     * temporary OSS credentials.
     */
    public void init(Context context, String authToken) {
        mainHandler = new Handler();

        this.authToken = authToken;

        this.context = context;

        //自行实现的OSSAuthCredentialsProvider
        String stsServer = "https://api.example/aliyun/oss/policy";
        MyOSSAuthCredentialsProvider credentialProvider = new MyOSSAuthCredentialsProvider(stsServer, authToken);

        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds; a failed request is retried up to twice before onFailure
        // fires.
        conf.setConnectionTimeout(5000); // 连接超时
        conf.setSocketTimeout(5000); // socket超时
        conf.setMaxConcurrentRequest(10); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setHttpDnsEnable(false);
        String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
        ossClient = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    public void uploadAvatar(String filePath, OSSProgressCallback<PutObjectRequest> callback, UploadImageListener listener) {
        this.compressAndUpload(filePath, "avatar_image", "appimg/avatar/", callback, listener);
    }

    /**
     * Uploads the files strictly one at a time in list order and reports the collected URLs only
     * after all of them succeed. A null or empty list is answered at once with code 0.
     */
    public void uploadImages(List<String> filePaths, String type, String directory, OSSProgressCallback<PutObjectRequest> callback, final UploadImageListListener listListener) {
        final List<String> list = filePaths;
        String imgType = type;
        String objectDir = directory;
        OSSProgressCallback<PutObjectRequest> progressCallback = callback;
        final List<String> returnList = new ArrayList<>();
        if (null == list || list.size() == 0) {
            listListener.callBack(0, "列表为空", null);
            return;
        }
        UploadImageListener singleListener = new UploadImageListener() {
            // Example with three files: the first callback makes this 1 and index 1 is uploaded,
            // and the third makes it 3, which equals the size, so success is reported.
            private int uploadCount; // 本批次任务计数器，也是下一个文件的下标

            @Override
            public void callBack(int responseCode, String returnDesc) {
                // Incremented before the size check so that it points at the next file to upload.
                uploadCount++;
                if (responseCode == 1) {
                    returnList.add(returnDesc);
                } else {
                    // The first failure is reported and ends the chain, so later files are never
                    // uploaded. With a null listListener, the failure is skipped and the chain
                    // goes on.
                    if (listListener != null) {
                        listListener.callBack(responseCode, returnDesc, null);
                        return;
                    }
                }

                if (uploadCount == list.size()) {
                    if (listListener != null) {
                        listListener.callBack(1, "上传成功", returnList);
                    }
                    return;
                }
                // Passing this keeps the same counter and result list for the next file.
                compressAndUpload(list.get(uploadCount), imgType, objectDir, progressCallback, this);
            }
        };
        compressAndUpload(list.get(0), imgType, objectDir, progressCallback, singleListener);
    }

    public void uploadArticleImage(String filePath, String id, OSSProgressCallback<PutObjectRequest> callback, UploadImageListener listener) {
        this.compressAndUpload(filePath, id, "appimg/article/", callback, listener);
    }

    public void uploadFeedbackImage(String filePath, OSSProgressCallback<PutObjectRequest> callback, UploadImageListener listener) {
        this.compressAndUpload(filePath, "feedback_image", "appimg/feedback/", callback, listener);
    }

    /**
     * Videos are neither compressed nor size-checked; the key becomes appimg/video/ plus
     * timestamp, underscore, id and the extension from splitVideoName.
     */
    public void uploadVideo(String filePath, OSSProgressCallback<PutObjectRequest> callback, UploadImageListener listener) {
        String ext = Utils.splitVideoName(filePath);
        String objectKey = "appimg/video/" + Utils.getDateTimeFromMillisecond() + "_" + newObjectId() + ext;
        this.putObject(filePath, objectKey, "feedback_video_image", callback, listener);
    }

    /**
     * If the external cache directory is unavailable or throws, cacheDir keeps filePath as a
     * fallback. Luban's ignoreBy(100) leaves files under 100 KB uncompressed, and the filter
     * passes GIFs and empty paths through unchanged, so onSuccess can receive the original file.
     */
    private void compressAndUpload(String filePath, String imageUrl, final String target, final OSSProgressCallback<PutObjectRequest> callback, final UploadImageListener listener) {
        String cacheDir = filePath;
        try {
            if (null != this.context && this.context.getExternalCacheDir() != null) {
                cacheDir = this.context.getExternalCacheDir().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String imageUrl2 = imageUrl;
        Luban.with(this.context).load(filePath)
                .ignoreBy(100).setTargetDir(cacheDir)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(
                        new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                validateAndUpload(file.getPath(), imageUrl2, target, callback, listener);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression error ends here with code 0 and nothing is
                                // uploaded; in a batch this also stops the chain.
                                listener.callBack(0, "压缩图片失败");
                            }
                        }
                ).launch();
    }

    /**
     * Size limits apply to the compressed file. For example, a 600 KB avatar is 614400 bytes,
     * above 500 × 1024 = 512000, so it is rejected. The same file under appimg/article/ passes,
     * since it is below 1048576. A size of 0 counts as failure.
     */
    private void validateAndUpload(String filePath, String imageUrl, String target, OSSProgressCallback<PutObjectRequest> callback, UploadImageListener listener) {
        long fileSize = Utils.getFileSizeByPath(filePath);
        if (fileSize == 0) {
            listener.callBack(0, "获取文件大小失败");
            return;
        }
        // 标识上传类型是，如果是用户头像，图片不能大于500K
        if (fileSize > (500 * 1024) && target.equals("appimg/avatar/")) {
            listener.callBack(0, "图片大小不能超过500K");
            return;
        }
        // 如果是公告列表图片，图片不能大于1M
        // 如果是反馈表示图片，图片不能大于1M
        if (fileSize > (1024 * 1024) && (target.equals("appimg/article/") || target.equals("appimg/feedback/"))) {
            listener.callBack(0, "图片大小不能超过1MB");
            return;
        }
        // splitVideoName is also used to get image extensions; an empty result means the path has
        // no usable extension.
        String ext = Utils.splitVideoName(filePath);
        if (ext.equals("")) {
            listener.callBack(0, "获取图片后缀失败");
            return;
        }
        //指定objectKey
        String objectId = newObjectId();
        // For an article with id "42" this gives appimg/article/42_<timestamp>_<32 hex chars>.jpg;
        // avatars and feedback images leave out the prefix.
        String objectKey = target + imageUrl + "_" + Utils.getDateTimeFromMillisecond() + "_" + objectId + ext;
        if (imageUrl.equals("avatar_image") || imageUrl.equals("feedback_image")) {
            objectKey = target + Utils.getDateTimeFromMillisecond() + "_" + objectId + ext;
        }
        // imageUrl is passed on as the type so that handleSuccess can tell avatar uploads apart.
        this.putObject(filePath, objectKey, imageUrl, callback, listener);
    }

    private void putObject(final String filePath, final String objectKey, final String type, final OSSProgressCallback<PutObjectRequest> progressCallback, final UploadImageListener listener) {
        if (null == ossClient) {
            listener.callBack(0, "图片库未初始化");
            return;
        }
        final PutObjectRequest putObjectRequest = new PutObjectRequest("YOUR_OSS_BUCKET", objectKey, filePath);
        ObjectMetadata metadata = new ObjectMetadata();

        // For the video type, the content type comes from the extension, and unsupported formats
        // fail before any request is sent; everything else is sent as application/octet-stream.
        if (type == "feedback_video_image") {
            String ext = Utils.splitVideoName(filePath);
            switch (ext) {
                case ".3gp":
                    metadata.setContentType("video/3gpp");
                    break;
                case ".avi":
                    metadata.setContentType("video/x-msvideo");
                    break;
                case ".wmv":
                    metadata.setContentType("video/x-ms-wmv");
                    break;
                case ".mp4":
                    metadata.setContentType("video/mp4");
                    break;
                default:
                    listener.callBack(0, "不支持该视频格式");
                    return;
            }
        } else {
            metadata.setContentType("application/octet-stream");
        }
        metadata.setHeader("User-Agent", getUserAgent());
        putObjectRequest.setMetadata(metadata);
        // OSS reports progress on its own thread; each update is reposted to the handler's thread,
        // and a null progressCallback just drops it.
        putObjectRequest.setProgressCallback(new OSSProgressCallback() {
            @Override
            public void onProgress(Object request, long currentSize, long totalSize) {
                reportProgress((PutObjectRequest) request, currentSize, totalSize);
            }

            public void reportProgress(final PutObjectRequest request, final long currentSize, final long totalSize) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressCallback != null)
                            progressCallback.onProgress(request, currentSize, totalSize);
                    }
                });
            }
        });

        uploadTask = ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback() {
            public void onSuccess(OSSRequest request, OSSResult result) {
                handleSuccess((PutObjectRequest) request, (PutObjectResult) result);
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                handleFailure((PutObjectRequest) request, clientExcepion, serviceException);
            }

            // The public URL is the store base plus the object key. For avatars, the listener gets
            // the result of uploadPortrait instead of the URL.
            public void handleSuccess(final PutObjectRequest request, final PutObjectResult result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String obj = "https://store.example/" + request.getObjectKey();
                        if (type.equals("avatar_image")) {
                            AccountMgr.getInstance().uploadPortrait(obj, new RequestListener() {
                                @Override
                                public void callback(int responseCode, String returnDesc) {
                                    listener.callBack(responseCode, returnDesc);
                                }
                            });
                        } else {
                            listener.callBack(1, obj);
                        }
                    }
                });
            }

            // Each non-null exception posts its own failure callback, so the listener hears about
            // client and service errors separately.
            public void handleFailure(final PutObjectRequest request, final ClientException clientExcepion, final ServiceException serviceException) {

                if (clientExcepion != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("FileUpload", "onFailure " + clientExcepion.getMessage());
                            listener.callBack(0, "上传失败，网络异常 " + clientExcepion.getMessage());
                        }
                    });
                    // The stack trace is printed right away on the SDK thread, before the posted
                    // callback runs.
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.callBack(0, "上传失败，" + serviceException.getRawMessage() + "，错误码 " + serviceException.getErrorCode());
                        }
                    });
                }
            }
        });
    }

    private String newObjectId() {
        // A random UUID without its dashes gives 32 hex characters, which keeps keys unique even
        // within the same timestamp.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private String getUserAgent() {
        if (null == this.userAgent || this.userAgent.equals("")) {
            StringBuilder stringBuilder = new StringBuilder();
            String userAgent = System.getProperty("http.agent");
            if (userAgent == null) {
                this.userAgent = "Mozilla/5.0 (Linux; Android 5.1.1; oppo r9tm Build/LYZ28N) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/39.0.0.0 Safari/537.36";
                return this.userAgent;
            } else {
                // 非可打印ASCII字符转义为\\uXXXX
                for (int i = 0, length = userAgent.length(); i < length; i++) {
                    char c = userAgent.charAt(i);
                    if (c <= 31 || c >= 127) {
                        stringBuilder.append(String.format("\\u%04x", Integer.valueOf(c)));
                    } else {
                        stringBuilder.append(c);
                    }
                }
            }
            this.userAgent = stringBuilder.toString();
            // If Utils.isChinese flags the escaped string, it is replaced by a fixed Dalvik
            // string.
            if (Utils.isChinese(this.userAgent)) {
                this.userAgent = "Dalvik/2.1.0 (Linux; U; Android 5.1.1; xiaomi 6 Build/LMY48Z)";
            }
        }
        return this.userAgent;
    }
}

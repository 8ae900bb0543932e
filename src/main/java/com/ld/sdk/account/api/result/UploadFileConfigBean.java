/*
 * FileUpload reads all seven fields: six build the OSS client and request, and url goes back to
 * the caller on success.
 */
package com.ld.sdk.account.api.result;

/** Where and with which temporary OSS credentials one file may be uploaded, and its public URL. */
public class UploadFileConfigBean {
    public String endpoint;
    public String bucketName;
    public String objectKey;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String url;
}

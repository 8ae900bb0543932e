/*
 * Credential provider the OSS client calls when it needs upload keys. Each call posts the token as
 * a form field to the STS address and turns the JSON reply into a federation token. The address is
 * fixed at construction, after an optional rewrite to the configured server. Requests run
 * synchronously on the calling thread, with a new OkHttpClient each time.
 */
package com.ld.sdk.account.imagecompress;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches temporary OSS credentials (STS) for uploads from the account server's policy address,
 * authorised by the user's token; the reply's data holds AccessKeyId, AccessKeySecret,
 * SecurityToken and Expiration. The address follows the "ldclaw.server" setting when set.
 */
public class MyOSSAuthCredentialsProvider extends OSSFederationCredentialProvider {
    private final String stsUrl;
    private final String token;

    public MyOSSAuthCredentialsProvider(String stsUrl, String token) {
        // The property is read once here, so changing it later does not move a provider that
        // already exists.
        String server = System.getProperty(hostconfig.HostConfig.SERVER_PROPERTY);
        // The regex drops the scheme, the host and the slash after them, then prepends the server,
        // so the server value must end with "/". An stsUrl that doesn't match the regex is
        // appended whole.
        this.stsUrl = server == null || server.isEmpty() ? stsUrl : server + stsUrl.replaceFirst("^https?://[^/]+/", "");
        this.token = token;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        Request request = new Request.Builder().url(stsUrl).post(new FormBody.Builder().add("token", token).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The HTTP status is not checked: any reply whose body has a data object with the four
            // strings yields a token.
            JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
            return new OSSFederationToken(data.getString("AccessKeyId"), data.getString("AccessKeySecret"),
                    data.getString("SecurityToken"), data.getString("Expiration"));
        } catch (Exception e) {
            // Every failure, whether a missing body, non-JSON text or a missing key, surfaces as
            // the ClientException this method's signature declares.
            throw new ClientException("STS request failed: " + e.getMessage(), e);
        }
    }
}

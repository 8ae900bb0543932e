/*
 * Builds and caches one Retrofit proxy per host key, each on its own OkHttpClient with 10-second
 * connect and read timeouts. Every client first rewrites the target to the configured server and
 * then, for the signed host keys, adds the signature header. Interceptors run in the order they
 * are added, so the signature and the recorded URL both follow the rewrite. Replies are parsed by
 * Gson with ApiResponseTypeAdapterFactory, and callbacks are posted to the main looper. setNoProxy
 * empties the cache so that later lookups build direct clients.
 */
package com.ld.sdk.common.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ld.sdk.account.api.AccountMgr;

import hostconfig.HostConfig;

import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The account SDK's HTTP layer: one NetApiService per host key (HostConfig gives the address),
 * answers delivered on the main thread as on Android. JSON bodies to the account hosts carry the
 * signed envelope (AccountMgr.getSignHeader) in the header {@link #SIGN_HEADER}, Base64-encoded.
 * When the "ldclaw.server" setting is set, absolute addresses the SDK holds are sent there too.
 */
public class NetApi {
    /**
     * Name of the header that sign sets; Request.Builder.header replaces any earlier value rather
     * than adding a second one.
     */
    public static final String SIGN_HEADER = "X-Ld-Sign";
    /**
     * Host keys whose clients get the sign interceptor. login_host and the data hosts are not
     * listed, so NetApi sends their bodies without the header.
     */
    private static final List<String> SIGNED_HOSTS = Arrays.asList("new_login_host", "login_host_1", "upload_file_host", "new_app_login_host");
    /**
     * Created lazily in getInstance, whose synchronized guard keeps two threads from making two
     * instances.
     */
    private static NetApi instance;
    /**
     * Cache of proxies by host key, read and written only under this object's lock.
     */
    private final Map<String, NetApiService> services = new HashMap<>();
    /**
     * Read whenever a client is built; setNoProxy sets it and nothing here clears it.
     */
    private boolean noProxy;

    public static synchronized NetApi getInstance() {
        if (instance == null) {
            instance = new NetApi();
        }
        return instance;
    }

    /**
     * Returns the cached proxy or builds one. The base URL is read from HostConfig only at build
     * time, so a later HostConfig change reaches a key only after the cache is cleared. Retrofit
     * rejects a base URL that doesn't end in "/".
     */
    public synchronized NetApiService getApiService(String key) {
        NetApiService service = services.get(key);
        if (service == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(NetApi::toConfiguredServer);
            if (SIGNED_HOSTS.contains(key)) {
                client.addInterceptor(NetApi::sign);
            }
            if (noProxy) {
                client.proxy(Proxy.NO_PROXY);
            }
            // Retrofit runs enqueue callbacks through this executor, and Handler.post moves them
            // onto the main thread instead of OkHttp's worker threads.
            Handler main = new Handler(Looper.getMainLooper());
            service = new Retrofit.Builder()
                    .baseUrl(HostConfig.getValue(key))
                    .client(client.build())
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapterFactory(new ApiResponseTypeAdapterFactory()).create()))
                    .build()
                    .create(NetApiService.class);
            services.put(key, service);
        }
        return service;
    }

    public boolean isNoProxy() {
        return noProxy;
    }

    /** From now on requests go out directly, past any system proxy or VPN proxy. */
    public synchronized void setNoProxy() {
        // Clearing drops every proxy so the next getApiService builds one with NO_PROXY; proxies
        // already handed out keep their old client.
        noProxy = true;
        services.clear();
    }

    /** Sends an absolute address the SDK holds (notices, configs) to the configured server. */
    private static Response toConfiguredServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The property is read on every request, so it can change while the app runs.
        String server = System.getProperty(HostConfig.SERVER_PROPERTY);
        // Only the scheme, host and port of the setting are used; any path in it is ignored, and
        // an unparsable value means no rewrite.
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        // Requests already aimed at that host and port pass unchanged. For example, with the
        // setting at host H and port 8080, a call to an account host on 443 goes to H:8080 with
        // the same path and query.
        if (base != null && (!base.host().equals(request.url().host()) || base.port() != request.url().port())) {
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }

    /** Adds the signed envelope of a JSON body and remembers its request id for failure reports. */
    private static Response sign(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Calls without a body, such as the @GET ones, pass unsigned and leave no record.
        if (request.body() == null) {
            return chain.proceed(request);
        }
        // The body is copied into a buffer so it can be read as UTF-8 text; the request still
        // sends the original body object.
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        String body = buffer.readString(StandardCharsets.UTF_8);
        // getSignHeader returns the envelope JSON; when it returns null or the unchanged body,
        // nothing is signed or recorded.
        String envelope = AccountMgr.getInstance().getSignHeader(body);
        String url = request.url().toString();
        if (envelope != null && !envelope.equals(body)) {
            // The envelope must be a JSON object with string fields request_id and device_id;
            // otherwise the parse throws out of the interceptor and the call fails.
            JsonObject json = JsonParser.parseString(envelope).getAsJsonObject();
            // The record is keyed by the full URL as it stands after the server rewrite.
            AccountMgr.getInstance().setRequestHeaders(url, json.get("request_id").getAsString(), json.get("device_id").getAsString());
            // Base64 with NO_WRAP keeps the value on one line, since OkHttp rejects header values
            // that contain line breaks.
            request = request.newBuilder()
                    .header(SIGN_HEADER, Base64.encodeToString(envelope.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                    .build();
        }
        Response response = chain.proceed(request);
        // Only a 2xx reply clears the record, so failed statuses and calls that throw leave it in
        // place for failure reports.
        if (response.isSuccessful()) {
            AccountMgr.getInstance().removeRequestHeaders(url);
        }
        return response;
    }
}

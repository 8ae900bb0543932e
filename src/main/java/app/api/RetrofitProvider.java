/*
 * Builds and caches one Retrofit setup for each base URL. getService reads the base URL from the
 * stored server config and then looks it up in ApiServiceHolder.instances. On a miss it builds
 * Retrofit on HttpService's shared OkHttpClient with a Gson converter and stores the holder. Later
 * calls with the same URL reuse that holder.
 */
package app.api;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.config.ServerConfig;
import app.http.HttpService;
import com.bumptech.glide.SpUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {
    // Returns the holder cached for the current base URL, creating it on first use
    public final ApiServiceHolder getService() {
        String string;
        ServerConfig serverConfig = SpUtil.serverConfig;
        if (serverConfig != null) {
            string = serverConfig.getBaseUrl();
        } else {
            string = null;
        }
        // A missing config or missing base URL becomes the empty key, which Retrofit's baseUrl
        // refuses (IllegalArgumentException); SpUtil.serverConfig always holds an address.
        if (string == null) {
            string = "";
        }
        ApiServiceHolder apiServiceHolder;
        // Lookup and insert run under this provider's monitor, so two calls through the same
        // provider cannot both build a holder for one URL.
        synchronized (this) {
            HashMap map = ApiServiceHolder.instances;
            apiServiceHolder = (ApiServiceHolder) map.get(string);
            if (apiServiceHolder == null) {
                apiServiceHolder = new ApiServiceHolder();
                // This forces both lazies in turn, first the shared HttpService and then its
                // client, so the client is built on the first cache miss.
                OkHttpClient client = (OkHttpClient) ((HttpService) ((Lazy) HttpService.lock).getValue()).clientHolder.getValue();
                Retrofit.Builder builderClient = new Retrofit.Builder().client(client);
                // Gson parses leniently, reads and writes dates as "yyyy-MM-dd HH:mm:ss", writes
                // null fields out instead of dropping them, and leaves HTML characters unescaped.
                Gson gson = new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().setPrettyPrinting().disableHtmlEscaping().create();
                Intrinsics.checkNotNullExpressionValue(gson, "create(...)");
                Retrofit retrofitBuild = builderClient.addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(string).build();
                Intrinsics.checkNotNullParameter(retrofitBuild, "<set-?>");
                apiServiceHolder.retrofit = retrofitBuild;
                map.put(string, apiServiceHolder);
            }
        }
        return apiServiceHolder;
    }
}

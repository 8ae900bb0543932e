/*
 * Builds an ApiService for one of four named hosts. createService maps the key to a base URL, lets
 * the ldclaw.server system property replace it, and attaches an OkHttp client from createClient
 * whose timeouts and retry depend on the key. getInstance keeps a lazily created single instance
 * in the static instance field.
 */
package app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory {
    public static RetrofitFactory instance;

    /**
     * An unrecognized key leaves baseUrl empty and skips the property override, and Retrofit's
     * builder then rejects the empty base URL.
     */
    public static ApiService createService(String baseapi) {
        String baseUrl = "";
        switch (baseapi) {
            case "login_host":
                baseUrl = "https://sdk.example/";
                break;
            case "huawei_host":
                baseUrl = "https://res.example/";
                break;
            case "new_app_login_host":
                baseUrl = "https://platform.example/";
                break;
            case "new_login_host":
                baseUrl = "https://api.example/";
                break;
        }
        // The system property "ldclaw.server" (the stand-in server) replaces every known host.
        if (!baseUrl.isEmpty()) {
            baseUrl = System.getProperty("ldclaw.server", baseUrl);
        }

        Retrofit retrofit = null;
        // Only "huawei_host" gets 2-second timeouts without retry; every other key, for example
        // "login_host", gets 10 seconds with retry.
        if ("huawei_host".equals(baseapi)) {
            int connection = 2; // 华为HOST的连接时间2s
            OkHttpClient okHttpClient = createClient(connection);
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(baseUrl)
                    .build();
        } else {
            int connection = 10; // 其他HOST的连接时间10s
            OkHttpClient okHttpClient = createClient(connection);
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(baseUrl)
                    .build();
        }

        return retrofit.create(ApiService.class);
    }

    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    /**
     * One value sets the connect, read and write timeouts in seconds. Retry is on only when that
     * value is exactly 10, so createClient(2) gives 2s timeouts and no retry.
     */
    public static OkHttpClient createClient(int connection) {
        return new OkHttpClient.Builder()
                .connectTimeout(connection, TimeUnit.SECONDS)//设置超时时间
                .readTimeout(connection, TimeUnit.SECONDS)
                .writeTimeout(connection, TimeUnit.SECONDS)
                .retryOnConnectionFailure(connection == 10)//连接失败时是否重试 10s连接时需要重连
                .build();
    }
}

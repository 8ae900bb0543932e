/*
 * A lazy initializer whose result depends on the kind fixed at construction: kind 3 builds a new
 * HttpService, and every other kind builds an OkHttpClient.
 */
package app.init;

import app.http.HttpService;
import app.network.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/** HttpService's lazy initializers: kind 3 makes the shared HttpService, kind 4 its OkHttpClient. */
public final class ClientInitializer implements Function0<Object> {
    private final int kind;

    public ClientInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            return new HttpService();
        }
        // Any kind but 3 lands here. Connect, read and write timeouts all read
        // HttpService.timeoutSeconds when invoke runs, and every request passes through
        // HeaderInterceptor.
        return new OkHttpClient.Builder()
                .connectTimeout(HttpService.timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(HttpService.timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(HttpService.timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();
    }
}

/*
 * Holds the shared HTTP setup. One HttpService is created lazily behind a lock, and each instance
 * builds its OkHttpClient lazily. ClientInitializer variants produce both.
 */
package app.http;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.init.ClientInitializer;

public final class HttpService {
    public static int timeoutSeconds = 30;
    // Lazily created shared HttpService
    public static final Object lock = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ClientInitializer(3));
    // Lazily built OkHttpClient
    public final Lazy clientHolder;

    public HttpService() {
        ClientInitializer initializer = new ClientInitializer(4);
        // The default lazy mode is also synchronized, so each HttpService builds its client once.
        this.clientHolder = LazyKt.lazy(initializer);
    }
}

package app.http;

import I4.LazyThreadSafetyMode;
import I4.j_2;
import app.init.ClientInitializer;
import app.lazy.LazyFactory;

public final class HttpService {
    /**
     * Defaults to 30 seconds. The field is static and not final, so any code can change it for the
     * whole process.
     */
    public static int timeoutSeconds = 30;
    // Lazily created shared HttpService
    public static final Object lock = LazyFactory.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ClientInitializer(3));
    // Lazily built OkHttpClient
    public final j_2 clientHolder;

    public HttpService() {
        ClientInitializer initializer = new ClientInitializer(4);
        this.clientHolder = new j_2(initializer);
    }
}

/*
 * Wraps one Retrofit instance and creates API interfaces from it. RetrofitProvider fills the
 * retrofit field and caches holders in the static map, keyed by base URL.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import retrofit2.Retrofit;

public final class ApiServiceHolder {
    public static final RetrofitProvider provider = new RetrofitProvider();
    public static final HashMap instances;
    public Retrofit retrofit;

    static {
        new HashMap<>();
        instances = new HashMap<>();
    }

    public final <T> T create(Class<T> cls) {
        Retrofit retrofit = this.retrofit;
        if (retrofit != null) {
            return retrofit.create(cls);
        }
        // Reached only when retrofit was never set. The Kotlin helper throws, so the null return
        // does not run.
        Intrinsics.throwUninitializedPropertyAccessException("client");
        return null;
    }
}

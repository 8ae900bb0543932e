package com.ld.sdk.common.http;

import retrofit2.Callback;

/** The SDK's Retrofit callback type. */
public abstract class EnqueueCallback<T> implements Callback<T> {
}

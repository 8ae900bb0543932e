/*
 * Generic one-method callback; T fixes the result type for each use.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface RequestCallback<T> {
    void callback(T result);
}

/*
 * Has a single method, so callers may pass a lambda.
 */
package com.ld.sdk.account.api;

/** Receives a reply body as text ("" on failure). */
public interface StringCallback {
    void callback(String body);
}

/*
 * Single-method callback interface that reports success as a boolean together with a description
 * string.
 */
package com.ld.sdk.account;

/** A plain result: ok, and the server's description. */
public interface CZRequestCallback {
    void callback(boolean ok, String desc);
}

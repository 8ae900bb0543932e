/*
 * Single-method receiver of the id as a string.
 */
package com.ld.sdk.account.oaid;

/** Receives the device's advertising id (OAID), "" when there is none. */
public interface OaidCallback {
    void callback(String oaid);
}

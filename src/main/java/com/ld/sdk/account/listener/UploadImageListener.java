/*
 * Upload callback with only a code and a description.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface UploadImageListener {
    void callBack(int code, String desc);
}

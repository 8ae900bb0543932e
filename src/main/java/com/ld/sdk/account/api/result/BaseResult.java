/*
 * A parsed plain result: numeric status with its text.
 */
package com.ld.sdk.account.api.result;

/** Base of the parsed plain results: a status and its message. */
public class BaseResult {
    public int status;
    public String msg;
}

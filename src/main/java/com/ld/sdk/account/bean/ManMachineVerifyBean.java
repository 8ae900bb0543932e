/*
 * Plain holder of a captcha reply; data is declared Object, so Gson fills it with a map, list or
 * primitive, whatever shape the JSON has.
 */
package com.ld.sdk.account.bean;

/** A captcha challenge: the server's message and its data (the captcha id and image). */
public class ManMachineVerifyBean {
    public String message;
    public Object data;
}

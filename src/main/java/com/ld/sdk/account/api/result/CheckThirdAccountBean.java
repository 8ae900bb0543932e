/*
 * Repeats code and message itself instead of extending ApiResponse, so it has no isSuccess and
 * callers compare code directly.
 */
package com.ld.sdk.account.api.result;

/** Reply of the third-party account check: whether the account has a phone and must bind one. */
public class CheckThirdAccountBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public boolean isBindPhone;
        public boolean isMustBindPhone;

        public DataBean() {
        }
    }
}

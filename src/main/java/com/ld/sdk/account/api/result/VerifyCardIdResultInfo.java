/*
 * Gson-mapped reply of the real-name check; its data part holds isadult and authstatus as plain
 * ints, 0 when absent.
 */
package com.ld.sdk.account.api.result;

/** Reply of the real-name check. */
public class VerifyCardIdResultInfo extends ApiResponse<VerifyCardIdResultInfo.DataBean> {
    public static class DataBean {
        public int isadult;
        public int authstatus;
    }
}

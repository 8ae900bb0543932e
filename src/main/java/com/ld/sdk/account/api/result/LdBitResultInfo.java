/*
 * Code, message and isSuccess come from ApiResponse; the balances arrive as strings, and only
 * vipdiscount is an int.
 */
package com.ld.sdk.account.api.result;

/** Reply of the LD coin balance. */
public class LdBitResultInfo extends ApiResponse<LdBitResultInfo.DataBean> {
    public static class DataBean {
        public String ldbitnum;
        public String ldscore;
        public String order_status;
        public int vipdiscount;
        public String ldbitcharge;
    }
}

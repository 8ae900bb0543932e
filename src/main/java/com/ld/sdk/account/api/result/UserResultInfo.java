/*
 * All three values arrive as strings, even the level, inside the inherited ApiResponse envelope.
 */
package com.ld.sdk.account.api.result;

/** Reply of the user-info request that follows a login. */
public class UserResultInfo extends ApiResponse<UserResultInfo.DataBean> {
    public static class DataBean {
        public String ldBit;
        public String msgList;
        public String vipLevel;
    }
}

/*
 * Adds isRefreshToken beside the inherited envelope, outside the data body; DataBean is what a
 * successful login fills. Flags such as isbindphone and isadult are ints, while mustBindPhone,
 * unsetPassword and requiredFaceAuth are strings, so each needs its own test.
 */
package com.ld.sdk.account.api.result;

/**
 * The login reply: the user's id, access sign ("x_token"), auto-login token and profile. Its field
 * types follow the Session fields they are copied into.
 */
public class LoginResultInfo extends ApiResponse<LoginResultInfo.DataBean> {
    /**
     * Outside data, so a parsed reply has it only if the server sends it at the top level or code
     * sets it afterwards.
     */
    public boolean isRefreshToken;

    public static class DataBean {
        public String uid;
        public String sign;
        public String username;
        public String token;
        public int isbindphone;
        public String realname;
        public String timestamp;
        public String cardID;
        public int isadult;
        public int isreg;
        public int firstlogin;
        public String nickname;
        public String portraiturl;
        public String ldbit;
        public String phone;
        public String msglist;
        public int isbindwxqq;
        public String gametimes;
        public String createTime;
        public String ldYunVerify;
        /**
         * Typed Object, so its shape is whatever the parser builds.
         */
        public Object thirdAccountList;
        public String unsetPassword;
        public String mustBindPhone;
        public String thirdAccountAccessToken;
        public String thirdAccountOpenId;
        public String thirdAccountUnionId;
        public String thirdPlatformRefreshToken;
        public String requiredFaceAuth;
        public String viplevel;
    }
}

/*
 * Bean with private fields and plain accessors. Gson maps it through the fields userName and
 * loginTimes themselves, so renaming either changes the keys in the file's JSON.
 */
package com.ld.sdk.account.entry.info;

/** An account in the shared account file, with how often it logged in. */
public class UserInfo {
    private String userName;
    private long loginTimes;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getLoginTimes() {
        return loginTimes;
    }

    public void setLoginTimes(long loginTimes) {
        this.loginTimes = loginTimes;
    }
}

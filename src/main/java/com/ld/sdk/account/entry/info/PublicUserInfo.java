/*
 * Holder whose login_way is an int, 0 until set; id and name are text.
 */
package com.ld.sdk.account.entry.info;

/** A saved account as shared between apps: id, user name and how it last logged in. */
public class PublicUserInfo {
    public String userid;
    public String username;
    public int login_way;
}

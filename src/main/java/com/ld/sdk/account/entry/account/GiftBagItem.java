/*
 * Plain field holder for one gift package; every field is text except package_number, which is an
 * int.
 */
package com.ld.sdk.account.entry.account;

/** One gift package of a game. */
public class GiftBagItem {
    public String name;
    public String number;
    public String iconUrl;
    public String packageId;
    public String gameId;
    public String desc;
    public int package_number;
    public String package_content;
    public String package_function;
}

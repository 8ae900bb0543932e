/*
 * The switches are ints, not booleans, so readers compare values; a field the reply omits keeps
 * Java's default 0.
 */
package com.ld.sdk.account.api.result;

/** The init answer: the switches the server sets for this game. */
public class InitResult {
    public int ldStoreGameId;
    public int isOnlineNet;
    public int isRealAuth;
    public int ispaylimit;
    public int isCoupon;
    public int cphLead;
    public int cphOnHookLead;
}

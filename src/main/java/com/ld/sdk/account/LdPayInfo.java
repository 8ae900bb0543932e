/*
 * Plain holder the caller fills; every field is a public String except the isRechargeLdCoin flag,
 * and amount stays text, so parsing it falls to the reader.
 */
package com.ld.sdk.account;

/** What a payment is for, as the caller of CZLoginPayMgr.doPay gives it. */
public class LdPayInfo {
    public boolean isRechargeLdCoin;
    public String orderId;
    public String amount;
    public String productId;
    public String productDesc;
    public String productName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
    public String testHost;
    public String payMethod;
    public String payCallback;
    public String attach;
}

package com.ld.sdk.charge.entry;

/** Stand-in for the charge SDK's payment order (fields as CZLoginPayMgr.doPay fills them). */
public class ChargeInfo {
    public String username;
    public String uid;
    public String gameId;
    public String channel;
    public String sunChannel;
    public String appSecret;
    public String orderId;
    public String amount;
    public String productId;
    public String productDesc;
    public String productName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
    public String payHost;
    public String payH5Host;
    public String token;
    public String deviceId;
    public String device_id;
    public int app_sdk_version;
    public String originalGameId;
    public String payWay;
    public String callbackUrl;
    public String attach;
}

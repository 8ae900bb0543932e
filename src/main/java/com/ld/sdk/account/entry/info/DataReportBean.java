/*
 * Report payload: channel ids, event name, timestamp and user id as text, with app details nested
 * as AppInfo. DeviceBean is declared here but no field has that type; deviceInfo is a String, so
 * device details must be turned into text before they are set. All fields start null, and a null
 * appInfo is allowed by the type.
 */
package com.ld.sdk.account.entry.info;

/** A data report (login/register event) with the device and app it came from. */
public class DataReportBean {
    public String pchannelId;
    public String channelId;
    public String timestamp;
    public String event;
    public String userId;
    public String deviceInfo;
    public AppInfo appInfo;

    public static class DeviceBean {
        public String deviceId;
        public String androidId;
        public String imei;
        public String oaid;
        public String mac;
        public String brandModel;
        public String platform;
        public String mnqMac;
        public String ua;
    }

    public static class AppInfo {
        public String appId;
        public String mnqVersion;
        public String sdkVersion;
        public String clientVersion;
        public String systemVersion;
    }
}

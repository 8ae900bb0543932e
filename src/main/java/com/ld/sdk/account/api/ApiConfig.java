/*
 * One instance keeps the InitInfo passed to setApiConfig. The pay hosts are looked up in
 * HostConfig under fixed keys on every call, and the two file paths are constants that callers
 * prefix with the external storage directory.
 */
package com.ld.sdk.account.api;

import com.ld.sdk.account.entry.info.InitInfo;

import hostconfig.HostConfig;

/** The SDK's configuration: the init info it was given, its pay hosts and shared file paths. */
public class ApiConfig {
    private static final ApiConfig INSTANCE = new ApiConfig();
    /**
     * Null until setApiConfig runs.
     */
    private InitInfo initInfo;

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public void setApiConfig(InitInfo info) {
        this.initInfo = info;
    }

    public String getPayHost() {
        return HostConfig.getValue("pay_host");
    }

    public String getPayH5Host() {
        return HostConfig.getValue("pay_h5_host");
    }

    /** The shared account file, relative to external storage. */
    public String getAccountFilePath() {
        return "/.ldsdk/account.dat";
    }

    /** The shared channel file, relative to external storage. */
    public String getChannelFile() {
        return "/.ldsdk/channel.dat";
    }
}

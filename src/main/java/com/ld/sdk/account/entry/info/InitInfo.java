/*
 * Plain holder with no checks of its own; all three booleans start false, and nothing here rejects
 * a null appSecret or null ids.
 */
package com.ld.sdk.account.entry.info;

/**
 * What the app gives the SDK at init: its app secret (required), and the game and channel ids used
 * when isAutoInit is set (otherwise they come from the manifest meta-data).
 */
public class InitInfo {
    public String appSecret;
    public String gameId;
    public String channel;
    public String sunChannel;
    public boolean isAutoInit;
    public boolean isAdServing;
    public boolean isNewHot;
}

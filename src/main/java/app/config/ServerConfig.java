/*
 * getBaseUrl reads the property on every call, so the stored address is only the default, and a
 * change to the property applies to the next call.
 */
package app.config;

/**
 * The app API server that RetrofitProvider takes its base URL from (ending in "/"). When the system
 * property "ldclaw.server" (the stand-in server's StandInServer.PROPERTY) is set, it replaces the
 * address.
 */
public final class ServerConfig {
    public final String address;

    public ServerConfig(String address) {
        this.address = address;
    }

    public String getBaseUrl() {
        return System.getProperty("ldclaw.server", address);
    }
}

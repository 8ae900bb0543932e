/*
 * Maps host keys to base URLs in a static table filled once when the class loads. getValue reads
 * the override property on every call, so setting or clearing it takes effect at once; it replaces
 * only keys the table knows, so an unknown key still yields null. getInstance returns one shared
 * object, but the lookups are static and need no instance.
 */
package hostconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The account SDK's server addresses by key (the same keys and hosts as app.http.RetrofitFactory).
 * When the system property "ldclaw.server" is set, every key answers that address instead.
 */
public final class HostConfig {
    /** The setting that points every server address at one server (the stand-in in tests and runs). */
    public static final String SERVER_PROPERTY = "ldclaw.server";
    private static final HostConfig INSTANCE = new HostConfig();
    private static final Map<String, String> HOSTS = new HashMap<>();

    static {
        HOSTS.put("login_host", "https://sdk.example/");
        HOSTS.put("huawei_host", "https://res.example/");
        HOSTS.put("new_app_login_host", "https://platform.example/");
        HOSTS.put("new_login_host", "https://api.example/");
        HOSTS.put("login_host_1", "https://api.example/");
        HOSTS.put("upload_file_host", "https://api.example/");
        HOSTS.put("data_report_host", "https://sdk.example/");
        HOSTS.put("data_host", "https://sdk.example/");
        HOSTS.put("funnel_host", "https://sdk.example/");
        HOSTS.put("data_report_library", "https://sdk.example/");
        HOSTS.put("new_ldapp_host", "https://platform.example/");
        HOSTS.put("pay_host", "https://pay.example/");
        HOSTS.put("pay_h5_host", "https://pay.example/h5/");
    }

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    /** The base URL (ending in "/") for a host key; null for an unknown key. */
    public static String getValue(String key) {
        // An empty property counts as unset, so the table's own address is returned.
        String override = System.getProperty(SERVER_PROPERTY);
        if (override != null && !override.isEmpty() && HOSTS.containsKey(key)) {
            return override;
        }
        // An override is returned exactly as set, with no trailing slash added.
        return HOSTS.get(key);
    }
}

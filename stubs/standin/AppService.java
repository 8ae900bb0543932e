package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own API server (app.config.ServerConfig's base URL): the support config,
 * the update info and the signed-in user's instances (manage.ManageService). In memory, emptied at
 * each StandInServer.start(); tests tell it what it holds through the static methods.
 * A request that carries X-Uid/X-Token must carry a session the server knows, or it is refused with
 * code 401 (the app's ResponseCode.TOKEN_EXPIRE); the instance list needs such a session.
 */
public final class AppService {
    static final int TOKEN_EXPIRE = 401;
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> instances = new ConcurrentHashMap<>();
    private static volatile Map<String, Object> supportConfig;
    private static volatile Map<String, Object> updateInfo;

    private AppService() {
    }

    static void register(StandInServer s) {
        sessions.clear();
        instances.clear();
        supportConfig = null;
        updateInfo = null;
        s.on("GET", "api/rest/claw/config/list", call -> refused(call, false) ? expired() : StandInServer.ok(supportConfig));
        s.on("POST", "api/client-version/check-for-updates/android", call -> refused(call, false) ? expired() : StandInServer.ok(updateInfo));
        s.on("GET", "api/rest/claw/instance/list", call -> refused(call, true) ? expired() : StandInServer.ok(page(call)));
    }

    /** The server knows this session (the account server's login gives the app uid and token). */
    public static void signIn(String uid, String token) {
        sessions.put(uid, token);
    }

    /** Gives a user one more instance; returns its id. */
    public static synchronized int giveInstance(String uid, String alias) {
        List<Map<String, Object>> list = instances.computeIfAbsent(uid, k -> new ArrayList<>());
        int id = instances.values().stream().mapToInt(List::size).sum() + 1;
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", id);
        record.put("deviceId", id);
        record.put("uid", uid);
        record.put("alias", alias);
        list.add(record);
        return id;
    }

    /** The support config record the server hands out (keys as the app's CommonSupportConfigRecord). */
    public static void setSupportConfig(Map<String, Object> record) {
        supportConfig = record;
    }

    /** The Android release the server offers (keys as the app's AppUpdateInfo); null offers none. */
    public static void setUpdateInfo(Map<String, Object> info) {
        updateInfo = info;
    }

    private static boolean refused(StandInServer.Call call, boolean needed) {
        String uid = call.header("X-Uid");
        String token = call.header("X-Token");
        if (uid == null && token == null) return needed;
        return uid == null || token == null || !token.equals(sessions.get(uid));
    }

    private static Map<String, Object> expired() {
        return StandInServer.fail(TOKEN_EXPIRE, "登录已失效，请重新登录");
    }

    private static Map<String, Object> page(StandInServer.Call call) {
        List<Map<String, Object>> all = instances.getOrDefault(call.header("X-Uid"), new ArrayList<>());
        int current = Math.max(1, Integer.parseInt(call.param("current")));
        int size = Math.max(1, Integer.parseInt(call.param("size")));
        int from = Math.min(all.size(), (current - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("current", current);
        page.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        page.put("size", size);
        page.put("total", all.size());
        return page;
    }
}

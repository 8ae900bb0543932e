package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the model part of the app server's manage service (the AI models a cloud instance
 * runs): the vendors ("companies") and their models, and each device's saved models. In memory;
 * state starts empty on every {@link StandInServer#start()}. A test seeds vendors, the API keys a
 * vendor (or a custom endpoint) accepts, and saved models.
 * A connection test answers from what it holds: a model is reachable when its API key is one the
 * vendor (or the custom base URL) was given; otherwise it is not.
 * Every call needs X-Uid/X-Token of a session AppService knows, else code 401.
 */
public final class ModelStandIn {
    static final String COMPANIES = "api/rest/claw/model/company/list";
    static final String MY_MODELS = "api/rest/claw/model/my/list";
    static final String SAVE = "api/rest/claw/model/save";
    static final String CHANGE = "api/rest/claw/model/change";
    static final String DELETE = "api/rest/claw/model/delete";
    static final String TEST_SETTINGS = "api/rest/claw/model/test";
    static final String TEST_SAVED = "api/rest/claw/model/test/saved";

    private static final List<Map<String, Object>> companies = new ArrayList<>();
    private static final Map<String, Set<String>> acceptedKeys = new LinkedHashMap<>();
    private static final List<Map<String, Object>> saved = new ArrayList<>();
    private static int nextId = 1;

    private ModelStandIn() {
    }

    static synchronized void register(StandInServer s) {
        companies.clear();
        acceptedKeys.clear();
        saved.clear();
        nextId = 1;
        s.on("GET", COMPANIES, call -> {
            String uid = uid(call);
            if (uid == null) return StandInServer.fail(401, "请先登录");
            synchronized (ModelStandIn.class) {
                return StandInServer.ok(new ArrayList<>(companies));
            }
        });
        s.on("GET", MY_MODELS, call -> {
            String uid = uid(call);
            if (uid == null) return StandInServer.fail(401, "请先登录");
            int deviceId = intParam(call, "deviceId");
            if (!owns(uid, deviceId)) return StandInServer.fail(404, "设备不存在");
            int current = Math.max(1, intParam(call, "current"));
            int size = Math.max(1, intParam(call, "size"));
            synchronized (ModelStandIn.class) {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> m : saved) {
                    if (eq(m.get("deviceId"), deviceId) && uid.equals(m.get("uid"))) mine.add(m);
                }
                int from = Math.min(mine.size(), (current - 1) * size);
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("current", current);
                page.put("records", new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + size))));
                page.put("size", size);
                page.put("total", mine.size());
                return StandInServer.ok(page);
            }
        });
        s.on("POST", SAVE, call -> {
            String uid = uid(call);
            if (uid == null) return StandInServer.fail(401, "请先登录");
            JsonObject b = call.json();
            synchronized (ModelStandIn.class) {
                Map<String, Object> m = settings(b);
                if (m == null) return StandInServer.fail(400, "模型参数不完整");
                if (!owns(uid, (Integer) m.get("deviceId"))) return StandInServer.fail(404, "设备不存在");
                m.put("id", nextId++);
                m.put("uid", uid);
                m.put("status", reachable(m) ? 1 : 0);
                // a newly configured model becomes the one the device uses
                for (Map<String, Object> other : saved) {
                    if (eq(other.get("deviceId"), (Integer) m.get("deviceId")) && uid.equals(other.get("uid"))) {
                        other.put("isDefault", 0);
                    }
                }
                m.put("isDefault", 1);
                saved.add(m);
                return StandInServer.ok(null);
            }
        });
        s.on("POST", TEST_SETTINGS, call -> {
            String uid = uid(call);
            if (uid == null) return StandInServer.fail(401, "请先登录");
            synchronized (ModelStandIn.class) {
                Map<String, Object> m = settings(call.json());
                if (m == null) return StandInServer.fail(400, "模型参数不完整");
                if (!owns(uid, (Integer) m.get("deviceId"))) return StandInServer.fail(404, "设备不存在");
                return reachable(m) ? StandInServer.ok(null) : StandInServer.fail(1001, "连接失败");
            }
        });
        s.on("POST", TEST_SAVED, call -> {
            String uid = uid(call);
            if (uid == null) return StandInServer.fail(401, "请先登录");
            synchronized (ModelStandIn.class) {
                Map<String, Object> m = find(uid, intParam(call, "modelId"));
                if (m == null) return StandInServer.fail(404, "模型不存在");
                boolean ok = reachable(m);
                m.put("status", ok ? 1 : 0);
                return ok ? StandInServer.ok(null) : StandInServer.fail(1001, "连接失败");
            }
        });
        s.on("POST", CHANGE, call -> {
            String uid = uid(call);
            if (uid == null) return StandInServer.fail(401, "请先登录");
            synchronized (ModelStandIn.class) {
                Map<String, Object> m = find(uid, intParam(call, "modelId"));
                if (m == null) return StandInServer.fail(404, "模型不存在");
                if (!eq(m.get("status"), 1)) return StandInServer.fail(1002, "模型不可用");
                for (Map<String, Object> other : saved) {
                    if (eq(other.get("deviceId"), (Integer) m.get("deviceId")) && uid.equals(other.get("uid"))) {
                        other.put("isDefault", other == m ? 1 : 0);
                    }
                }
                return StandInServer.ok(null);
            }
        });
        s.on("POST", DELETE, call -> {
            String uid = uid(call);
            if (uid == null) return StandInServer.fail(401, "请先登录");
            synchronized (ModelStandIn.class) {
                Map<String, Object> m = find(uid, intParam(call, "modelId"));
                if (m == null) return StandInServer.fail(404, "模型不存在");
                if (eq(m.get("isDefault"), 1)) return StandInServer.fail(1003, "正在使用的模型不能删除");
                saved.remove(m);
                return StandInServer.ok(null);
            }
        });
    }

    /** Adds a vendor; returns its id. */
    public static synchronized int addVendor(String code, String displayName, String icon, String officialUrl) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("code", code);
        c.put("displayName", displayName);
        c.put("icon", icon);
        c.put("id", nextId++);
        c.put("models", new ArrayList<Map<String, Object>>());
        c.put("officialUrl", officialUrl);
        c.put("status", 1);
        companies.add(c);
        return (Integer) c.get("id");
    }

    /** Adds a model to a vendor; returns the model's (system model) id. */
    @SuppressWarnings("unchecked")
    public static synchronized int addVendorModel(String vendorCode, String modelName, boolean recommend) {
        Map<String, Object> c = company(vendorCode);
        List<Map<String, Object>> models = (List<Map<String, Object>>) c.get("models");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", nextId++);
        m.put("modelName", modelName);
        m.put("recommend", recommend ? 1 : 0);
        m.put("sort", models.size());
        m.put("status", 1);
        models.add(m);
        return (Integer) m.get("id");
    }

    /** Makes an API key valid for a vendor code, or for a custom model's base URL. */
    public static synchronized void acceptKey(String vendorCodeOrBaseUrl, String apiKey) {
        acceptedKeys.computeIfAbsent(vendorCodeOrBaseUrl, k -> new LinkedHashSet<>()).add(apiKey);
    }

    /** Gives a device of a user a saved vendor model; returns the saved record's id. */
    public static synchronized int giveModel(String uid, int deviceId, int systemModelId, String apiKey, boolean isDefault) {
        JsonObject b = new JsonObject();
        b.addProperty("type", 1);
        b.addProperty("deviceId", deviceId);
        b.addProperty("apiKey", apiKey);
        b.addProperty("systemModelId", systemModelId);
        return put(uid, settings(b), isDefault);
    }

    /** Gives a device of a user a saved custom model; returns the saved record's id. */
    public static synchronized int giveCustomModel(String uid, int deviceId, String provider, String baseUrl, String modelId, String apiKey, boolean isDefault) {
        JsonObject b = new JsonObject();
        b.addProperty("type", 2);
        b.addProperty("deviceId", deviceId);
        b.addProperty("apiKey", apiKey);
        b.addProperty("provider", provider);
        b.addProperty("baseUrl", baseUrl);
        b.addProperty("modelName", modelId);
        b.addProperty("modelId", modelId);
        return put(uid, settings(b), isDefault);
    }

    /** The saved models of a device, as the server keeps them. */
    public static synchronized List<Map<String, Object>> modelsOf(int deviceId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : saved) {
            if (eq(m.get("deviceId"), deviceId)) out.add(new LinkedHashMap<>(m));
        }
        return out;
    }

    private static int put(String uid, Map<String, Object> m, boolean isDefault) {
        m.put("id", nextId++);
        m.put("uid", uid);
        m.put("status", reachable(m) ? 1 : 0);
        if (isDefault) {
            for (Map<String, Object> other : saved) {
                if (eq(other.get("deviceId"), (Integer) m.get("deviceId"))) other.put("isDefault", 0);
            }
        }
        m.put("isDefault", isDefault ? 1 : 0);
        saved.add(m);
        return (Integer) m.get("id");
    }

    /** A saved-model record built from the save/test body, or null when a required field is missing. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings(JsonObject b) {
        int type = intOf(b, "type");
        int deviceId = intOf(b, "deviceId");
        String apiKey = str(b, "apiKey");
        if (deviceId <= 0 || apiKey.isEmpty()) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("apiKey", apiKey);
        m.put("deviceId", deviceId);
        m.put("type", type);
        if (type == 1) {
            int systemModelId = intOf(b, "systemModelId");
            for (Map<String, Object> c : companies) {
                for (Map<String, Object> model : (List<Map<String, Object>>) c.get("models")) {
                    if (eq(model.get("id"), systemModelId)) {
                        m.put("companyId", c.get("id"));
                        m.put("companyName", c.get("displayName"));
                        m.put("icon", c.get("icon"));
                        m.put("modelName", model.get("modelName"));
                        m.put("provider", c.get("code"));
                        m.put("systemModelId", systemModelId);
                        return m;
                    }
                }
            }
            return null;
        }
        if (type != 2 || str(b, "baseUrl").isEmpty() || str(b, "modelId").isEmpty()) return null;
        m.put("companyId", 0);
        m.put("companyName", null);
        m.put("icon", null);
        m.put("modelName", str(b, "modelName").isEmpty() ? str(b, "modelId") : str(b, "modelName"));
        m.put("provider", str(b, "provider"));
        m.put("systemModelId", 0);
        m.put("baseUrl", str(b, "baseUrl"));
        m.put("api", str(b, "api"));
        m.put("modelId", str(b, "modelId"));
        return m;
    }

    private static boolean reachable(Map<String, Object> m) {
        Set<String> keys = acceptedKeys.get((String) (eq(m.get("type"), 2) ? m.get("baseUrl") : m.get("provider")));
        return keys != null && keys.contains((String) m.get("apiKey"));
    }

    private static Map<String, Object> find(String uid, int id) {
        for (Map<String, Object> m : saved) {
            if (eq(m.get("id"), id) && uid.equals(m.get("uid"))) return m;
        }
        return null;
    }

    private static Map<String, Object> company(String code) {
        for (Map<String, Object> c : companies) {
            if (code.equals(c.get("code"))) return c;
        }
        throw new IllegalArgumentException("no vendor " + code);
    }

    /** The device is one of the user's instances on the manage stand-in. */
    private static boolean owns(String uid, int deviceId) {
        synchronized (ManageStandIn.class) {
            return ManageStandIn.owned(uid, deviceId) != null;
        }
    }

    private static String uid(StandInServer.Call call) {
        String uid = call.header("X-Uid");
        String token = call.header("X-Token");
        return uid == null || uid.isEmpty() || token == null || token.isEmpty() || !AppService.knows(call) ? null : uid;
    }

    private static int intParam(StandInServer.Call call, String name) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int intOf(JsonObject b, String name) {
        JsonElement e = b.get(name);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static String str(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static boolean eq(Object value, int n) {
        return value instanceof Number && ((Number) value).intValue() == n;
    }
}

package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the server that commands the cloud instances of the manage tab (the app's
 * manage.ManageService): each user's instances (rename, restart, reset), the IM channel list and
 * each device's IM bindings. Plain and in memory; a test or a run seeds it through the static
 * methods. Instances belong to the uid the app sends in X-Uid, with a session AppService knows.
 */
public final class ManageStandIn {
    /** Restart and reset show as running for this long, then the instance is ready again. */
    static final long BUSY_MILLIS = 30_000L;
    static final int READY = 2, RESETTING = 3, RESTARTING = 4;

    /** One cloud instance. */
    public static final class Instance {
        public int id;
        public int deviceId;
        public String uid;
        public String alias;
        public int status = READY;
        public int cardType = 1;
        public String startTime;
        public String endTime;
        long busyUntil;
        int busyStatus;

        int status() {
            if (busyUntil != 0 && System.currentTimeMillis() >= busyUntil) {
                busyUntil = 0;
                status = READY;
            }
            return busyUntil != 0 ? busyStatus : status;
        }
    }

    /** One IM channel a device can be bound to. */
    public static final class Channel {
        public int id;
        public String name;
        public String code;
        public String icon = "";
        public int bindType;
        public String officialUrl;
        public List<String> imParams = new ArrayList<>();
    }

    /** One binding of a device to an IM channel. */
    public static final class Binding {
        public int id;
        public int deviceId;
        public int imId;
        public String uid;
        public String createTime;
        public Map<String, String> params = new LinkedHashMap<>();
    }

    static final List<Instance> instances = new ArrayList<>();
    static final List<Channel> channels = new ArrayList<>();
    static final List<Binding> bindings = new ArrayList<>();
    /** Issued QR codes: code -> {deviceId, imId}. */
    static final Map<String, int[]> qrCodes = new LinkedHashMap<>();
    static int nextId = 1;

    private ManageStandIn() {
    }

    static void register(StandInServer s) {
        synchronized (ManageStandIn.class) {
            instances.clear();
            channels.clear();
            bindings.clear();
            qrCodes.clear();
            nextId = 1;
        }
        s.on("GET", "api/rest/claw/instance/list", c -> withUser(c, uid -> page(c, instancesOf(uid))));
        s.on("POST", "api/rest/claw/instance/edit", c -> withUser(c, uid -> {
            String alias = c.param("alias");
            if (alias == null || alias.trim().isEmpty()) return StandInServer.fail(400, "名称不能为空");
            if (alias.length() > 16) return StandInServer.fail(400, "名称不能超过16个字符");
            return forDevices(c, uid, i -> i.alias = alias);
        }));
        s.on("POST", "api/rest/claw/instance/restart", c -> withUser(c, uid -> forDevices(c, uid, i -> busy(i, RESTARTING))));
        s.on("POST", "api/rest/claw/instance/reset", c -> withUser(c, uid -> forDevices(c, uid, i -> {
            busy(i, RESETTING);
            bindings.removeIf(b -> b.deviceId == i.deviceId);
        })));
        s.on("GET", "api/rest/claw/im/config/list", c -> withUser(c, uid -> {
            List<Object> list = new ArrayList<>();
            for (Channel ch : channels) list.add(channelJson(ch));
            return StandInServer.ok(list);
        }));
        s.on("GET", "api/rest/claw/im/my/list", c -> withUser(c, uid -> {
            Instance i = owned(uid, intParam(c, "deviceId"));
            if (i == null) return StandInServer.fail(404, "设备不存在");
            List<Object> list = new ArrayList<>();
            for (Binding b : bindings) if (b.deviceId == i.deviceId) list.add(bindingJson(b));
            return page(c, list);
        }));
        s.on("POST", "api/rest/claw/im/qrcode", c -> withUser(c, uid -> {
            Instance i = owned(uid, intParam(c, "deviceId"));
            Channel ch = channel(intParam(c, "imId"));
            if (i == null) return StandInServer.fail(404, "设备不存在");
            if (ch == null || (ch.bindType != 1 && ch.bindType != 3)) return StandInServer.fail(400, "该渠道不支持扫码绑定");
            String code = "ldclaw-bind:" + i.deviceId + ":" + ch.id + ":" + (nextId++);
            qrCodes.put(code, new int[]{i.deviceId, ch.id});
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("qrcode", code);
            return StandInServer.ok(data);
        }));
        s.on("POST", "api/rest/claw/im/bind", c -> withUser(c, uid -> {
            Instance i = owned(uid, intParam(c, "deviceId"));
            Channel ch = channel(intParam(c, "imId"));
            if (i == null) return StandInServer.fail(404, "设备不存在");
            if (ch == null || (ch.bindType != 2 && ch.bindType != 3)) return StandInServer.fail(400, "该渠道不支持参数绑定");
            JsonElement p = c.json().get("params");
            JsonObject params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
            Map<String, String> values = new LinkedHashMap<>();
            for (String label : ch.imParams) {
                JsonElement v = params.get(label);
                String value = v == null || v.isJsonNull() ? "" : v.getAsString().trim();
                if (value.isEmpty()) return StandInServer.fail(400, "请输入" + label);
                values.put(label, value);
            }
            bind(uid, i.deviceId, ch.id).params.putAll(values);
            return StandInServer.ok(null);
        }));
        s.on("POST", "api/rest/claw/im/unbind", c -> withUser(c, uid -> {
            int id = intParam(c, "id");
            boolean removed = bindings.removeIf(b -> b.id == id && owned(uid, b.deviceId) != null);
            return removed ? StandInServer.ok(null) : StandInServer.fail(404, "绑定不存在");
        }));
    }

    // ---- what tests and runs call ----

    /** Gives a user an instance; endTime as "yyyy-MM-dd HH:mm:ss". Returns it for further changes. */
    public static synchronized Instance giveInstance(String uid, int deviceId, String alias, String endTime) {
        Instance i = new Instance();
        i.id = nextId++;
        i.deviceId = deviceId;
        i.uid = uid;
        i.alias = alias;
        i.startTime = format(new Date());
        i.endTime = endTime;
        instances.add(i);
        return i;
    }

    /** Adds an IM channel: bind type 1 QR code, 2 parameters, 3 both. */
    public static synchronized Channel addChannel(int id, String name, int bindType, String officialUrl, String... params) {
        Channel ch = new Channel();
        ch.id = id;
        ch.name = name;
        ch.code = name.toLowerCase(Locale.ROOT);
        ch.bindType = bindType;
        ch.officialUrl = officialUrl;
        ch.imParams.addAll(List.of(params));
        channels.add(ch);
        return ch;
    }

    /** Gives a user's device a binding to an IM channel, as if bound earlier. */
    public static synchronized Binding giveBinding(String uid, int deviceId, int imId) {
        return bind(uid, deviceId, imId);
    }

    /** What the IM app does when the user scans a code the stand-in issued: binds that device. */
    public static synchronized boolean scan(String code) {
        int[] target = qrCodes.remove(code);
        if (target == null) return false;
        Instance i = null;
        for (Instance x : instances) if (x.deviceId == target[0]) i = x;
        bind(i == null ? "" : i.uid, target[0], target[1]);
        return true;
    }

    /** A device id no instance has yet. */
    static synchronized int newDeviceId() {
        int max = 0;
        for (Instance i : instances) max = Math.max(max, i.deviceId);
        return max + 1;
    }

    public static synchronized Instance instance(int deviceId) {
        for (Instance i : instances) if (i.deviceId == deviceId) return i;
        return null;
    }

    public static synchronized List<Binding> bindingsOf(int deviceId) {
        List<Binding> list = new ArrayList<>();
        for (Binding b : bindings) if (b.deviceId == deviceId) list.add(b);
        return list;
    }

    public static synchronized List<String> issuedQrCodes() {
        return new ArrayList<>(qrCodes.keySet());
    }

    // ---- helpers ----

    interface UserCall {
        Object handle(String uid) throws Exception;
    }

    interface Change {
        void apply(Instance i);
    }

    static Object withUser(StandInServer.Call c, UserCall body) throws Exception {
        String uid = c.header("X-Uid");
        String token = c.header("X-Token");
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) return StandInServer.fail(401, "请先登录");
        if (!AppService.knows(c)) return StandInServer.fail(AppService.TOKEN_EXPIRE, "登录已失效，请重新登录");
        synchronized (ManageStandIn.class) {
            return body.handle(uid);
        }
    }

    static List<Object> instancesOf(String uid) {
        List<Object> list = new ArrayList<>();
        for (Instance i : instances) if (i.uid.equals(uid)) list.add(instanceJson(i));
        return list;
    }

    static Instance owned(String uid, int deviceId) {
        for (Instance i : instances) if (i.deviceId == deviceId && i.uid.equals(uid)) return i;
        return null;
    }

    static Channel channel(int id) {
        for (Channel ch : channels) if (ch.id == id) return ch;
        return null;
    }

    /** Applies a change to every device named in the body's deviceIds, all of which the user must own. */
    static Object forDevices(StandInServer.Call c, String uid, Change change) {
        JsonElement ids = c.json().get("deviceIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) return StandInServer.fail(400, "缺少设备");
        List<Instance> targets = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            Instance i = owned(uid, e.getAsInt());
            if (i == null) return StandInServer.fail(404, "设备不存在");
            targets.add(i);
        }
        for (Instance i : targets) change.apply(i);
        return StandInServer.ok(null);
    }

    static void busy(Instance i, int status) {
        i.busyStatus = status;
        i.busyUntil = System.currentTimeMillis() + BUSY_MILLIS;
    }

    static Binding bind(String uid, int deviceId, int imId) {
        for (Binding b : bindings) if (b.deviceId == deviceId && b.imId == imId) return b;
        Binding b = new Binding();
        b.id = nextId++;
        b.deviceId = deviceId;
        b.imId = imId;
        b.uid = uid;
        b.createTime = format(new Date());
        bindings.add(b);
        return b;
    }

    static int intParam(StandInServer.Call c, String name) {
        String v = c.param(name);
        try {
            return v == null ? -1 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static Map<String, Object> page(StandInServer.Call c, List<Object> all) {
        int current = Math.max(1, intParam(c, "current"));
        int size = intParam(c, "size");
        if (size <= 0) size = 10;
        int from = Math.min(all.size(), (current - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current", current);
        data.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        data.put("size", size);
        data.put("total", all.size());
        return StandInServer.ok(data);
    }

    static Map<String, Object> instanceJson(Instance i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("alias", i.alias);
        m.put("cardType", i.cardType);
        m.put("deviceId", i.deviceId);
        m.put("deviceStatus", i.status());
        m.put("endTime", i.endTime);
        m.put("id", i.id);
        m.put("note", "");
        m.put("orderId", 0);
        m.put("phoneId", "");
        m.put("remainTime", "");
        m.put("startTime", i.startTime);
        m.put("uid", i.uid);
        m.put("updateTime", format(new Date()));
        m.put("useStatus", 1);
        return m;
    }

    static Map<String, Object> channelJson(Channel ch) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bindType", ch.bindType);
        m.put("code", ch.code);
        m.put("icon", ch.icon);
        m.put("id", ch.id);
        m.put("name", ch.name);
        m.put("status", 1);
        m.put("officialUrl", ch.officialUrl);
        m.put("imParams", ch.imParams);
        return m;
    }

    static Map<String, Object> bindingJson(Binding b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bindStatus", 1);
        m.put("createTime", b.createTime);
        m.put("deviceId", b.deviceId);
        m.put("id", b.id);
        m.put("imId", b.imId);
        m.put("isDefault", 0);
        m.put("status", 1);
        m.put("uid", b.uid);
        return m;
    }

    static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(d);
    }
}

package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server's create-tab calls (the real server can't be had): the price list
 * and placing an order. Orders are kept per user (X-Uid, with a session AppService knows); a user
 * with an unpaid order gets code 2103 on the next purchase. An order becomes paid only when its
 * bill is paid (see BillingService).
 */
public final class CreateStandIn {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int CANCELLED = 2;

    /** One plan of the price list (price in fen, duration in hours). */
    public static final class Plan {
        public int id;
        public String name;
        public String description = "";
        public int price;
        public int originalPrice;
        public int duration;
        public int priceType;
        public int cardType;
        public int minNum = 1;
        public int extraNum;
        public int autopay;
        public int sort;
        public int status = 1;
        public String note = "";
    }

    /** One order as the server keeps it. */
    public static final class Order {
        public int id;
        public String uid;
        public int orderType;
        public Integer deviceId;
        public Plan plan;
        public int num;
        public int payAmount;
        public int status = UNPAID;
        public String ctime;
    }

    private static final List<Plan> plans = new ArrayList<>();
    private static final Map<Integer, Order> orders = new LinkedHashMap<>();
    private static int nextOrderId = 1001;

    private CreateStandIn() {
    }

    static void register(StandInServer s) {
        plans.clear();
        orders.clear();
        nextOrderId = 1001;
        s.on("GET", "api/rest/claw/price/list", call -> {
            int priceType = Integer.parseInt(orDefault(call.param("priceType"), "0"));
            List<Map<String, Object>> records = new ArrayList<>();
            for (Plan p : plans) {
                if (p.priceType == priceType) records.add(planJson(p));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("current", 1);
            page.put("records", records);
            page.put("size", records.size());
            page.put("total", records.size());
            return StandInServer.ok(page);
        });
        s.on("POST", "api/rest/claw/order/buy", call -> {
            String uid = call.header("X-Uid");
            if (isBlank(uid) || isBlank(call.header("X-Token"))) return StandInServer.fail(401, "请先登录");
            if (!AppService.knows(call)) return StandInServer.fail(AppService.TOKEN_EXPIRE, "登录已失效，请重新登录");
            Plan plan = plan(Integer.parseInt(orDefault(call.param("priceId"), "-1")));
            int num = Integer.parseInt(orDefault(call.param("num"), "0"));
            if (plan == null) return StandInServer.fail(2101, "套餐不存在");
            if (num < plan.minNum) return StandInServer.fail(2102, "购买数量不正确");
            if (hasUnpaid(uid)) return StandInServer.fail(2103, "上一笔订单未结束");
            return StandInServer.ok(orderJson(newOrder(uid, 0, null, plan, num)));
        });
        s.on("POST", "api/rest/claw/instance/renew", call -> {
            String uid = call.header("X-Uid");
            if (isBlank(uid) || isBlank(call.header("X-Token"))) return StandInServer.fail(401, "请先登录");
            if (!AppService.knows(call)) return StandInServer.fail(AppService.TOKEN_EXPIRE, "登录已失效，请重新登录");
            Plan plan = plan(Integer.parseInt(orDefault(call.param("priceId"), "-1")));
            com.google.gson.JsonArray ids = call.json().getAsJsonArray("deviceIds");
            ManageStandIn.Instance device = ids == null || ids.size() != 1 ? null : ManageStandIn.instance(ids.get(0).getAsInt());
            if (plan == null) return StandInServer.fail(2101, "套餐不存在");
            if (device == null || !uid.equals(device.uid)) return StandInServer.fail(2104, "实例不存在");
            if (plan.cardType != device.cardType) return StandInServer.fail(2101, "套餐不适用于该实例");
            if (hasUnpaid(uid)) return StandInServer.fail(2103, "上一笔订单未结束");
            return StandInServer.ok(orderJson(newOrder(uid, 1, device.deviceId, plan, 1)));
        });
    }

    /**
     * A paid order takes effect: a purchase gives the buyer num new instances of the plan (each with
     * a new device id, ending the plan's duration from now); a renewal extends its instance's end
     * time by the plan's duration.
     */
    static void paid(Order o) {
        o.status = PAID;
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (int n = 0; o.orderType == 0 && n < o.num; n++) {
            String end = java.time.LocalDateTime.now().plusHours(o.plan.duration).format(f);
            ManageStandIn.giveInstance(o.uid, ManageStandIn.newDeviceId(), o.plan.name, end).cardType = o.plan.cardType;
        }
        ManageStandIn.Instance device = o.orderType == 1 ? ManageStandIn.instance(o.deviceId) : null;
        if (device == null) return;
        java.time.LocalDateTime end = java.time.LocalDateTime.parse(device.endTime, f);
        device.endTime = end.plusHours((long) o.plan.duration * o.num).format(f);
    }

    /** Test seeding: a plan of the price list. */
    public static Plan addPlan(int id, String name, int price, int durationHours, int priceType) {
        Plan p = new Plan();
        p.id = id;
        p.name = name;
        p.price = p.originalPrice = price;
        p.duration = durationHours;
        p.priceType = priceType;
        plans.add(p);
        return p;
    }

    public static Plan plan(int id) {
        for (Plan p : plans) {
            if (p.id == id) return p;
        }
        return null;
    }

    public static List<Plan> plans() {
        return plans;
    }

    public static Map<Integer, Order> orders() {
        return orders;
    }

    public static Order order(String id) {
        try {
            return orders.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean hasUnpaid(String uid) {
        for (Order o : orders.values()) {
            if (o.uid.equals(uid) && o.status == UNPAID) return true;
        }
        return false;
    }

    /** A new unpaid order (orderType 0 = purchase, 1 = renewal of deviceId). */
    public static Order newOrder(String uid, int orderType, Integer deviceId, Plan plan, int num) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.uid = uid;
        o.orderType = orderType;
        o.deviceId = deviceId;
        o.plan = plan;
        o.num = num;
        o.payAmount = plan.price * num;
        o.ctime = ManageStandIn.format(new java.util.Date());
        orders.put(o.id, o);
        return o;
    }

    static Map<String, Object> planJson(Plan p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("autopay", p.autopay);
        m.put("description", p.description);
        m.put("duration", p.duration);
        m.put("extraNum", p.extraNum);
        m.put("id", p.id);
        m.put("minNum", p.minNum);
        m.put("name", p.name);
        m.put("originalPrice", p.originalPrice);
        m.put("price", p.price);
        m.put("priceType", p.priceType);
        m.put("sort", p.sort);
        m.put("status", p.status);
        m.put("note", p.note);
        m.put("cardType", p.cardType);
        return m;
    }

    static Map<String, Object> orderJson(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("autopay", o.plan.autopay);
        m.put("cardType", o.plan.cardType);
        m.put("ctime", o.ctime);
        m.put("deviceNum", o.num);
        m.put("duration", o.plan.duration);
        m.put("id", o.id);
        m.put("num", o.num);
        m.put("payAmount", o.payAmount);
        m.put("payType", 0);
        m.put("priceId", o.plan.id);
        m.put("priceName", o.plan.name);
        m.put("priceType", o.plan.priceType);
        m.put("uid", o.uid);
        m.put("unitPrice", o.plan.price);
        m.put("status", o.status);
        m.put("orderType", o.orderType);
        m.put("deviceId", o.deviceId);
        return m;
    }

    static String orDefault(String value, String fallback) {
        return isBlank(value) ? fallback : value;
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}

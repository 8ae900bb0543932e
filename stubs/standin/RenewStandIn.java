package standin;

import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the app server's renewal call (ManageService.renewClawInstance; the real server
 * can't be had). A renewal is an order of CreateStandIn (orderType 1, for one of the user's
 * devices), so the user's unfinished orders block it with code 2103 as they block a purchase, and
 * it is paid through BillingService like any order. The plans are CreateStandIn's price list.
 * When its bill is paid (only a test's call marks it), the device's end time in ManageStandIn
 * moves on by the plan's duration.
 */
public final class RenewStandIn {
    static final int RENEWAL = 1;

    private RenewStandIn() {
    }

    static void register(StandInServer s) {
        s.on("POST", "api/rest/claw/instance/renew", c -> ManageStandIn.withUser(c, uid -> {
            CreateStandIn.Plan plan = CreateStandIn.plan(ManageStandIn.intParam(c, "priceId"));
            if (plan == null) return StandInServer.fail(2101, "套餐不存在");
            JsonElement ids = c.json().get("deviceIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() != 1) return StandInServer.fail(400, "缺少设备");
            ManageStandIn.Instance device = ManageStandIn.owned(uid, ids.getAsJsonArray().get(0).getAsInt());
            if (device == null) return StandInServer.fail(404, "设备不存在");
            if (device.cardType != plan.cardType) return StandInServer.fail(400, "套餐不适用于该实例");
            if (CreateStandIn.hasUnpaid(uid)) return StandInServer.fail(2103, "上一笔订单未结束");
            return StandInServer.ok(CreateStandIn.orderJson(CreateStandIn.newOrder(uid, RENEWAL, device.deviceId, plan, 1)));
        }));
    }

    /** A paid order: a renewal extends its device from its end time (or from now, when it has run out). */
    static void paid(CreateStandIn.Order order) {
        if (order.orderType != RENEWAL || order.deviceId == null) return;
        synchronized (ManageStandIn.class) {
            ManageStandIn.Instance device = ManageStandIn.instance(order.deviceId);
            if (device == null) return;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            long from = System.currentTimeMillis();
            try {
                from = Math.max(from, format.parse(device.endTime).getTime());
            } catch (ParseException | NullPointerException e) {
                // no end time yet: the renewal runs from now
            }
            device.endTime = format.format(new Date(from + order.plan.duration * 3_600_000L));
        }
    }
}

package standin;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app server's Mine-tab calls (the real server can't be had): a user's orders,
 * page by page (newest first), cancelling an unpaid order, and cancelling the account. The orders
 * are the ones CreateStandIn keeps from purchases and renewals; a cancelled account's uid is
 * refused from then on.
 */
public final class MineStandIn {
    private static final Set<String> cancelledAccounts = new LinkedHashSet<>();

    private MineStandIn() {
    }

    static void register(StandInServer s) {
        cancelledAccounts.clear();
        s.on("GET", "api/rest/claw/order/page", call -> {
            String uid = user(call);
            if (uid == null) return StandInServer.fail(AppService.TOKEN_EXPIRE, "登录已失效，请重新登录");
            int current = Math.max(1, Integer.parseInt(CreateStandIn.orDefault(call.param("current"), "1")));
            int size = Math.max(1, Integer.parseInt(CreateStandIn.orDefault(call.param("size"), "20")));
            List<CreateStandIn.Order> mine = ordersOf(uid);
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = (current - 1) * size; i < Math.min(mine.size(), current * size); i++) {
                records.add(CreateStandIn.orderJson(mine.get(i)));
            }
            return StandInServer.ok(Map.of("current", current, "size", size, "total", mine.size(), "records", records));
        });
        s.on("POST", "api/rest/claw/order/cancel", call -> {
            String uid = user(call);
            if (uid == null) return StandInServer.fail(AppService.TOKEN_EXPIRE, "登录已失效，请重新登录");
            CreateStandIn.Order order = CreateStandIn.order(call.param("orderId"));
            if (order == null || !order.uid.equals(uid)) return StandInServer.fail(2201, "订单不存在");
            if (order.status != CreateStandIn.UNPAID) return StandInServer.fail(2202, "订单不可取消");
            order.status = CreateStandIn.CANCELLED;
            return StandInServer.ok(null);
        });
        s.on("POST", "api/rest/claw/user/cancel", call -> {
            String uid = user(call);
            if (uid == null) return StandInServer.fail(AppService.TOKEN_EXPIRE, "登录已失效，请重新登录");
            cancelledAccounts.add(uid);
            AccountService.removeUser(uid);
            return StandInServer.ok(null);
        });
    }

    /**
     * The caller's uid, or null when it sent no session the server knows (AppService) or its
     * account was cancelled.
     */
    private static String user(StandInServer.Call call) {
        String uid = call.header("X-Uid");
        if (CreateStandIn.isBlank(uid) || !AppService.knows(call)) return null;
        return cancelledAccounts.contains(uid) ? null : uid;
    }

    /** A user's orders, newest first. */
    private static List<CreateStandIn.Order> ordersOf(String uid) {
        List<CreateStandIn.Order> mine = new ArrayList<>();
        for (CreateStandIn.Order o : CreateStandIn.orders().values()) {
            if (o.uid.equals(uid)) mine.add(0, o);
        }
        return mine;
    }

    /** Whether the account of this uid was cancelled. */
    public static boolean isCancelled(String uid) {
        return cancelledAccounts.contains(uid);
    }
}

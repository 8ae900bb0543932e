package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the billing server (it can't be had): creates bills for app orders, answers the
 * Alipay and WeChat prepay requests (WeChat: the URL of a local H5 pay page) and the pay-result
 * query. A bill is unpaid unless a test calls {@link #markPaid(String)}; nothing else pays it.
 */
public final class BillingService {
    /** One bill. */
    public static final class Bill {
        public String billNo;
        public String orderNo;
        public String userId;
        public String amount;
        public String payMethod;
        public boolean paid;
    }

    private static final Map<String, Bill> bills = new LinkedHashMap<>();
    private static int nextBill = 1;

    private BillingService() {
    }

    static void register(StandInServer s) {
        bills.clear();
        nextBill = 1;
        s.on("POST", "pay/bill/create", call -> {
            Map<String, String> p = form(call.body);
            Map<String, Object> reply = new LinkedHashMap<>();
            CreateStandIn.Order order = CreateStandIn.order(p.get("orderNo"));
            String refusal = !signed(p) ? "sign error"
                    : order == null || !order.uid.equals(p.get("userId")) ? "order not found"
                    : order.status != CreateStandIn.UNPAID ? "order closed"
                    : !String.valueOf(order.payAmount).equals(p.get("amount")) ? "amount mismatch" : null;
            if (refusal != null) {
                reply.put("state", 1);
                reply.put("message", refusal);
                return reply;
            }
            Bill bill = new Bill();
            bill.billNo = "B" + (100000 + nextBill++);
            bill.orderNo = p.get("orderNo");
            bill.userId = p.get("userId");
            bill.amount = p.get("amount");
            bill.payMethod = p.get("payMethod");
            bills.put(bill.billNo, bill);
            reply.put("state", 0);
            reply.put("billNo", bill.billNo);
            return reply;
        });
        s.on("POST", "pay/alipay/prepay", call -> prepay(s, form(call.body), "ALIPAY"));
        s.on("POST", "pay/wechat/prepay", call -> prepay(s, form(call.body), "WECHAT"));
        s.on("GET", "pay/wechat/h5", call -> {
            Bill bill = bills.get(call.param("billNo"));
            String page = bill == null || !s.url().equals(call.header("Referer"))
                    ? "<html><body>商家参数格式有误</body></html>"
                    : "<html><body><a id=\"pay\" href=\"weixin://wap/pay?prepayid=" + bill.billNo
                    + "\">打开微信支付 ￥" + new java.math.BigDecimal(bill.amount).movePointLeft(2) + "</a></body></html>";
            return StandInServer.raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
        s.on("POST", "pay/bill/query", call -> {
            Bill bill = bills.get(form(call.body).get("billNo"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("state", bill == null ? 1 : 0);
            reply.put("billNo", bill == null ? null : bill.billNo);
            reply.put("paid", bill != null && bill.paid);
            return reply;
        });
    }

    private static Object prepay(StandInServer s, Map<String, String> p, String method) {
        Bill bill = bills.get(p.get("billNo"));
        String xml;
        if (!signed(p) || bill == null || !method.equals(bill.payMethod)) {
            xml = "<xml><code>1</code><message>bill not found</message><payInfo></payInfo><referer></referer></xml>";
        } else if (method.equals("WECHAT")) {
            xml = "<xml><code>0</code><message>ok</message><payInfo>" + s.url() + "pay/wechat/h5?billNo=" + bill.billNo
                    + "</payInfo><referer>" + s.url() + "</referer></xml>";
        } else {
            xml = "<xml><code>0</code><message>ok</message><payInfo>app_id=standin&amp;out_trade_no=" + bill.billNo
                    + "&amp;total_amount=" + bill.amount + "</payInfo><referer></referer></xml>";
        }
        return StandInServer.raw(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** Test only: the bill is paid, and with it its order. */
    public static void markPaid(String billNo) {
        Bill bill = bills.get(billNo);
        if (bill == null) throw new IllegalArgumentException("no bill " + billNo);
        bill.paid = true;
        CreateStandIn.Order order = CreateStandIn.order(bill.orderNo);
        if (order != null) CreateStandIn.paid(order);
    }

    public static Map<String, Bill> bills() {
        return bills;
    }

    /** The newest bill, or null. */
    public static Bill lastBill() {
        Bill last = null;
        for (Bill b : bills.values()) last = b;
        return last;
    }

    /** The app's "k=v&k=v" body (values not encoded). */
    private static Map<String, String> form(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return m;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return m;
    }

    /** The sign is the MD5 of the other fields joined as "k=v&..." in the order sent. */
    private static boolean signed(Map<String, String> p) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equals(p.get("sign"));
        } catch (Exception e) {
            return false;
        }
    }
}

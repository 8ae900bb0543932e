package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's web hosts (the *.example pages: agreements, the paid service agreement, news) and its file host (the
 * update APK, the support QR image): files kept in memory and served by GET at their path.
 */
public final class WebService {
    private static final Map<String, StandInServer.Reply> FILES = new ConcurrentHashMap<>();
    private static StandInServer server;

    private WebService() {
    }

    static void register(StandInServer s) {
        FILES.clear();
        server = s;
        page("xieyi/user_agreement.html", "用户协议");
        page("xieyi/privacy_policy.html", "隐私政策");
        page("xieyi/paid_service_agreement.html", "付费服务协议");
        page("web/news", "资讯");
        put("files/qrcode.png", "image/png", png());
    }

    /** Serves bytes at a path (without the leading "/"), replacing what was there. */
    public static void put(String path, String contentType, byte[] bytes) {
        FILES.put(path, StandInServer.raw(200, contentType, bytes));
        server.on("GET", path, call -> serve(call.path));
    }

    private static Object serve(String path) {
        StandInServer.Reply reply = FILES.get(path);
        return reply != null ? reply : StandInServer.raw(404, "text/plain", new byte[0]);
    }

    /** A page that offers the calls a page can make on the app's JavaScript bridges. */
    private static void page(String path, String title) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1>"
                + "<p><button onclick=\"androidBridge.goBack()\">goBack</button></p>"
                + "<p><button onclick=\"androidSdk.payComplete()\">payComplete</button></p>"
                + "</body></html>";
        put(path, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] png() {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, (x + y) % 2 == 0 ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}

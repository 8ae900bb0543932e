package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers (app API, account, billing), which can't be had here: one small
 * in-memory HTTP server on 127.0.0.1 and a free port. Each service registers its own handlers
 * (see the *Service classes beside this one); the state they keep is what they were told.
 * Answers use the envelope {code, msg, data} the app reads (code 0 = success).
 * start() sets the system property {@link #PROPERTY} to this server's URL, which points every
 * server address the app holds at it.
 */
public final class StandInServer {
    /** The one setting: the base URL (ending in "/") that replaces every server address. */
    public static final String PROPERTY = "ldclaw.server";

    private static StandInServer current;
    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    final Gson gson = new Gson();

    /** One handler answers one method and path ("POST api/x"); its return value is the reply. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A received request. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;
        private JsonObject json;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().substring(1);
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) parseForm(body);
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The JSON body as an object (empty when the body is not a JSON object). */
        public JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(body);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** A named value from the query, the form body or the JSON body, in that order. */
        public String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** A reply: an envelope, or raw bytes. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;

        Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static Map<String, Object> ok(Object data) {
        return envelope(0, "success", data);
    }

    public static Map<String, Object> fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    public static Reply raw(int status, String contentType, byte[] bytes) {
        return new Reply(status, contentType, bytes);
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::dispatch);
    }

    /** Starts a new stand-in with every service, and points the app at it. */
    public static synchronized StandInServer start() {
        if (current != null) current.stop();
        try {
            current = new StandInServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // each service registers its handlers here
        AppService.register(current);
        ManageStandIn.register(current);
        ModelStandIn.register(current);
        WebService.register(current);
        CreateStandIn.register(current);
        BillingService.register(current);
        AccountService.register(current);
        MineStandIn.register(current);
        current.http.start();
        System.setProperty(PROPERTY, current.url());
        return current;
    }

    public static StandInServer current() {
        return current;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a handler for a method and path (the path without its leading "/"). */
    public void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            Handler handler = routes.get(call.method + " " + call.path);
            if (handler == null) {
                reply = raw(404, "text/plain", ("no route " + call.method + " " + call.path).getBytes(StandardCharsets.UTF_8));
            } else {
                Object answer = handler.handle(call);
                reply = answer instanceof Reply ? (Reply) answer
                        : raw(200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            reply = raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }
}

/*
 * Stand-in for the SDK's sign-in and order backend, which can't be reached here: a JDK HttpServer on
 * 127.0.0.1 that answers the five paths RequestHelper posts to, computing each answer from the
 * request's params. Tests and the example start it in-process.
 */
package com.brireren.sdk.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendStub {
    /** The channel's name, sent as sdk_flag. */
    public static final String SDK_FLAG = "jiaozi";
    private static final Map<String, String> games = new HashMap<>();
    private static final Map<String, String> users = new HashMap<>();
    private static final Map<String, String> behaviors = new HashMap<>();
    private static HttpServer server;
    private static int port;
    private static int orders;

    /** Starts the backend unless it runs (on its earlier port after a stop) and gives its address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", BackendStub::handle);
            server.start();
            port = server.getAddress().getPort();
        }
        return "http://127.0.0.1:" + port;
    }

    /** Stops the backend, as a backend that is down. */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    /** The sign that login gives: MD5 over user_id and timestamp. */
    public static String sign(String userId, String timestamp) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest((userId + timestamp).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String answer;
        try {
            answer = new JSONObject().put("code", 0).put("msg", "ok").put("data", answer(exchange.getRequestURI().getPath(), params)).toString();
        } catch (Exception e) {
            answer = "{\"code\": 1, \"msg\": " + JSONObject.quote(e.getMessage()) + "}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized JSONObject answer(String path, Map<String, String> p) throws Exception {
        String packageId = require(p, "package_id");
        if (path.equals("/publishv1/init")) {
            String token = UUID.randomUUID().toString();
            games.put(token, packageId);
            return new JSONObject().put("token", token).put("sdk_flag", SDK_FLAG)
                    .put("ad_params", new JSONObject().put("pmxxq_android_id", "ad-" + packageId));
        }
        if (!packageId.equals(games.get(p.get("token")))) {
            throw new IllegalArgumentException("token 无效，请重新初始化");
        }
        switch (path) {
            case "/publishv1/login":
                String sdkUserId = require(p, "sdk_userid");
                require(p, "sdk_token");
                String userId = users.computeIfAbsent(sdkUserId, k -> String.valueOf(10000 + users.size()));
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                return new JSONObject().put("user_id", userId).put("sdk_flag", SDK_FLAG).put("timestamp", timestamp)
                        .put("sign", sign(userId, timestamp)).put("user_name", "xm" + userId)
                        .put("password", UUID.randomUUID().toString().substring(0, 8));
            case "/publishv1/payinit":
                if (Integer.parseInt(require(p, "money")) <= 0) {
                    throw new IllegalArgumentException("money 必须大于 0");
                }
                return new JSONObject().put("order_id", "XM" + packageId + "-" + (++orders))
                        .put("callback_url", "http://127.0.0.1:" + port + "/publishv1/notify");
            case "/common/game/platforminfo":
                return new JSONObject().put("package_id", packageId).put("sdk_flag", SDK_FLAG);
            case "/common/role/behavior":
                behaviors.put(p.get("token"), require(p, "behavior"));
                return new JSONObject().put("behavior", behaviors.get(p.get("token")));
            default:
                throw new IllegalArgumentException("未知接口：" + path);
        }
    }

    private static String require(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("缺少参数：" + key);
        }
        return value;
    }
}

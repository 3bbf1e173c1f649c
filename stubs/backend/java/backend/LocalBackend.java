/*
 * Stand-in for the app's backend server (see README: stubs/), on 127.0.0.1 at the port that the
 * manifest's BASE_URL_KEY names. Every answer is worked out from the request:
 *   POST /config    the ad config of ad_config.json (or configFile) for the request's app,
 *                   channel and package, with tr = upper-case MD5(package + app id + channel +
 *                   turn) and the network keys (abk, maxSdkKey) AES-encrypted with the key the
 *                   app decrypts them with;
 *   POST /turn      the attribution answer: turn 1 for an attributed install, 0 for an organic one;
 *   POST /binduser  the user bound to the request's device (new on the first bind);
 *   POST /report, POST /sensors   ad event reports and analytics events, stored and listed by
 *                   GET /report and GET /sensors;
 *   any method /game/...          the game's own requests, echoed back.
 * A body that is not JSON or lacks a field gets status 1; an unknown path gets HTTP 404.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalBackend {
    public static final Path DIR = Paths.get("stubs", "backend");
    public final JsonArray reports = new JsonArray();
    public final JsonArray sensors = new JsonArray();
    /** The ad config answered by POST /config; only test code points it at another file. */
    public Path configFile = DIR.resolve("ad_config.json");
    private final Map<String, JsonObject> users = new HashMap<>();
    private HttpServer server;

    /** The port of the manifest's BASE_URL_KEY (Base64 of the backend URL). */
    public static int manifestPort() throws IOException {
        String manifest = new String(Files.readAllBytes(Paths.get("src", "main", "AndroidManifest.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("android:name=\"BASE_URL_KEY\"\\s+android:value=\"([^\"]+)\"").matcher(manifest);
        if (!m.find()) {
            throw new IOException("no BASE_URL_KEY in the manifest");
        }
        return URI.create(new String(Base64.getDecoder().decode(m.group(1)), StandardCharsets.UTF_8)).getPort();
    }

    public LocalBackend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", manifestPort()), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.startsWith("/game/")) {
                JsonObject echo = new JsonObject();
                echo.addProperty("method", method);
                echo.addProperty("path", path);
                echo.addProperty("query", exchange.getRequestURI().getQuery());
                echo.add("body", body.isEmpty() ? null : JsonParser.parseString(body));
                send(exchange, 200, ok(echo));
            } else if ("GET".equals(method) && path.equals("/report")) {
                send(exchange, 200, ok(reports));
            } else if ("GET".equals(method) && path.equals("/sensors")) {
                send(exchange, 200, ok(sensors));
            } else if ("POST".equals(method) && path.equals("/config")) {
                send(exchange, 200, config(json(body)));
            } else if ("POST".equals(method) && path.equals("/turn")) {
                send(exchange, 200, turn(json(body)));
            } else if ("POST".equals(method) && path.equals("/binduser")) {
                send(exchange, 200, bindUser(json(body)));
            } else if ("POST".equals(method) && path.equals("/report")) {
                reports.add(json(body));
                send(exchange, 200, ok(null));
            } else if ("POST".equals(method) && path.equals("/sensors")) {
                sensors.add(json(body));
                send(exchange, 200, ok(null));
            } else {
                send(exchange, 404, error("unknown path " + method + " " + path));
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            send(exchange, 200, error(e.getMessage()));
        }
    }

    private JsonObject config(JsonObject request) throws IOException {
        String packageName = field(request, "packagename");
        String appId = field(request, "_appid");
        String channel = field(request, "_ch");
        JsonObject answer = JsonParser.parseString(new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject model = answer.getAsJsonObject("model");
        model.addProperty("channel", channel);
        model.addProperty("tr", md5(packageName + appId + channel + model.get("turn").getAsInt()).toUpperCase());
        for (String key : new String[] {"abk", "maxSdkKey"}) {
            model.addProperty(key, encrypt(model.get(key).getAsString()));
        }
        return answer;
    }

    private JsonObject turn(JsonObject request) {
        JsonObject attribution = JsonParser.parseString(field(request, "adJustData")).getAsJsonObject();
        boolean organic = !attribution.has("network") || "organic".equalsIgnoreCase(attribution.get("network").getAsString());
        JsonObject model = new JsonObject();
        model.addProperty("turn", organic ? 0 : 1);
        model.addProperty("interval", -1);
        return ok(model);
    }

    private JsonObject bindUser(JsonObject request) {
        String device = request.has("androidId") ? request.get("androidId").getAsString() : field(request, "_imei");
        JsonObject user = users.get(device);
        boolean isNew = user == null;
        if (isNew) {
            user = new JsonObject();
            user.addProperty("id", "u" + md5(device).substring(0, 12));
            user.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            users.put(device, user);
        }
        JsonObject model = user.deepCopy();
        model.addProperty("isNewMember", isNew);
        JsonObject answer = ok(model);
        JsonObject ext = new JsonObject();
        ext.addProperty("token", md5("token" + device));
        ext.addProperty("ts", String.valueOf(System.currentTimeMillis()));
        answer.add("ext", ext);
        return answer;
    }

    private static String field(JsonObject request, String name) {
        if (!request.has(name) || request.get(name).isJsonNull() || request.get(name).getAsString().isEmpty()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return request.get(name).getAsString();
    }

    private static JsonObject json(String body) {
        JsonElement element = JsonParser.parseString(body);
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException("body is not a JSON object");
        }
        return element.getAsJsonObject();
    }

    private static JsonObject ok(JsonElement model) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("msg", "ok");
        answer.add("model", model);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("msg", message);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** AES/ECB/PKCS5 with the app's config key, as Base64 (app.ads.manager.AesUtil decrypts it). */
    static String encrypt(String value) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    app.ads.manager.AesUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String value) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        new LocalBackend().start();
        System.out.println("backend on 127.0.0.1:" + manifestPort());
    }
}

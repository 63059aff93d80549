package com.calnelor.jiagu.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.DynamicMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.proto.records.EnvInfo;
import app.proto.records.JiaguAndroid;
import proto.DeviceConfigProto;
import proto.ProtoEnvInfo;

/**
 * Stand-in for the device-risk backend, which can't be had: a loopback HTTP server for
 * msg/v1/validate, ap/a, info1, info2 and ai. It decodes each body (Base64, gunzip, then the
 * path's protobuf message or, for ai, JSON), checks YK-Sign against the one app key and secret it
 * was started with, keeps every request it accepts and answers from what it has received: validate
 * gives one token per device (by the fingerprint's security_android_id and fingerprint) and a new
 * log id per call; ap/a gives the package-scan switch of its own settings (scanEnabled,
 * scanDelayMs); info1, info2 and ai need a token it issued. A bad signature gets 401, an unknown
 * token 403, an unreadable body 400. Run alone: {@code main [port]} (default 8086, Host's port),
 * with the manifest's key and secret.
 */
public class RiskServer {
    public static final int DEFAULT_PORT = 8086;

    public volatile boolean scanEnabled = true;
    public volatile int scanDelayMs = 5000;

    private final HttpServer http;
    private final String appKey;
    private final String appSecret;
    private final Map<String, List<Object>> received = new HashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    private int nextLogId = 1;

    private RiskServer(int port, String appKey, String appSecret) throws IOException {
        this.appKey = appKey;
        this.appSecret = appSecret;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/msg/v1/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static RiskServer start(int port, String appKey, String appSecret) throws IOException {
        return new RiskServer(port, appKey, appSecret);
    }

    public static void main(String[] args) throws IOException {
        RiskServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, "hdexp-risk-key",
                "hdexp-risk-secret");
        System.out.println("risk server on " + server.url());
    }

    /** Base URL for Host, ending with '/'. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * What was accepted on a path ("validate", "ap/a", "info1", "info2", "ai"), in order: a
     * DynamicMessage of FingerAndroid, a ProtoEnvInfo, a JiaguAndroid, an EnvInfo, a JsonObject.
     */
    public synchronized List<Object> received(String path) {
        List<Object> list = received.get(path);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    public synchronized String tokenOf(String device) {
        return deviceTokens.get(device);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/msg/v1/".length());
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String sign = exchange.getRequestHeaders().getFirst("YK-Sign");
        String key = exchange.getRequestHeaders().getFirst("YK-App-Key");
        String token = exchange.getRequestHeaders().getFirst("token");
        int status = 200;
        JsonObject answer = new JsonObject();
        if (!appKey.equals(key) || sign == null || !sign.equals(ShadowInnerUtils.sign(appKey, appSecret, body))) {
            status = 401;
        } else {
            try {
                synchronized (this) {
                    status = answer(path, ShadowInnerUtils.decode(body), token, answer);
                }
            } catch (Exception e) {
                status = 400;
            }
        }
        answer.addProperty("code", status == 200 ? 0 : status);
        System.out.println("[risk server] " + path + ": " + status);
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private int answer(String path, byte[] data, String token, JsonObject answer) throws Exception {
        Object message;
        switch (path) {
            case "validate": {
                DynamicMessage finger = DynamicMessage.parseFrom(DeviceConfigProto.descriptor, data);
                String device = field(finger, "security_android_id") + "|" + field(finger, "fingerprint");
                String issued = deviceTokens.get(device);
                if (issued == null) {
                    issued = UUID.randomUUID().toString();
                    deviceTokens.put(device, issued);
                }
                answer.addProperty("token", issued);
                answer.addProperty("logId", "log-" + nextLogId++);
                message = finger;
                break;
            }
            case "ap/a": {
                message = ProtoEnvInfo.parser().parseFrom(data);
                JsonObject scan = new JsonObject();
                scan.addProperty("name", "query_all_packages");
                scan.addProperty("enabled", scanEnabled);
                scan.addProperty("delay_time", scanDelayMs);
                JsonArray list = new JsonArray();
                list.add(scan);
                answer.add("list", list);
                break;
            }
            case "info1":
                message = JiaguAndroid.PARSER.parseFrom(data);
                break;
            case "info2":
                message = EnvInfo.parser().parseFrom(data);
                break;
            case "ai":
                message = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
                break;
            default:
                return 404;
        }
        if (!path.equals("validate") && !path.equals("ap/a") && !deviceTokens.containsValue(token)) {
            return 403;
        }
        received.computeIfAbsent(path, p -> new ArrayList<>()).add(message);
        return 200;
    }

    private static String field(DynamicMessage message, String name) {
        return String.valueOf(message.getField(message.getDescriptorForType().findFieldByName(name)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

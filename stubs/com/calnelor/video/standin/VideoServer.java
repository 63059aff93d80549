package com.calnelor.video.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the short-video module's server, which can't be had: a loopback HTTP server for the
 * 18 endpoints of LiveSdkApi. It keeps its state in memory (a seeded feed, comments and replies,
 * likes, follows, barrage, reports, SMS codes and access tokens) and answers every call in the
 * envelope {code, message, now, data}: 1000 on success, 401 when the Bearer token is missing or
 * unknown, 400 for a request it can't carry out. Media URLs point at this server, which serves no
 * media. Run alone: {@code main [port]} (default 8085, HttpConstants.offlineBaseUrl's port).
 */
public class VideoServer {
    public static final int DEFAULT_PORT = 8085;
    static final int FEED_PAGE = 3;
    static final int SEGMENT_MS = 5 * 60 * 1000;

    static class User {
        long id;
        String nick;
        final Set<Long> following = new LinkedHashSet<>();
        int feedStart, feedCursor;
        String feedVideoId;
    }

    static class Video {
        long id, authorId, createTime;
        int duration, width, height;
        String title, url, cover;
        final Set<Long> likers = new LinkedHashSet<>();
    }

    static class Comment {
        long id, videoId, userId, replyId, replyToReplyId, createTime;
        String text;
        final Set<Long> likers = new LinkedHashSet<>();
    }

    private final HttpServer http;
    private final String url;
    private final Random random = new Random();
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> accounts = new HashMap<>(); // "phone:…" or "host:…" -> user id
    private final Map<String, Long> tokens = new HashMap<>();   // access token -> user id
    private final Map<String, String> smsCodes = new HashMap<>(); // phone -> code sent, until used
    private final List<Video> videos = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<JsonObject> barrages = new ArrayList<>();
    private final List<JsonObject> statuses = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private long nextId = 5000;

    private VideoServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        seed();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static VideoServer start(int port) throws IOException {
        return new VideoServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("video server on " + start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).url());
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    /** The stand-in's SMS inbox: the code last sent to phone and not yet used. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The barrages kept so far, as /app/video/dm/list answers them. */
    public synchronized List<JsonObject> barrages() {
        return new ArrayList<>(barrages);
    }

    /** The reports received so far: {objectId, type, reasonId, desc, userId}. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    private void seed() {
        long now = System.currentTimeMillis();
        String[] nicks = {"山月", "听风", "小鹿"};
        for (int i = 0; i < nicks.length; i++) {
            user(1001 + i, nicks[i]);
        }
        users.get(1001L).following.add(1002L);
        video(1, 1001, "海边日落", 25000, 720, 1280, ".mp4", now - 3600_000L * 30).likers.add(1002L);
        video(2, 1002, "城市夜景", 95000, 1280, 720, ".m3u8", now - 3600_000L * 20).likers.add(1001L);
        video(3, 1003, "山间小路", 45000, 720, 1280, ".mp4", now - 3600_000L * 10);
        video(4, 1001, "雨天窗外", 400000, 1280, 720, ".mp4", now - 3600_000L * 2);
        Comment first = comment(2, 1003, 0, 0, "好美的夜景", now - 3600_000L * 5);
        comment(2, 1001, first.id, 0, "同感", now - 3600_000L * 4);
        comment(2, 1002, 0, 0, "谢谢大家", now - 3600_000L * 3);
        comment(4, 1002, 0, 0, "下雨天最适合听歌", now - 3600_000L);
        barrage(1003, 2, "开始了", 3000);
        barrage(1001, 2, "灯光好看", 8000);
        barrage(1002, 4, "好安静", 5000);
        barrage(1003, 4, "五分钟后还在下", 310000);
    }

    private User user(long id, String nick) {
        User user = new User();
        user.id = id;
        user.nick = nick;
        users.put(id, user);
        return user;
    }

    private Video video(long id, long authorId, String title, int duration, int width, int height, String ext, long createTime) {
        Video video = new Video();
        video.id = id;
        video.authorId = authorId;
        video.title = title;
        video.duration = duration;
        video.width = width;
        video.height = height;
        video.url = url + "/media/video/" + id + ext;
        video.cover = url + "/media/cover/" + id + ".jpg";
        video.createTime = createTime;
        videos.add(video);
        return video;
    }

    private Comment comment(long videoId, long userId, long replyId, long replyToReplyId, String text, long createTime) {
        Comment comment = new Comment();
        comment.id = ++nextId;
        comment.videoId = videoId;
        comment.userId = userId;
        comment.replyId = replyId;
        comment.replyToReplyId = replyToReplyId;
        comment.text = text;
        comment.createTime = createTime;
        comments.add(comment);
        return comment;
    }

    private JsonObject barrage(long userId, long videoId, String msg, int showTime) {
        JsonObject barrage = new JsonObject();
        barrage.addProperty("videoId", videoId);
        barrage.addProperty("danmuId", ++nextId);
        barrage.addProperty("type", 1);
        barrage.addProperty("showTime", showTime);
        barrage.addProperty("fontsize", 20);
        barrage.addProperty("userId", userId);
        barrage.addProperty("color", "#FFFFFF");
        barrage.addProperty("msg", msg);
        barrages.add(barrage);
        return barrage;
    }

    /** A failed request: answered in the envelope with this code and message. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            synchronized (this) {
                envelope.add("data", answer(path, exchange));
            }
            envelope.addProperty("code", 1000);
            envelope.addProperty("message", "ok");
        } catch (Refused e) {
            status = e.code == 404 ? 404 : 200;
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", 400);
            envelope.addProperty("message", "请求有误");
        }
        envelope.addProperty("now", System.currentTimeMillis());
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, HttpExchange exchange) throws Refused {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                : null;
        if (path.equals("/app/sjSms/sendSmsCode")) {
            return sendSmsCode(body.get("phone").getAsString());
        }
        if (path.equals("/app/auth/login")) {
            return login(body);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Long userId = auth == null || !auth.startsWith("Bearer ") ? null : tokens.get(auth.substring(7));
        if (userId == null) {
            throw new Refused(401, "登录信息失效");
        }
        User me = users.get(userId);
        switch (path) {
            case "/app/video/feed":
                return feed(me, q.get("videoId"));
            case "/app/video/status":
                body.addProperty("userId", me.id);
                statuses.add(body);
                return null;
            case "/app/video/comment/list":
                return commentPage(me, num(q, "videoId"), 0, "1".equals(q.get("orderBy")), q);
            case "/app/video/comment/list/reply":
                return commentPage(me, num(q, "videoId"), num(q, "commentId"), false, q);
            case "/app/video/digg":
                toggle(findVideo(body.get("videoId").getAsLong()).likers, me.id, body.get("digg").getAsBoolean());
                return null;
            case "/app/user/attention":
                toggle(me.following, findUser(body.get("userId").getAsLong()).id, body.get("action").getAsInt() == 1);
                return null;
            case "/app/video/comment/publish":
                return publish(me, body);
            case "/app/video/comment/digg":
                toggle(findComment(body.get("commentId").getAsLong()).likers, me.id, body.get("digg").getAsBoolean());
                return null;
            case "/app/video/dm/post":
                findVideo(body.get("videoId").getAsLong());
                JsonObject barrage = barrage(me.id, body.get("videoId").getAsLong(), text(body, "msg"), body.get("progress").getAsInt());
                barrage.add("color", body.get("color"));
                barrage.add("fontsize", body.get("fontsize"));
                barrage.add("type", body.get("type"));
                return null;
            case "/app/video/dm/list":
                return segment(num(q, "videoId"), (int) num(q, "segmentIndex"));
            case "/app/video/profile":
                return profile(findUser(num(q, "viewUserId")));
            case "/app/video/post":
            case "/app/video/favorite":
                return videoPage(me, findUser(num(q, "viewUserId")).id, path.endsWith("favorite"), q);
            case "/app/feedback/reasons":
                return reasons(q.get("type"));
            case "/app/feedback/report":
                return report(me, body);
            case "/app/video/following/list":
                return followingPage(me, q);
            default:
                throw new Refused(404, "not found");
        }
    }

    private JsonElement sendSmsCode(String phone) throws Refused {
        if (phone == null || !phone.matches("\\d{11}")) {
            throw new Refused(400, "手机号有误");
        }
        // A code stays the same until a login uses it, so a code already received still works.
        String code = smsCodes.computeIfAbsent(phone, p -> String.format("%06d", random.nextInt(1000000)));
        System.out.println("[video server] SMS to " + phone + ": " + code);
        return null;
    }

    private JsonElement login(JsonObject body) throws Refused {
        String phone = body.has("phone") ? body.get("phone").getAsString() : "";
        String code = body.has("code") ? body.get("code").getAsString() : "";
        String account;
        if (body.get("type").getAsInt() == 0 && !code.isEmpty() && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            account = "phone:" + phone;
        } else if (body.get("type").getAsInt() == 5 && !code.isEmpty()) {
            account = "host:" + code; // the host's sign-in is not checked by this stand-in
        } else {
            throw new Refused(400, "验证码错误");
        }
        Long userId = accounts.get(account);
        if (userId == null) {
            userId = ++nextId;
            user(userId, "用户" + userId);
            accounts.put(account, userId);
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, userId);
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        data.addProperty("accessToken", token);
        return data;
    }

    private JsonElement feed(User me, String videoId) throws Refused {
        // The feed goes round the videos without end; a videoId other than the last one asked for
        // restarts it at that video.
        videoId = videoId == null ? "" : videoId;
        if (!videoId.equals(me.feedVideoId)) {
            me.feedVideoId = videoId;
            me.feedStart = videoId.isEmpty() ? me.feedStart : videos.indexOf(findVideo(Long.parseLong(videoId)));
            me.feedCursor = 0;
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < FEED_PAGE; i++) {
            list.add(item(me, videos.get((me.feedStart + me.feedCursor++) % videos.size())));
        }
        JsonObject data = new JsonObject();
        data.add("videos", list);
        return data;
    }

    private JsonObject item(User me, Video video) {
        JsonObject info = new JsonObject();
        info.addProperty("videoId", video.id);
        info.addProperty("duration", video.duration);
        info.addProperty("commentNum", comments.stream().filter(c -> c.videoId == video.id).count());
        info.addProperty("width", video.width);
        info.addProperty("height", video.height);
        info.addProperty("diggCount", video.likers.size());
        info.addProperty("title", video.title);
        info.addProperty("background", video.cover);
        info.addProperty("url", video.url);
        info.addProperty("createTime", video.createTime);
        JsonObject topic = new JsonObject();
        topic.addProperty("topicId", 1);
        topic.addProperty("topicName", "日常");
        JsonObject item = new JsonObject();
        item.addProperty("type", 1);
        item.addProperty("focused", me.following.contains(video.authorId));
        item.addProperty("userDigg", video.likers.contains(me.id));
        item.add("author", person(users.get(video.authorId)));
        item.add("videoInfo", info);
        item.add("topic", topic);
        return item;
    }

    private JsonObject person(User user) {
        JsonObject person = new JsonObject();
        person.addProperty("userId", user.id);
        person.addProperty("avatar", url + "/media/avatar/" + user.id + ".png");
        person.addProperty("nick", user.nick);
        return person;
    }

    /** Top-level comments of a video (commentId 0) or the replies to one comment, as a ListResult. */
    private JsonElement commentPage(User me, long videoId, long commentId, boolean newestFirst, Map<String, String> q) {
        List<JsonObject> all = new ArrayList<>();
        for (Comment c : comments) {
            if (c.videoId == videoId && c.replyId == commentId) {
                all.add(newestFirst ? 0 : all.size(), commentJson(me, c));
            }
        }
        JsonObject page = page(all, q);
        if (commentId == 0) {
            page.addProperty("total", comments.stream().filter(c -> c.videoId == videoId).count());
        }
        return page;
    }

    private JsonObject commentJson(User me, Comment c) {
        JsonObject json = new JsonObject();
        json.addProperty("commentId", c.id);
        json.addProperty("videoId", c.videoId);
        json.addProperty("text", c.text);
        json.add("user", person(users.get(c.userId)));
        json.addProperty("userDigged", c.likers.contains(me.id));
        json.addProperty("createTime", c.createTime);
        json.addProperty("diggCount", c.likers.size());
        if (c.replyId == 0) {
            json.addProperty("replyCommentTotal", comments.stream().filter(r -> r.replyId == c.id).count());
        } else {
            json.addProperty("replyId", c.replyId);
            json.addProperty("replyToReplyId", c.replyToReplyId);
            if (c.replyToReplyId > 0) {
                User to = users.get(findComment(c.replyToReplyId).userId);
                json.addProperty("replyToUserId", to.id);
                json.addProperty("replyToNick", to.nick);
            }
        }
        return json;
    }

    private JsonElement publish(User me, JsonObject body) throws Refused {
        long videoId = findVideo(body.get("videoId").getAsLong()).id;
        long replyId = body.get("replyId").getAsLong();
        long replyToReplyId = body.get("replyToReplyId").getAsLong();
        if ((replyId > 0 && findComment(replyId).videoId != videoId)
                || (replyToReplyId > 0 && findComment(replyToReplyId).replyId != replyId)) {
            throw new Refused(400, "评论不存在");
        }
        return commentJson(me, comment(videoId, me.id, replyId, replyToReplyId, text(body, "text"), System.currentTimeMillis()));
    }

    private JsonElement segment(long videoId, int segmentIndex) {
        JsonArray list = new JsonArray();
        barrages.stream()
                .filter(b -> b.get("videoId").getAsLong() == videoId && b.get("showTime").getAsInt() / SEGMENT_MS == segmentIndex - 1)
                .sorted((a, b) -> a.get("showTime").getAsInt() - b.get("showTime").getAsInt())
                .forEach(list::add);
        return list;
    }

    private JsonElement profile(User user) {
        JsonObject profile = person(user);
        profile.addProperty("posts", videos.stream().filter(v -> v.authorId == user.id).count());
        profile.addProperty("favorites", videos.stream().filter(v -> v.likers.contains(user.id)).count());
        return profile;
    }

    /** A user's works (newest first) or favourites, i.e. the videos the user likes. */
    private JsonElement videoPage(User me, long userId, boolean favorites, Map<String, String> q) {
        List<JsonObject> all = new ArrayList<>();
        for (Video v : videos) {
            if (favorites ? v.likers.contains(userId) : v.authorId == userId) {
                all.add(0, item(me, v));
            }
        }
        return page(all, q);
    }

    private JsonElement followingPage(User me, Map<String, String> q) {
        List<JsonObject> all = new ArrayList<>();
        for (long id : me.following) {
            JsonObject row = person(users.get(id));
            row.addProperty("focus", true);
            all.add(row);
        }
        return page(all, q);
    }

    private static final String[][] REASONS = {
            {"video", "1", "色情低俗"}, {"video", "2", "侵犯权益"}, {"video", "3", "内容不适"}, {"video", "9", "其他"},
            {"comment", "11", "辱骂攻击"}, {"comment", "12", "垃圾广告"}, {"comment", "19", "其他"}};

    private JsonArray reasons(String type) {
        JsonArray list = new JsonArray();
        for (String[] r : REASONS) {
            if (r[0].equals(type)) {
                JsonObject reason = new JsonObject();
                reason.addProperty("reasonId", Integer.parseInt(r[1]));
                reason.addProperty("content", r[2]);
                list.add(reason);
            }
        }
        return list;
    }

    private JsonElement report(User me, JsonObject body) throws Refused {
        String type = body.get("type").getAsString();
        for (JsonElement r : reasons(type)) {
            if (r.getAsJsonObject().get("reasonId").getAsInt() == body.get("reasonId").getAsInt()) {
                body.addProperty("userId", me.id);
                reports.add(body);
                return null;
            }
        }
        throw new Refused(400, "举报原因有误");
    }

    /** One page of a list at offset; offset in the answer is where the next page starts. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int offset = (int) Math.min(num(q, "offset"), all.size());
        int end = (int) Math.min(all.size(), offset + num(q, "limit"));
        JsonArray list = new JsonArray();
        all.subList(offset, end).forEach(list::add);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("hasMore", end < all.size());
        page.addProperty("offset", end);
        page.addProperty("total", all.size());
        return page;
    }

    private static <T> void toggle(Set<T> set, T member, boolean on) {
        if (on) {
            set.add(member);
        } else {
            set.remove(member);
        }
    }

    private Video findVideo(long id) throws Refused {
        for (Video v : videos) {
            if (v.id == id) {
                return v;
            }
        }
        throw new Refused(400, "视频不存在");
    }

    private User findUser(long id) throws Refused {
        User user = users.get(id);
        if (user == null) {
            throw new Refused(400, "用户不存在");
        }
        return user;
    }

    private Comment findComment(long id) {
        return comments.stream().filter(c -> c.id == id).findFirst().orElseThrow(IllegalArgumentException::new);
    }

    private static String text(JsonObject body, String key) throws Refused {
        String text = body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString().trim() : "";
        if (text.isEmpty()) {
            throw new Refused(400, "内容不能为空");
        }
        return text;
    }

    private static long num(Map<String, String> q, String key) {
        return Long.parseLong(q.get(key));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }
}

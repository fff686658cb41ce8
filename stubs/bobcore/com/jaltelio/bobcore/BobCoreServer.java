/*
 * Stand-in for the bob-core server that the app's BobApi calls: the same paths under
 * /bob-core/, form POSTs answered with {"code","msg","data"}, the app's signatures checked, a
 * session cookie from login or register required by every later path, and each user's points,
 * shares, draws and invite ID kept in memory. Offer-wall tasks arrive through creditTask, as
 * they would from the offer wall's own server.
 */
package com.jaltelio.bobcore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BobCoreServer {

    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String SESSION = "BOBSESSION";
    private static final long MIN_ID = 100000L;
    private static final int[] VIP_COSTS = {120, 180, 240};

    private final int status;
    private final int startPoints;
    private final HttpServer server;
    private final Random random = new Random();
    private final Map<String, User> usersByImei = new HashMap<>();
    private final Map<Long, User> usersById = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private long nextId = MIN_ID + 1;

    private static class User {
        long id;
        Long inviteId;
        int points;
        int totalPoints;
        boolean rewarded;
        final List<Integer> shares = new ArrayList<>();
        final List<JSONObject> draws = new ArrayList<>();
        final List<JSONObject> tasks = new ArrayList<>();
    }

    private static class Answer extends RuntimeException {
        final int code;

        Answer(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * @param status      the status init reports: 1 normal, 0 market version
     * @param startPoints the points a new user starts with
     */
    public BobCoreServer(int status, int startPoints) throws IOException {
        this.status = status;
        this.startPoints = startPoints;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bob-core/", this::handle);
    }

    public BobCoreServer() throws IOException {
        this(1, 0);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** host:port, for the app's host setting. */
    public String getHost() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** What the server keeps of a user: points, the types of shares reported, draws and invite ID. */
    public synchronized JSONObject user(long userId) {
        User user = usersById.get(userId);
        JSONObject info = pointInfo(user);
        info.put("shares", new ArrayList<>(user.shares));
        info.put("draws", new ArrayList<>(user.draws));
        info.put("inviteId", user.inviteId);
        return info;
    }

    /** An offer-wall task finished by the user: its points are credited and reported once. */
    public synchronized void creditTask(long userId, String taskName, int points) {
        User user = usersById.get(userId);
        user.points += points;
        user.totalPoints += points;
        JSONObject task = new JSONObject();
        task.put("taskName", taskName);
        task.put("taskPoint", points);
        user.tasks.add(task);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/bob-core/".length());
        JSONObject answer = new JSONObject(true);
        try {
            Map<String, String> form = readForm(exchange.getRequestBody());
            Object data;
            synchronized (this) {
                data = dispatch(path, form, exchange);
            }
            answer.put("code", 1);
            answer.put("msg", "成功");
            answer.put("data", data == null ? null : data instanceof String ? data : JSON.toJSONString(data));
        } catch (Answer refused) {
            answer.put("code", refused.code);
            answer.put("msg", refused.getMessage());
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object dispatch(String path, Map<String, String> form, HttpExchange exchange) {
        switch (path) {
            case "mobile/system/init": {
                JSONObject init = new JSONObject();
                init.put("timestamp", System.currentTimeMillis());
                init.put("status", status);
                return init;
            }
            case "mobile/system/lgn": {
                String imei = form.get("imei");
                checkSign(form, imei);
                User user = usersByImei.get(imei);
                if (user == null) {
                    throw new Answer(1001, "用户不存在，请先注册");
                }
                return startSession(user, exchange);
            }
            case "mobile/system/reg": {
                String imei = form.get("imei");
                checkSign(form, imei);
                if (imei == null || imei.isEmpty() || usersByImei.containsKey(imei)) {
                    throw new Answer(1002, "设备已注册或设备号为空");
                }
                User user = new User();
                user.id = nextId++;
                user.points = startPoints;
                user.totalPoints = startPoints;
                usersByImei.put(imei, user);
                usersById.put(user.id, user);
                return startSession(user, exchange);
            }
        }
        User user = sessions.get(sessionOf(exchange));
        if (user == null) {
            throw new Answer(1003, "登录已失效，请重新启动软件");
        }
        switch (path) {
            case "mobile/invite/shareInfo": {
                JSONObject share = new JSONObject();
                share.put("title", "球球免费棒棒糖");
                share.put("descript", "免费领取棒棒糖，填写我的邀请ID：" + user.id);
                share.put("url", "http://" + getHost() + "/bob-core/invite?userId=" + user.id);
                share.put("icon", "http://" + getHost() + "/bob-core/icon.png");
                return share;
            }
            case "mobile/invite/share":
                checkSign(form, form.get("type"));
                if (user.rewarded) {
                    throw new Answer(1006, "您已经领取过分享奖励了");
                }
                user.rewarded = true;
                credit(user, 38);
                return "38";
            case "mobile/invite/callback":
                checkSign(form, form.get("type"));
                user.shares.add(Integer.parseInt(form.get("type")));
                return null;
            case "mobile/user/order":
                checkSign(form, form.get("url"));
                spend(user, 5);
                return null;
            case "mobile/user/vipOrder": {
                checkSign(form, form.get("url"), form.get("type"));
                int type = Integer.parseInt(form.get("type"));
                if (type < 0 || type >= VIP_COSTS.length) {
                    throw new Answer(1008, "VIP类型错误");
                }
                spend(user, VIP_COSTS[type]);
                return null;
            }
            case "mobile/user/indiana": {
                checkSign(form);
                spend(user, 50);
                int position = random.nextInt(12);
                int prize = position == 4 ? 68 : position == 7 ? 38 : position == 9 ? 18 : 0;
                credit(user, prize);
                JSONObject draw = new JSONObject();
                draw.put("createTime", System.currentTimeMillis());
                draw.put("position", position);
                draw.put("point", prize);
                user.draws.add(0, draw);
                return String.valueOf(position);
            }
            case "mobile/user/record": {
                int pageIndex = Integer.parseInt(form.get("pageIndex"));
                int pageSize = Integer.parseInt(form.get("pageSize"));
                int from = Math.min((pageIndex - 1) * pageSize, user.draws.size());
                int to = Math.min(from + pageSize, user.draws.size());
                JSONObject page = new JSONObject();
                page.put("pageSize", pageSize);
                page.put("hasMore", to < user.draws.size() ? 1 : 0);
                page.put("recordList", JSON.toJSONString(user.draws.subList(from, to)));
                return page;
            }
            case "mobile/user/channelPointInfo": {
                JSONObject info = new JSONObject();
                info.put("pointInfo", pointInfo(user));
                info.put("channelInfos", new ArrayList<>(user.tasks));
                user.tasks.clear();
                return info;
            }
            case "mobile/user/bob": {
                long inviteId = Long.parseLong(form.get("inviteId"));
                User inviter = usersById.get(inviteId);
                if (user.inviteId != null) {
                    throw new Answer(1009, "您已经填写过邀请人ID了");
                }
                if (inviter == null || inviter == user) {
                    throw new Answer(1010, "邀请人ID不存在");
                }
                user.inviteId = inviteId;
                return null;
            }
        }
        throw new Answer(1404, "接口不存在");
    }

    private JSONObject startSession(User user, HttpExchange exchange) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, user);
        exchange.getResponseHeaders().add("Set-Cookie", SESSION + "=" + session + "; Path=/bob-core");
        JSONObject info = new JSONObject();
        info.put("token", session);
        info.put("userId", user.id);
        info.put("inviteId", user.inviteId);
        info.put("minId", MIN_ID);
        info.put("maxId", nextId - 1);
        info.put("pointInfo", pointInfo(user));
        return info;
    }

    private static JSONObject pointInfo(User user) {
        JSONObject points = new JSONObject();
        points.put("mayPoint", user.points);
        points.put("totalPoint", user.totalPoints);
        return points;
    }

    private static void credit(User user, int points) {
        user.points += points;
        user.totalPoints += points;
    }

    private static void spend(User user, int points) {
        if (user.points < points) {
            throw new Answer(1005, "棒棒糖不足");
        }
        user.points -= points;
    }

    private static String sessionOf(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** The app signs MD5(key##fields##timestamp), upper-case hex. */
    private static void checkSign(Map<String, String> form, String... fields) {
        StringBuilder text = new StringBuilder(SIGN_KEY);
        for (String field : fields) {
            text.append("##").append(field);
        }
        text.append("##").append(form.get("timestamp"));
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            String sign = String.format("%032X", new BigInteger(1, digest));
            if (!sign.equals(form.get("sign"))) {
                throw new Answer(1004, "签名错误");
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }
}

package com.example.raccoon.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import cn.smssdk.SMSSDK;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's own backend (not served anywhere): every endpoint that WidgetApi,
 * ConstellationApi and CheckInApi call, plus the chat WebSocket and the sentences of ONE, on a loopback port. Users, tokens,
 * nicknames, check-in items and logs, chat friends and messages live in memory. It checks what the
 * real backend would: the token on each call that sends the header map (a newer login or a deleted
 * account ends it: code 9), the SMS code (asked of the SMS service) and the WeChat code (issued by
 * its WeChat side, /sns/authorize) at login, VIP codes it issued. Payment orders are created and
 * never paid. Answers are HTTP 200 with JSON {code, msg, data}; code 0 is success.
 * Run: tools/server.sh [PORT] (default 8341).
 */
public class BackendServer extends Dispatcher {
    public static final int DEFAULT_PORT = 8341;
    private static final String API = "/dialogwidget/";
    /** MockWebServer logs each request: quiet in tests, on for tools/server.sh. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
            "射手座", "摩羯座", "水瓶座", "双鱼座"};
    private static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色"};
    private static final String[][] CITIES = {{"101010100", "北京"}, {"101020100", "上海"}, {"101280101", "广州"},
            {"101280601", "深圳"}, {"101210101", "杭州"}, {"101270101", "成都"}, {"101200101", "武汉"}, {"101190101", "南京"}};
    private static final String[][] PLANS = {{"1", "月度会员", "6.00"}, {"2", "年度会员", "30.00"}, {"3", "永久会员", "68.00"}};
    /** The sentence collection that the sentence widget (ONE) is served from: {sentence, source}. */
    private static final String[][] SENTENCES = {{"千里之行，始于足下。", "道德经"}, {"学而不思则罔，思而不学则殆。", "论语"},
            {"不积跬步，无以至千里。", "荀子"}, {"海内存知己，天涯若比邻。", "送杜少府之任蜀州"}, {"会当凌绝顶，一览众山小。", "望岳"},
            {"长风破浪会有时，直挂云帆济沧海。", "行路难"}, {"山重水复疑无路，柳暗花明又一村。", "游山西村"}};

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> wxCodes = new HashMap<>();
    private final Set<String> vipCodes = new HashSet<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, List<Item>> items = new HashMap<>();
    private final Map<String, WebSocket> sockets = new HashMap<>();
    private final Map<String, List<String>> pending = new HashMap<>();

    static class User {
        String id, token, zone, phone, openid, nick, headImgUrl, chatFriendId;
        boolean vip;
    }

    static class Item {
        String id, title;
        int status;
        long createTime, finishTime;
        final Map<Integer, char[]> logs = new HashMap<>();
    }

    /** Starts a backend on 127.0.0.1 (port 0: any free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer();
        SERVER_LOG.setLevel(Level.WARNING);
        backend.server.setDispatcher(backend);
        backend.server.start(InetAddress.getByName("127.0.0.1"), port);
        return backend;
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        SERVER_LOG.setLevel(Level.INFO);
        System.out.println("backend stand-in on " + backend.url());
        System.out.println("VIP codes: " + backend.issueVipCode() + " " + backend.issueVipCode() + " " + backend.issueVipCode());
        System.out.println("WeChat sign-in code: GET " + backend.url() + "sns/authorize?openid=ID&nickname=NAME");
        Thread.currentThread().join();
    }

    /** The base URL that ApiEndpoints.BASE_URL takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** A new single-use VIP code, as the operator hands them out. */
    public synchronized String issueVipCode() {
        String code = Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase(Locale.ROOT);
        vipCodes.add(code);
        return code;
    }

    /** WeChat's side: the one-time code that the WeChat app hands to the app after the user agrees. */
    public synchronized String wechatAuthorize(String openid, String nickname) {
        String code = hex(8);
        wxCodes.put(code, new String[]{openid, nickname, Long.toString(System.currentTimeMillis() + 5 * 60 * 1000L)});
        return code;
    }

    /** The account state a test or operator looks at: null when there is no such user. */
    public synchronized Map<String, Object> account(String zone, String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone) && zone.equals(user.zone)) {
                return userData(user);
            }
        }
        return null;
    }

    /** The plan of each payment order created so far, oldest first. */
    public synchronized List<Object> orderedPlans() {
        List<Object> plans = new ArrayList<>();
        for (Map<String, Object> order : orders.values()) {
            plans.add(order.get("plan"));
        }
        return plans;
    }

    public synchronized int openOrders() {
        int open = 0;
        for (Map<String, Object> order : orders.values()) {
            open += Boolean.FALSE.equals(order.get("paid")) ? 1 : 0;
        }
        return open;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = url.pathSegments();
        String route = request.getMethod() + " " + url.encodedPath();
        try {
            if (route.equals("GET /sns/authorize")) {
                String openid = url.queryParameter("openid");
                if (openid == null || openid.isEmpty()) {
                    return new MockResponse().setResponseCode(400).setBody("openid missing");
                }
                String nickname = url.queryParameter("nickname");
                return new MockResponse().setBody(wechatAuthorize(openid, nickname == null ? "微信用户" : nickname) + "\n");
            }
            if (!url.encodedPath().startsWith(API) || path.size() < 2) {
                return new MockResponse().setResponseCode(404).setBody("Not Found");
            }
            String area = path.get(1);
            if (route.startsWith("GET " + API + "avatar/")) {
                return avatar(path.get(2));
            }
            if (route.equals("POST " + API + "user/login")) {
                String zone = url.queryParameter("zone"), phone = url.queryParameter("phone");
                if (zone == null || phone == null || !SMSSDK.verify(zone, phone, url.queryParameter("code"))) {
                    return answer(1, "验证码错误", null);
                }
                return login(findOrCreate(zone, phone, null, null));
            }
            if (route.startsWith("GET " + API + "user/login/wx/") && path.size() == 5) {
                String[] auth = takeWxCode(path.get(4));
                return auth == null ? answer(1, "微信授权已失效，请重新授权", null) : login(findOrCreate(null, null, auth[0], auth[1]));
            }
            if (route.equals("GET " + API + "hitokoto")) {
                String[] sentence = SENTENCES[random.nextInt(SENTENCES.length)];
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("hitokoto", sentence[0]);
                body.put("from", sentence[1]);
                return json(body);
            }
            if (route.equals("GET " + API + "chat/socket")) {
                return new MockResponse().withWebSocketUpgrade(new ChatSocket());
            }
            String token = request.getHeader("token");
            User user = tokens.containsKey(token) ? users.get(tokens.get(token)) : null;
            if (user == null && "check_in".equals(area) && tokens.containsKey(url.queryParameter("token"))) {
                user = users.get(tokens.get(url.queryParameter("token")));
            }
            if (user == null) {
                return answer(9, "登录已过期，请重新登录", null);
            }
            switch (area) {
                case "user":
                    return userCall(request.getMethod(), path, url, user);
                case "chat":
                    return !route.equals("POST " + API + "chat/set") ? new MockResponse().setResponseCode(404).setBody("Not Found")
                            : setChatFriend(user, url.queryParameter("friendId"));
                case "vip":
                    return redeem(user, request.getBody().readUtf8());
                case "wx":
                case "pay":
                    return createOrder(user, path.get(path.size() - 1), "wx".equals(area) ? "wechat" : "alipay");
                case "weather":
                    return city(path.get(path.size() - 1));
                case "juhe":
                    return constellation(url.queryParameter("consName"), url.queryParameter("type"));
                case "check_in":
                    return checkIn(request.getMethod(), path, user);
                default:
                    return new MockResponse().setResponseCode(404).setBody("Not Found");
            }
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody("Bad Request: " + e.getMessage());
        }
    }

    private MockResponse userCall(String method, List<String> path, HttpUrl url, User user) {
        String call = method + " " + String.join("/", path.subList(2, Math.min(path.size(), 4)));
        switch (call) {
            case "GET new/info":
                return answer(0, "账户信息已更新", userData(user));
            case "PUT nick":
                String nick = url.queryParameter("nick");
                if (nick == null || nick.trim().isEmpty() || nick.length() > 16) {
                    return answer(1, "昵称须为1到16个字", null);
                }
                user.nick = nick.trim();
                return answer(0, "昵称修改成功", null);
            case "GET nick/list":
                List<Map<String, Object>> found = new ArrayList<>();
                for (User other : users.values()) {
                    if (other != user && other.nick.contains(path.get(4))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("userId", other.id);
                        row.put("userNick", other.nick);
                        found.add(row);
                    }
                }
                Map<String, Object> body = body(0, "查询成功", found);
                body.put("total", found.size());
                return json(body);
            case "GET del/account":
                users.remove(user.id);
                tokens.remove(user.token);
                items.remove(user.id);
                return answer(0, "账号已注销", null);
            case "GET bind/wx":
                String[] auth = takeWxCode(path.get(4));
                if (auth == null) {
                    return answer(1, "微信授权已失效，请重新授权", null);
                }
                for (User other : users.values()) {
                    if (other != user && auth[0].equals(other.openid)) {
                        return answer(1, "该微信已绑定其他账号", null);
                    }
                }
                user.openid = auth[0];
                user.headImgUrl = url() + API.substring(1) + "avatar/" + auth[0] + ".png";
                return answer(0, "微信绑定成功", userData(user));
            case "GET bind/phone":
                String zone = path.get(4), phone = path.get(5);
                if (!SMSSDK.verify(zone, phone, path.get(6))) {
                    return answer(1, "验证码错误", null);
                }
                for (User other : users.values()) {
                    if (other != user && phone.equals(other.phone) && zone.equals(other.zone)) {
                        return answer(1, "该手机号已绑定其他账号", null);
                    }
                }
                user.zone = zone;
                user.phone = phone;
                return answer(0, "手机号绑定成功", userData(user));
            default:
                return new MockResponse().setResponseCode(404).setBody("Not Found");
        }
    }

    private User findOrCreate(String zone, String phone, String openid, String nickname) {
        for (User user : users.values()) {
            if (phone != null ? phone.equals(user.phone) && zone.equals(user.zone) : openid.equals(user.openid)) {
                return user;
            }
        }
        User user = new User();
        user.id = Integer.toString(10000 + users.size() + random.nextInt(90000));
        user.zone = zone;
        user.phone = phone;
        user.openid = openid;
        user.nick = phone != null ? "用户" + phone.substring(phone.length() - 4) : nickname;
        if (openid != null) {
            user.headImgUrl = url() + API.substring(1) + "avatar/" + openid + ".png";
        }
        users.put(user.id, user);
        return user;
    }

    /** A new login ends the user's older session. */
    private MockResponse login(User user) {
        tokens.remove(user.token);
        user.token = hex(16);
        tokens.put(user.token, user.id);
        return answer(0, "登录成功", userData(user));
    }

    private Map<String, Object> userData(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.id);
        data.put("token", user.token);
        data.put("userNick", user.nick);
        data.put("wxHeadImgUrl", user.headImgUrl == null ? "" : user.headImgUrl);
        data.put("phone", user.phone == null ? "" : user.phone);
        data.put("vip", user.vip);
        data.put("chatFriendId", user.chatFriendId);
        return data;
    }

    private String[] takeWxCode(String code) {
        String[] auth = wxCodes.remove(code);
        return auth != null && Long.parseLong(auth[2]) > System.currentTimeMillis() ? auth : null;
    }

    private MockResponse setChatFriend(User user, String friendId) {
        if (friendId == null || !users.containsKey(friendId) || friendId.equals(user.id)) {
            return answer(1, "该用户不存在", null);
        }
        user.chatFriendId = friendId;
        return answer(0, "已设为聊天好友：" + users.get(friendId).nick, null);
    }

    private MockResponse redeem(User user, String body) {
        JsonObject params = gson.fromJson(body, JsonObject.class);
        String code = params != null && params.has("code") ? params.get("code").getAsString().trim().toUpperCase(Locale.ROOT) : "";
        if (!vipCodes.remove(code)) {
            return answer(1, "激活码无效或已被使用", null);
        }
        user.vip = true;
        return answer(0, "激活成功，会员已开通", null);
    }

    private MockResponse createOrder(User user, String type, String channel) {
        for (String[] plan : PLANS) {
            if (plan[0].equals(type)) {
                String orderId = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + hex(4);
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderId", orderId);
                order.put("userId", user.id);
                order.put("plan", plan[1]);
                order.put("amount", plan[2]);
                order.put("channel", channel);
                order.put("paid", false);
                orders.put(orderId, order);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("orderId", orderId);
                if (channel.equals("wechat")) {
                    data.put("appId", "wx_dialogwidget");
                    data.put("partnerId", "1900000000");
                    data.put("prepayId", "wx" + hex(14));
                    data.put("packageValue", "Sign=WXPay");
                    data.put("nonceStr", hex(16));
                    data.put("timeStamp", Long.toString(System.currentTimeMillis() / 1000));
                    // A random value, not a signature computed over the other fields as WeChat Pay
                    // requires.
                    data.put("sign", hex(16).toUpperCase(Locale.ROOT));
                } else {
                    // A plain, unsigned and unencoded string, unlike the signed order string that
                    // the Alipay SDK expects.
                    data.put("orderInfo", "out_trade_no=" + orderId + "&subject=" + plan[1] + "&total_amount=" + plan[2]);
                }
                return answer(0, "订单已创建：" + plan[1] + " " + plan[2] + "元", data);
            }
        }
        return answer(1, "请选择套餐", null);
    }

    private MockResponse city(String name) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String[] city : CITIES) {
            if (city[1].contains(name) || name.contains(city[1])) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("cityId", city[0]);
                row.put("cityName", city[1]);
                found.add(row);
            }
        }
        return found.isEmpty() ? answer(1, "没有找到该城市", null) : answer(0, "查询成功", found);
    }

    /** Today's reading of a sign: the same all day, different each day. */
    private MockResponse constellation(String name, String type) {
        int sign = java.util.Arrays.asList(SIGNS).indexOf(name);
        if (sign < 0 || !"today".equals(type)) {
            return answer(1, "星座名称错误", null);
        }
        Date now = new Date();
        String date = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(now);
        Random day = new Random((name + date).hashCode());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", name);
        data.put("datetime", new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(now));
        data.put("date", date);
        String[] keys = {"all", "health", "love", "money", "work"};
        int sum = 0;
        for (String key : keys) {
            int score = 50 + day.nextInt(51);
            sum += score;
            data.put(key, Integer.toString(score)); // the widget adds the percent sign
        }
        data.put("color", COLORS[day.nextInt(COLORS.length)]);
        data.put("number", Integer.toString(1 + day.nextInt(9)));
        data.put("qfriend", SIGNS[day.nextInt(SIGNS.length)]);
        data.put("summary", sum / keys.length >= 75 ? "今天运势不错，适合推进计划。" : "今天宜稳扎稳打，量力而行。");
        return answer(0, "查询成功", data);
    }

    private MockResponse checkIn(String method, List<String> path, User user) {
        List<Item> list = items.computeIfAbsent(user.id, k -> new ArrayList<>());
        String call = method + " " + path.get(2);
        if (call.equals("GET list")) {
            List<Map<String, Object>> data = new ArrayList<>();
            List<Map<String, Object>> logs = new ArrayList<>();
            for (Item item : list) {
                data.add(itemData(item));
                for (Integer year : item.logs.keySet()) {
                    logs.add(logData(item, year));
                }
            }
            Map<String, Object> body = body(0, "同步成功", data);
            body.put("log", logs);
            return json(body);
        }
        if (call.equals("POST add")) {
            String title = path.get(4).trim();
            if (title.isEmpty()) {
                return answer(1, "打卡项名称不能为空", null);
            }
            Item item = new Item();
            item.id = hex(8);
            item.title = title;
            item.createTime = Long.parseLong(path.get(3));
            list.add(item);
            return answer(0, "打卡项已创建", itemData(item));
        }
        String itemId = path.get(call.equals("POST edit") ? 4 : path.size() - 1);
        Item item = null;
        for (Item each : list) {
            item = each.id.equals(itemId) ? each : item;
        }
        if (item == null) {
            return answer(1, "打卡项不存在", null);
        }
        switch (call) {
            case "POST edit":
                item.title = path.get(5).trim();
                return answer(0, "已重命名", null);
            case "POST click":
                if (item.status != 0) {
                    return answer(1, "该打卡项已归档", null);
                }
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(Long.parseLong(path.get(3)));
                int year = day.get(Calendar.YEAR);
                char[] log = item.logs.computeIfAbsent(year, y -> new String(new char[366]).replace('\0', '0').toCharArray());
                int index = day.get(Calendar.DAY_OF_YEAR) - 1;
                if (log[index] == '1') {
                    return answer(1, "今天已经打过卡了", null);
                }
                log[index] = '1';
                return answer(0, "打卡成功", logData(item, year));
            case "GET finish":
                item.status = 1;
                item.finishTime = System.currentTimeMillis();
                return answer(0, "已归档", itemData(item));
            case "DELETE del":
                list.remove(item);
                return answer(0, "已删除", null);
            default:
                return new MockResponse().setResponseCode(404).setBody("Not Found");
        }
    }

    private static Map<String, Object> itemData(Item item) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("checkInTitle", item.title);
        data.put("checkInItemId", item.id);
        data.put("checkInStatus", item.status);
        data.put("checkInCreateTime", item.createTime);
        data.put("checkInFinishTime", item.finishTime);
        return data;
    }

    private static Map<String, Object> logData(Item item, int year) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("checkInItemId", item.id);
        data.put("checkInLogId", item.id + "-" + year);
        data.put("checkInYear", year);
        data.put("checkInLog", new String(item.logs.get(year)));
        return data;
    }

    private MockResponse avatar(String file) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((file.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }

    /** The chat: {"action":0,"token":…} says who is there, {"action":1,"msg":…} goes to the chat friend. */
    class ChatSocket extends WebSocketListener {
        String userId;

        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (BackendServer.this) {
                JsonObject message = gson.fromJson(text, JsonObject.class);
                int action = message.has("action") ? message.get("action").getAsInt() : -1;
                if (action == 0) {
                    String token = message.has("token") ? message.get("token").getAsString() : "";
                    userId = tokens.get(token);
                    if (userId == null) {
                        socket.send(socketMsg(9, "登录已过期，请重新登录"));
                        socket.close(1000, "token");
                        return;
                    }
                    sockets.put(userId, socket);
                    socket.send(socketMsg(0, "已连接"));
                    List<String> queued = pending.remove(userId);
                    for (Iterator<String> it = queued == null ? null : queued.iterator(); it != null && it.hasNext(); ) {
                        socket.send(socketMsg(1, it.next()));
                    }
                } else if (action == 1 && userId != null && users.containsKey(userId)) {
                    String friendId = users.get(userId).chatFriendId;
                    String msg = message.has("msg") ? message.get("msg").getAsString() : "";
                    if (friendId == null || !users.containsKey(friendId)) {
                        socket.send(socketMsg(9, "还没有设置聊天好友"));
                    } else if (sockets.containsKey(friendId)) {
                        sockets.get(friendId).send(socketMsg(1, msg));
                    } else {
                        pending.computeIfAbsent(friendId, k -> new ArrayList<>()).add(msg);
                    }
                } else {
                    socket.send(socketMsg(9, "请先登录"));
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            forget(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            forget(socket);
        }

        private void forget(WebSocket socket) {
            synchronized (BackendServer.this) {
                sockets.values().remove(socket);
            }
        }
    }

    private String socketMsg(int action, String msg) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("action", action);
        message.put("msg", msg);
        return gson.toJson(message);
    }

    private Map<String, Object> body(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return body;
    }

    private MockResponse answer(int code, String msg, Object data) {
        return json(body(code, msg, data));
    }

    private MockResponse json(Map<String, Object> body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder out = new StringBuilder();
        for (byte b : value) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}

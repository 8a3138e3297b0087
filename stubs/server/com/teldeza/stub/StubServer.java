// Stand-in for the app's back end (every endpoint of api/BizApi), not the real service: a small working server on
// 127.0.0.1 and a free port that keeps its data in memory, seeded from stubs/server/seed.json. Envelope
// {code, message, returnObject}: 1000 success, 1001 refused (Chinese message), 1002 login expired.
package com.teldeza.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Test API: {@link #start()} (sets System property api.base.url), {@link #stop()}, {@link #lastSmsCode(String)},
 * {@link #setConfig(String)} (a config of the seed, or null for an empty one), {@link #table(String)} (the live
 * data), {@link #issueToken(String)}, {@link #payNotify(String)} (the pay provider's notice), {@link #shipOrder},
 * {@link #setFailing(boolean)} (HTTP 500 for every call), {@link #calls()}.
 */
public class StubServer {
    static final int PAGE_SIZE = 10, OK = 1000, REFUSED = 1001, EXPIRED = 1002;
    static final long DAY = 86400000L, TOKEN_LIFE = 7 * DAY, REFRESH_LIFE = 30 * DAY, SMS_LIFE = 600000L;
    static final BigDecimal POSTAGE_FEE = new BigDecimal(10);
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] DATE_KEYS = {"createDate", "createDateTime", "beginDate", "endDate",
            "applyDeadline", "effectiveStartDate", "effectiveEndDate", "usedDate"};

    private final HttpServer http;
    private final String base;
    private final File seedFile;
    private JsonObject seed, config;
    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, JsonObject> sms = new HashMap<>(), tokens = new HashMap<>(), refresh = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private boolean failing;
    private int serial = 100;

    public static StubServer start() {
        return start(findSeed());
    }

    public static StubServer start(File seed) {
        try {
            StubServer s = new StubServer(seed);
            System.setProperty("api.base.url", s.base);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private StubServer(File seedFile) throws IOException {
        this.seedFile = seedFile;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
        http.createContext("/", this::handle);
        http.start();
    }

    /** System property stub.seed, else stubs/server/seed.json under the working dir (the repo root in tests). */
    private static File findSeed() {
        return new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
    }

    public void stop() {
        http.stop(0);
        if (base.equals(System.getProperty("api.base.url"))) System.clearProperty("api.base.url");
    }

    public String baseUrl() {
        return base;
    }

    /** Reloads the seed: every table, the default config ("config"); drops codes, tokens and uploads; stops failing. */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
            seed = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed " + seedFile, e);
        }
        tables.clear();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            JsonArray rows = e.getValue().getAsJsonArray();
            relativeDates(rows);
            tables.put(e.getKey(), rows);
        }
        sms.clear(); tokens.clear(); refresh.clear(); lastSms.clear(); uploads.clear(); calls.clear();
        failing = false;
        setConfig("config");
    }

    /** Seed dates under 100000 are days from now (e.g. -3 = three days ago), in nested objects too. */
    private static void relativeDates(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) relativeDates(x);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && Math.abs(v.getAsDouble()) < 100000
                    && Arrays.asList(DATE_KEYS).contains(f.getKey()))
                f.setValue(new JsonPrimitive(System.currentTimeMillis() + (long) (v.getAsDouble() * DAY)));
            else relativeDates(v);
        }
    }

    /** The config GetAppConfig answers: a top-level object of the seed by name ("config", "config2"), or null = empty. */
    public synchronized void setConfig(String seedKey) {
        config = seedKey == null ? new JsonObject() : seed.getAsJsonObject(seedKey).deepCopy();
    }

    /** Live rows of a table: users, merchants, comments, products, news, charities, coupons, orders, participants, feedback. */
    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    public synchronized String lastSmsCode(String phone) {
        JsonObject s = sms.get(lastSms.get(phone));
        return s == null ? null : s.get("code").getAsString();
    }

    /** A token for a known user, in TokenBean's shape (times in ms). */
    public synchronized JsonObject issueToken(String userId) {
        long now = System.currentTimeMillis();
        JsonObject t = row("access_Token", hex(16), "expires_In", TOKEN_LIFE, "issue_Time", now, "refresh_Token", hex(16), "token_Type", "bearer");
        JsonObject rec = row("userId", userId, "time", now);
        tokens.put(t.get("access_Token").getAsString(), rec);
        refresh.put(t.get("refresh_Token").getAsString(), rec);
        return t;
    }

    /** Forgets every issued token (next calls that need a user get 1002, refresh is refused). */
    public synchronized void revokeTokens() {
        tokens.clear();
        refresh.clear();
    }

    public synchronized JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    /** The pay provider's notice to the back end that the order was paid. */
    public synchronized void payNotify(String orderId) {
        JsonObject o = find("orders", "id", orderId);
        if (o != null && o.get("status").getAsInt() == 0) markPaid(o);
    }

    /** The back office ships a paid physical order (status 1 -> 2). */
    public synchronized void shipOrder(String orderId, String company, String number) {
        JsonObject o = find("orders", "id", orderId);
        if (o == null || o.get("status").getAsInt() != 1) throw new IllegalStateException("not a paid order: " + orderId);
        o.addProperty("status", 2);
        o.addProperty("deliverStatus", 1);
        o.add("deliverOrder", row("expressCompany", company, "deliverNumber", number));
    }

    public synchronized void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** Paths called so far, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    // ---------------------------------------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                calls.add(path);
                if (failing) {
                    send(ex, 500, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/upload/")) {
                byte[] b;
                synchronized (this) { b = uploads.getOrDefault(path, new byte[0]); }
                send(ex, b.length == 0 ? 404 : 200, "image/jpeg", b);
                return;
            }
            Map<String, String> p = params(ex.getRequestURI().getRawQuery(), null);
            if (path.equals("/Information/Detail")) { // the news page that the app opens in its web view
                byte[] page;
                synchronized (this) { page = newsDetail(p.get("id")); }
                send(ex, page.length == 0 ? 404 : 200, "text/html; charset=utf-8", page);
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                params(new String(body, StandardCharsets.UTF_8), p);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.toLowerCase().startsWith("bearer ") ? auth.substring(7).trim() : null;
            JsonObject reply;
            synchronized (this) {
                reply = api(path, p, token, body, type, ex);
            }
            if (reply == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> params(String raw, Map<String, String> into) {
        Map<String, String> m = into != null ? into : new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) { // a raw value with a stray '%': keep it as sent
            return s;
        }
    }

    /** A small solid PNG whose colour comes from its name. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        int rgb = (path.hashCode() & 0x7f7f7f) | 0x404040;
        for (int y = 0; y < 40; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------------------------------------- API

    private JsonObject api(String path, Map<String, String> p, String token, byte[] body, String type, HttpExchange ex) {
        JsonObject me = token == null ? null : tokens.get(token);
        if (me != null && me.get("time").getAsLong() + TOKEN_LIFE < System.currentTimeMillis()) me = null;
        JsonObject user = me == null ? null : user(me.get("userId").getAsString());
        switch (path) {
            case "/api/AppConfig/GetAppConfig": {
                JsonObject c = config.deepCopy();
                if (c.size() > 0 && !c.has("information")) c.add("information", row("list", newsPage(1)));
                return ok(c);
            }
            case "/api/SMS/SendMessageByType": return sendSms(p.get("Mobile"));
            case "/api/Account/Login": return login(p.get("PhoneNumber"), p.get("InputVerificationCode"), p.get("OriginalVerificationCode"));
            case "/api/Account/Exsit": return ok(find("users", "phoneNumber", p.get("phoneNumber")) != null);
            case "/api/Account/GetTokenByRefreshToken": {
                JsonObject r = refresh.remove(nz(p.get("resfeshToken")));
                if (r == null || r.get("time").getAsLong() + REFRESH_LIFE < System.currentTimeMillis())
                    return fail(REFUSED, "登录信息已过期，请重新登录");
                return ok(issueToken(r.get("userId").getAsString()));
            }
            case "/api/Information/GetAll": return ok(newsPage(num(p.get("pageIndex"), 1)));
            case "/api/CharityActivity/GetAll": {
                JsonArray out = new JsonArray();
                for (JsonElement c : table("charities")) out.add(charity(c.getAsJsonObject()));
                return ok(out);
            }
            case "/api/CharityActivity/GetById": {
                JsonObject c = find("charities", "id", p.get("id"));
                return c == null ? fail(REFUSED, "活动不存在") : ok(charity(c));
            }
            case "/api/CharityActivity/AddPraise": {
                JsonObject c = find("charities", "id", p.get("id"));
                if (c == null) return fail(REFUSED, "活动不存在");
                c.addProperty("praiseCount", c.get("praiseCount").getAsInt() + 1);
                return ok(c.get("praiseCount"));
            }
            case "/api/CAParticipant/Create": return participate(p);
            case "/api/Merchant/GetMerchants": return merchants(p);
            case "/api/Merchant/GetMerchantById": {
                JsonObject m = find("merchants", "id", p.get("id"));
                return m == null ? fail(REFUSED, "商家不存在") : ok(merchantDetail(m));
            }
            case "/api/Merchant/GetCommentByMerchantId":
                return ok(pageOf(sorted(select("comments", "merchantId", p.get("id")), "createDate"), num(p.get("pageIndex"), 1)));
            case "/api/Product/GetProducts": return ok(pageOf(select("products", r ->
                    (empty(p.get("merchantId")) || p.get("merchantId").equals(str(r, "merchantId")))
                            && (empty(p.get("productGroupId")) || p.get("productGroupId").equals(str(r, "productGroupId")))
                            && (empty(p.get("type")) || num(p.get("type"), -1) == r.get("type").getAsInt())),
                    num(p.get("pageIndex"), 1)));
            case "/api/Product/GetProductById": {
                JsonObject r = find("products", "id", p.get("id"));
                return r == null ? fail(REFUSED, "商品不存在") : ok(r);
            }
            case "/api/Payment/MobilePayReturn": return payReturn(nz(p.get("returnString")));
            default:
        }
        if (!path.startsWith("/api/")) return null;
        if (user == null) return fail(EXPIRED, "登录信息已过期，请重新登录");
        String uid = str(user, "userId");
        String[] claimed = {p.get("userId"), p.get("user_Id"), ex.getRequestHeaders().getFirst("uniquecode"),
                path.endsWith("GetUserInfo") ? p.get("id") : null};
        for (String v : claimed) if (!empty(v) && !v.equals(uid)) return fail(REFUSED, "用户信息不符");
        switch (path) {
            case "/api/Account/GetUserInfo": return ok(user);
            case "/api/Account/Edit":
                if (empty(p.get("userName"))) return fail(REFUSED, "昵称不能为空");
                user.addProperty("userName", p.get("userName"));
                user.addProperty("signature", nz(p.get("signature")));
                return ok(true);
            case "/api/Account/CreateFeedback": {
                if (empty(p.get("content"))) return fail(REFUSED, "反馈内容不能为空");
                table("feedback").add(row("userId", uid, "content", p.get("content"), "createDate", System.currentTimeMillis()));
                return ok(true);
            }
            case "/api/Account/SaveHeadPic": {
                byte[] pic = filePart(body, type, "headPicture");
                if (pic == null || pic.length == 0) return fail(REFUSED, "请选择头像");
                String url = "/upload/" + uid + "-" + (++serial) + ".jpg";
                uploads.put(url, pic);
                user.addProperty("headPicUrl", base + url);
                return ok(base + url);
            }
            case "/api/Merchant/AddComment": return addComment(user, p);
            case "/api/Order/CreateOrder": return createOrder(uid, new String(body, StandardCharsets.UTF_8));
            case "/api/Order/GetOrders": {
                String s = nz(p.get("status"));
                return ok(pageOf(sorted(select("orders", r -> uid.equals(str(r, "userId")) && inGroup(r.get("status").getAsInt(), s)),
                        "createDate"), num(p.get("pageIndex"), 1)));
            }
            case "/api/Order/GetOrderById": {
                JsonObject o = myOrder(uid, p.get("orderId"));
                return o == null ? fail(REFUSED, "订单不存在") : ok(o);
            }
            case "/api/Order/CancelOrder": {
                JsonObject o = myOrder(uid, p.get("orderId"));
                if (o == null) return fail(REFUSED, "订单不存在");
                if (o.get("status").getAsInt() != 0) return fail(REFUSED, "该订单不能取消");
                o.addProperty("status", -1);
                return ok(true);
            }
            case "/api/Order/ConfirmReceive": {
                JsonObject o = myOrder(uid, p.get("orderId"));
                if (o == null) return fail(REFUSED, "订单不存在");
                if (o.get("status").getAsInt() != 2) return fail(REFUSED, "该订单尚未发货");
                o.addProperty("status", 3);
                o.addProperty("deliverStatus", 2);
                return ok(true);
            }
            case "/api/Payment/CreatePayRequestParam": return payParams(myOrder(uid, p.get("orderId")), num(p.get("paymentType"), 0));
            case "/api/ElecCoupon/GetElecCoupons": {
                String s = nz(p.get("status"));
                return ok(pageOf(sorted(select("coupons", r -> uid.equals(str(r, "userId"))
                        && (s.isEmpty() || s.equals(r.get("status").getAsString()))), "createDate"), num(p.get("pageIndex"), 1)));
            }
            case "/api/ElecCoupon/ValidateCoupon":
            case "/api/ElecCoupon/UseCoupon": {
                if (!user.has("isMerchant") || !user.get("isMerchant").getAsBoolean()) return fail(REFUSED, "您不是商户，无法验证优惠券");
                JsonObject c = find("coupons", "number", p.get("coupon_Number"));
                if (c == null || !str(c, "merchantId").equals(str(user, "merchantId"))) return fail(REFUSED, "优惠券不存在");
                if (c.get("status").getAsInt() != 0) return fail(REFUSED, "该优惠券已使用");
                if (c.get("effectiveEndDate").getAsLong() < System.currentTimeMillis()) return fail(REFUSED, "该优惠券已过期");
                if (path.endsWith("ValidateCoupon")) return ok(c);
                c.addProperty("status", 1);
                c.addProperty("usedBy", uid);
                c.addProperty("usedDate", System.currentTimeMillis());
                return ok(true);
            }
            case "/api/ElecCoupon/GetValidatedCoupon": {
                long from = rangeStart(nz(p.get("range")));
                List<JsonObject> used = sorted(select("coupons", r -> uid.equals(str(r, "usedBy")) && r.get("usedDate").getAsLong() >= from), "usedDate");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : used) rows.add(row("number", str(c, "number"), "couponName", str(c, "couponName"), "createDate", c.get("usedDate")));
                return ok(pageOf(rows, num(p.get("pageIndex"), 1)));
            }
            default:
                return null;
        }
    }

    private JsonObject sendSms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail(REFUSED, "手机号码格式不正确");
        String token = hex(16), code = String.format("%06d", RANDOM.nextInt(1000000));
        // No text message is sent, unlike a real SMS service: the code lives only in this map, and
        // tests read it through lastSmsCode.
        sms.put(token, row("phone", phone, "code", code, "time", System.currentTimeMillis()));
        lastSms.put(phone, token);
        return ok(token);
    }

    /** Checks the code typed for the sms token and the phone; a right code is used up. */
    private String checkSms(String phone, String input, String smsToken) {
        JsonObject s = smsToken == null ? null : sms.get(smsToken);
        if (empty(input)) return "请输入验证码";
        if (s == null || !str(s, "phone").equals(phone) || !str(s, "code").equals(input)) return "验证码错误";
        if (s.get("time").getAsLong() + SMS_LIFE < System.currentTimeMillis()) return "验证码已过期，请重新获取";
        sms.remove(smsToken);
        return null;
    }

    private JsonObject login(String phone, String input, String smsToken) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail(REFUSED, "手机号码格式不正确");
        String err = checkSms(phone, input, smsToken);
        if (err != null) return fail(REFUSED, err);
        JsonObject u = find("users", "phoneNumber", phone);
        if (u == null) {
            u = row("userId", "u" + (++serial), "userName", "用户" + phone.substring(7), "phoneNumber", phone,
                    "headPicUrl", null, "age", 0, "signature", "", "isMerchant", false);
            table("users").add(u);
        }
        return ok(row("token", issueToken(str(u, "userId")), "user", u));
    }

    private JsonObject charity(JsonObject c) {
        JsonObject out = c.deepCopy();
        int cap = c.has("capacity") ? c.get("capacity").getAsInt() : 0;
        out.addProperty("canApply", c.get("canApply").getAsBoolean() && c.get("applyDeadline").getAsLong() > System.currentTimeMillis()
                && (cap == 0 || select("participants", "charityActivity_Id", str(c, "id")).size() < cap));
        return out;
    }

    private JsonObject participate(Map<String, String> p) {
        String id = p.get("charityActivity_Id"), name = p.get("name"), phone = p.get("phoneNumber");
        if (empty(name) || empty(phone)) return fail(REFUSED, "请填写姓名和手机号码");
        JsonObject c = find("charities", "id", id);
        if (c == null) return fail(REFUSED, "活动不存在");
        if (!charity(c).get("canApply").getAsBoolean()) return fail(REFUSED, "该活动已停止报名");
        for (JsonObject r : select("participants", "charityActivity_Id", id))
            if (phone.equals(str(r, "phoneNumber"))) return fail(REFUSED, "该手机号已报名此活动");
        String err = checkSms(phone, p.get("inputVerificationCode"), p.get("originalVerificationCode"));
        if (err != null) return fail(REFUSED, err);
        table("participants").add(row("charityActivity_Id", id, "name", name, "phoneNumber", phone, "createDate", System.currentTimeMillis()));
        return ok(true);
    }

    private JsonObject merchants(Map<String, String> p) {
        String group = nz(p.get("merchantGuroupId"));
        double lng = dbl(p.get("longitude"), 0), lat = dbl(p.get("latitude"), 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : select("merchants", r -> group.isEmpty() || group.equals(str(r, "merchantGroupId")))) {
            JsonObject s = storeOf(m);
            s.addProperty("distance", Math.round(meters(lat, lng, m.get("lat").getAsDouble(), m.get("lng").getAsDouble())));
            rows.add(s);
        }
        rows.sort(Comparator.comparingLong(r -> r.get("distance").getAsLong()));
        return ok(pageOf(rows, num(p.get("pageIndex"), 1)));
    }

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.toRadians(lat2 - lat1), g = Math.toRadians(lng2 - lng1);
        double a = Math.sin(r / 2) * Math.sin(r / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(g / 2) * Math.sin(g / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A merchant row as Store, with the score from its comments. */
    private JsonObject storeOf(JsonObject m) {
        JsonObject s = m.deepCopy();
        List<JsonObject> cs = select("comments", "merchantId", str(m, "id"));
        double sum = 0;
        for (JsonObject c : cs) sum += c.get("starRate").getAsInt();
        s.addProperty("starRate", cs.isEmpty() ? 0 : Math.round(sum * 10 / cs.size()) / 10.0);
        s.addProperty("commentCount", cs.size());
        return s;
    }

    private JsonObject merchantDetail(JsonObject m) {
        JsonObject s = storeOf(m);
        JsonArray products = new JsonArray();
        for (JsonObject r : select("products", "merchantId", str(m, "id"))) products.add(r);
        s.add("products", products);
        List<JsonObject> cs = sorted(select("comments", "merchantId", str(m, "id")), "createDate");
        JsonArray top = new JsonArray();
        for (int i = 0; i < Math.min(3, cs.size()); i++) top.add(cs.get(i));
        s.add("merchantComments", top);
        s.addProperty("existMoreComments", cs.size() > 3);
        return s;
    }

    private JsonObject addComment(JsonObject user, Map<String, String> p) {
        JsonObject m = find("merchants", "id", p.get("merchant_Id"));
        if (m == null) return fail(REFUSED, "商家不存在");
        if (empty(p.get("comment"))) return fail(REFUSED, "评价内容不能为空");
        int star = num(p.get("starRate"), 0);
        if (star < 1 || star > 5) return fail(REFUSED, "请选择评分");
        table("comments").add(row("merchantId", str(m, "id"), "userName", str(user, "userName"), "userHeadPicUrl",
                user.get("headPicUrl"), "createDate", System.currentTimeMillis(), "comment", p.get("comment"), "starRate", star));
        return ok(true);
    }

    private JsonObject createOrder(String uid, String json) {
        JsonObject form;
        try {
            form = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail(REFUSED, "订单信息有误");
        }
        if (!empty(str(form, "userId")) && !str(form, "userId").equals(uid)) return fail(REFUSED, "用户信息不符");
        if (!form.has("products") || form.getAsJsonArray("products").size() == 0) return fail(REFUSED, "请选择商品");
        BigDecimal subtotal = BigDecimal.ZERO, threshold = BigDecimal.ZERO;
        boolean physical = false;
        int type = 0;
        JsonArray details = new JsonArray();
        for (JsonElement e : form.getAsJsonArray("products")) {
            JsonObject rp = e.getAsJsonObject();
            JsonObject pr = find("products", "id", str(rp, "productId"));
            int qty = rp.has("quantity") ? rp.get("quantity").getAsInt() : 0;
            if (pr == null) return fail(REFUSED, "商品不存在");
            if (qty < 1) return fail(REFUSED, "购买数量有误");
            BigDecimal price = pr.get("salesPrice").getAsBigDecimal();
            subtotal = subtotal.add(price.multiply(new BigDecimal(qty)));
            type = pr.get("type").getAsInt();
            if (type == 1) {
                physical = true;
                if (pr.has("postage") && !pr.get("postage").isJsonNull()) threshold = threshold.max(pr.get("postage").getAsBigDecimal());
            }
            details.add(row("productId", str(pr, "id"), "productName", str(pr, "name"), "productImage", pr.get("imgUrl"),
                    "unitPrice", price, "quantity", qty));
        }
        // the app's rule (ProductSubmitOrderActivity.refreshPrice): a physical order under the product's threshold pays 10
        BigDecimal postage = physical && subtotal.compareTo(threshold) < 0 ? POSTAGE_FEE : BigDecimal.ZERO;
        BigDecimal pay = subtotal.add(postage);
        JsonObject addr = form.has("deliverAddress") && form.get("deliverAddress").isJsonObject() ? form.getAsJsonObject("deliverAddress") : null;
        if (physical && (addr == null || empty(str(addr, "address")) || empty(str(addr, "cellPhone")))) return fail(REFUSED, "请填写收货地址");
        if (form.has("paymentAmount") && !form.get("paymentAmount").isJsonNull()
                && form.get("paymentAmount").getAsBigDecimal().compareTo(pay) != 0) return fail(REFUSED, "订单金额有误，请重新下单");
        JsonObject o = row("id", "O" + System.currentTimeMillis() % 100000000 + (++serial), "userId", uid, "totalAmount", pay,
                "totalDiscount", BigDecimal.ZERO, "payAmount", pay, "status", 0, "paymentStatus", 0, "deliverStatus", 0,
                "productType", type, "createDate", System.currentTimeMillis(), "courierCharge", postage);
        o.add("orderDetailCollection", details);
        if (physical) o.add("deliverAddress", addr);
        table("orders").add(o);
        if (pay.signum() == 0) markPaid(o);
        return ok(o);
    }

    /** Paid: a physical order waits for shipping (1); a virtual one is done (3) and its coupons are issued. */
    private void markPaid(JsonObject o) {
        o.addProperty("paymentStatus", 1);
        if (o.get("productType").getAsInt() == 1) {
            o.addProperty("status", 1);
            return;
        }
        o.addProperty("status", 3);
        for (JsonElement e : o.getAsJsonArray("orderDetailCollection")) {
            JsonObject d = e.getAsJsonObject(), pr = find("products", "id", str(d, "productId"));
            JsonObject info = pr.has("couponInfo") && pr.get("couponInfo").isJsonObject() ? pr.getAsJsonObject("couponInfo") : new JsonObject();
            for (int i = 0; i < d.get("quantity").getAsInt(); i++) {
                JsonObject c = row("id", "C" + (++serial), "userId", str(o, "userId"), "merchantId", str(pr, "merchantId"),
                        "number", String.valueOf(1000000000L + RANDOM.nextInt(900000000)), "typeName", str(info, "typeName"),
                        "couponName", str(pr, "name"), "brandName", str(pr, "brandName"), "status", 0, "srp", pr.get("srp"),
                        "salesPrice", pr.get("salesPrice"), "description", str(pr, "description"),
                        "purchaseNotes", str(pr, "purchaseNotes"), "effectiveStartDate", info.has("effectiveStartDate")
                                ? info.get("effectiveStartDate").getAsLong() : System.currentTimeMillis(),
                        "effectiveEndDate", info.has("effectiveEndDate") ? info.get("effectiveEndDate").getAsLong()
                                : System.currentTimeMillis() + 90 * DAY, "createDate", System.currentTimeMillis());
                table("coupons").add(c);
            }
        }
    }

    private JsonObject payParams(JsonObject o, int channel) {
        if (o == null) return fail(REFUSED, "订单不存在");
        if (o.get("status").getAsInt() != 0) return fail(REFUSED, "该订单已支付或已取消");
        String name = str(o.getAsJsonArray("orderDetailCollection").get(0).getAsJsonObject(), "productName");
        if (channel == 0) {
            String content = "partner=\"2088000000000000\"&seller_id=\"pay@transit-app.example\"&out_trade_no=\"" + str(o, "id")
                    + "\"&subject=\"" + name + "\"&body=\"" + name + "\"&total_fee=\"" + o.get("payAmount").getAsBigDecimal().setScale(2)
                    + "\"&notify_url=\"" + base + "/api/Payment/Notify\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
                    + "&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
            // The order string declares sign_type RSA, as Alipay expects, but this sign is a
            // SHA-256 digest made by sign(). Only this server's payReturn can check it, not an
            // Alipay client.
            String sign = sign(content);
            o.addProperty("paySign", sign);
            return ok(content + "&sign=\"" + sign + "\"&sign_type=\"RSA\"");
        }
        JsonObject w = row("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1230000109", "prepayid", "wx" + hex(12), "package",
                "Sign=WXPay", "noncestr", hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Shaped like WeChat Pay's 32-character upper-case sign, but cut from a SHA-256 of the
        // JSON text. WeChat signs the sorted fields with the merchant key, and its prepay ids come
        // from WeChat's order service, not from a random hex string made here.
        w.addProperty("sign", sign(w.toString()).substring(0, 32).toUpperCase());
        o.addProperty("prepayId", w.get("prepayid").getAsString());
        return ok(GSON.toJson(w));
    }

    /** Alipay's result as the app reports it: paid when resultStatus is 9000 and the order string carries our sign. */
    private JsonObject payReturn(String ret) {
        Matcher st = Pattern.compile("resultStatus=\\{(\\d+)\\}").matcher(ret), id = Pattern.compile("out_trade_no=\"([^\"]+)\"").matcher(ret);
        if (!st.find() || !id.find()) return fail(REFUSED, "支付结果有误");
        JsonObject o = find("orders", "id", id.group(1));
        if (o == null) return fail(REFUSED, "订单不存在");
        if (!"9000".equals(st.group(1))) return ok(false);
        // Alipay's own result is signed by Alipay. Here the only check is that the returned string
        // still holds the sign this server stored on the order in payParams.
        if (!o.has("paySign") || !ret.contains("sign=\"" + str(o, "paySign") + "\"")) return fail(REFUSED, "支付结果签名有误");
        if (o.get("status").getAsInt() == 0) markPaid(o);
        return ok(true);
    }

    // ---------------------------------------------------------------------------------------------- helpers

    private static boolean inGroup(int status, String group) {
        switch (group) {
            case "": return true;
            case "0": return status == 0;
            case "1": return status == 1 || status == 2;
            case "2": return status == 3 || status == 4;
            default: return String.valueOf(status).equals(group);
        }
    }

    /** GetValidatedCoupon ranges as the app sends them: 0 all, 1 today, 2 last week, 3 last month. */
    private static long rangeStart(String range) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        switch (range) {
            case "1": return c.getTimeInMillis();
            case "2": return System.currentTimeMillis() - 7 * DAY;
            case "3": return System.currentTimeMillis() - 30 * DAY;
            default: return Long.MIN_VALUE;
        }
    }

    /** A plain HTML page of the news row of that id (title, date, type, content), or nothing for an unknown id. */
    private byte[] newsDetail(String id) {
        JsonObject n = find("news", "id", id);
        if (n == null) return new byte[0];
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(n.get("createDateTime").getAsLong()));
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(str(n, "title")) + "</title></head><body><h1>"
                + html(str(n, "title")) + "</h1><p>" + date + " " + html(str(n, "typeDescription")) + "</p><p>"
                + html(str(n, "content")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private JsonObject newsPage(int index) {
        return pageOf(sorted(select("news", r -> true), "createDateTime"), index);
    }

    private JsonObject myOrder(String uid, String id) {
        JsonObject o = find("orders", "id", id);
        return o != null && uid.equals(str(o, "userId")) ? o : null;
    }

    private static JsonObject pageOf(List<JsonObject> rows, int index) {
        index = Math.max(1, index);
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * PAGE_SIZE; i < Math.min(rows.size(), index * PAGE_SIZE); i++) list.add(rows.get(i));
        return row("pageIndex", index, "pageCount", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE), "list", list,
                "totalItem", rows.size());
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String dateKey) {
        rows.sort((a, b) -> Long.compare(b.get(dateKey).getAsLong(), a.get(dateKey).getAsLong()));
        return rows;
    }

    private List<JsonObject> select(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> select(String table, String key, String value) {
        return select(table, r -> value != null && value.equals(str(r, key)));
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> l = select(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject row(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static int num(String s, int dflt) {
        return (int) dbl(s, dflt);
    }

    private static double dbl(String s, double dflt) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /**
     * A hex SHA-256 of a fixed prefix plus the content, not an RSA signature. Anything that checks
     * it against Alipay's or WeChat's keys will fail.
     */
    private static String sign(String content) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(("stub-key:" + content).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes of one file part of a multipart/form-data body. */
    private static byte[] filePart(byte[] body, String type, String name) {
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"" + name + "\"")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private static JsonObject ok(Object value) {
        return envelope(OK, "成功", value);
    }

    private static JsonObject fail(int code, String message) {
        return envelope(code, message, null);
    }

    private static JsonObject envelope(int code, String message, Object value) {
        return row("code", code, "message", message, "returnObject", value);
    }
}

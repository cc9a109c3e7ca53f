// Stand-in backend routes: each app API path mapped to a small handler that computes its reply from the Store.
// Payments, purchases and orders stay unpaid; activations (codes, VIP cards, trials) are refused unless a test
// calls BackendServer.allowActivation(true).
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.BiFunction;

final class Routes {
    private static final Map<String, BiFunction<Store, BackendServer.Req, Object>> TABLE = new HashMap<>();
    private static final Set<String> NO_TOKEN_CHECK = new HashSet<>(Arrays.asList("/login", "/code", "/validCode",
            "/resetPwd", "/thirdLogin", "/oneClickLogin", "/accountShare", "/accountIsLogined", "/userPushStatus"));
    private static final Random RANDOM = new Random();
    static volatile boolean activationAllowed;

    private Routes() {
    }

    static Object handle(Store s, BackendServer.Req r) {
        String token = r.p("token");
        if (token != null && !s.tokens.containsKey(token) && !NO_TOKEN_CHECK.contains(r.path)) return fail("token_error");
        JSONObject me = r.user();
        if (me != null && r.p("model") != null) me.put("deviceModel", r.p("model"));
        BiFunction<Store, BackendServer.Req, Object> h = TABLE.get(r.path);
        return h == null ? ok(new JSONArray()) : h.apply(s, r);
    }

    private static void on(String path, BiFunction<Store, BackendServer.Req, Object> h) {
        TABLE.put(path, h);
    }

    // ---- reply helpers ----

    static JSONObject ok(Object content) {
        return J("status", "0", "msg", "", "content", content);
    }

    static JSONObject fail(String msg) {
        return J("status", "1", "msg", msg);
    }

    static JSONObject J(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** Page "page" (from 1) of "pageSize" items. */
    static List<?> page(List<?> all, BackendServer.Req r) {
        int size = Math.max(1, r.num("pageSize", 14)), from = (Math.max(1, r.num("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    static JSONArray ids(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) o.put(key, a = new JSONArray());
        return a;
    }

    static List<String> split(String v) {
        return v == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(v.split(",")));
    }

    static boolean has(String text, String keyword) {
        return keyword == null || (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String letter(String name) {
        char c = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** Great-circle distance in metres, or -1 when a point is missing. */
    static double distance(String lat1, String lng1, String lat2, String lng2) {
        if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) return -1;
        double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
        double dl = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
        double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static String distanceDesc(double m) {
        return m < 0 ? "" : m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }

    // ---- views ----

    /** A user in every shape the app reads users in (login, profile, contacts, members...), seen by viewer. */
    static JSONObject userView(Store s, JSONObject u, JSONObject viewer) {
        String id = u.getString("id");
        JSONObject v = (JSONObject) u.clone();
        v.remove("password");
        v.remove("pwdMd5");
        v.put("account", u.getString("phone"));
        v.put("headPicThumbName", u.getString("picName"));
        v.put("headPicThumbSuffix", u.getString("picSuffix"));
        v.put("picThumbName", u.getString("picName"));
        v.put("head", u.getString("picName"));
        v.put("travellerSn", u.getString("travelSn"));
        v.put("userId", id);
        v.putIfAbsent("vipDays", "0");
        v.putIfAbsent("vipEndDate", "");
        v.put("friendId", id);
        v.put("firstLetter", letter(u.getString("nickname")));
        v.put("friendCount", String.valueOf(ids(u, "friends").size()));
        v.put("collectCount", String.valueOf(s.where("collects", c -> id.equals(c.getString("ownerId"))).size()));
        v.put("travelCount", String.valueOf(s.where("posts", p -> id.equals(p.getString("userId"))).size()));
        v.put("browseCount", String.valueOf(s.where("visits", p -> id.equals(p.getString("userId"))).size()));
        v.put("couponCount", String.valueOf(ids(u, "coupons").size()));
        v.put("waitPayCount", String.valueOf(s.where("orders", o -> id.equals(o.getString("userId")) && "1".equals(o.getString("status"))).size()));
        v.put("waitAuthCount", "0");
        v.putIfAbsent("vipDays", "0");
        v.putIfAbsent("vipEndDate", "");
        v.put("predictionCount", String.valueOf(s.where("bets", b -> id.equals(b.getString("userId"))).size()));
        v.putIfAbsent("vipDays", "0");
        v.putIfAbsent("vipEndDate", "");
        v.put("isFriend", viewer != null && ids(viewer, "friends").contains(id) ? "1" : "2");
        v.put("isBlack", viewer != null && ids(viewer, "blacks").contains(id) ? "1" : "2");
        for (String k : new String[]{"friends", "blacks", "coupons", "authScenics", "authAreas", "signIns", "push"}) v.remove(k);
        return v;
    }

    static JSONObject userBrief(Store s, String userId) {
        JSONObject u = s.byId("users", userId);
        return u == null ? J("userId", userId) : J("userId", userId, "nickname", u.getString("nickname"), "picName", u.getString("picName"),
                "headPicThumbName", u.getString("picName"), "headPicThumbSuffix", u.getString("picSuffix"), "picThumbName", u.getString("picName"),
                "firstLetter", letter(u.getString("nickname")), "id", userId);
    }

    /** A post as Circle, with counts and the viewer's like/collect flags. */
    static JSONObject postView(Store s, JSONObject p, JSONObject viewer) {
        String id = p.getString("id");
        JSONObject v = (JSONObject) p.clone();
        v.putAll(userBrief(s, p.getString("userId")));
        v.remove("id");
        v.put("id", id);
        v.put("likeCount", String.valueOf(ids(p, "likes").size()));
        v.put("forwardCount", String.valueOf(ids(p, "forwards").size()));
        v.put("commentCount", String.valueOf(s.where("comments", c -> id.equals(c.getString("travelId"))).size()));
        String me = viewer == null ? "" : viewer.getString("id");
        v.put("isLike", objects(ids(p, "likes")).stream().anyMatch(l -> me.equals(l.getString("userId"))) ? "1" : "2");
        v.put("isCollect", s.first("collects", c -> me.equals(c.getString("ownerId")) && id.equals(c.getString("recordId"))) != null ? "1" : "2");
        v.put("share_url", "/share/travel?id=" + id);
        v.remove("likes");
        v.remove("forwards");
        return v;
    }

    static List<JSONObject> posts(Store s, BackendServer.Req r, java.util.function.Predicate<JSONObject> test) {
        List<JSONObject> l = s.where("posts", test);
        l.sort(Comparator.comparing((JSONObject p) -> p.getString("createTime")).thenComparing(p -> p.getIntValue("id")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (Object p : page(l, r)) out.add(postView(s, (JSONObject) p, r.user()));
        return out;
    }

    static JSONObject login(Store s, JSONObject u, boolean isNew) {
        s.tokens.values().removeIf(u.getString("id")::equals);
        String token = md5(u.getString("id") + System.nanoTime() + RANDOM.nextLong());
        s.tokens.put(token, u.getString("id"));
        JSONObject v = userView(s, u, null);
        v.put("token", token);
        v.put("isNewRegister", isNew ? "1" : "2");
        return ok(v);
    }

    static JSONObject newUser(Store s, String phone) {
        return s.add("users", J("phone", phone, "nickname", phone == null ? "travel" + s.newId() : "user" + phone.substring(Math.max(0, phone.length() - 4)),
                "completeStatus", "2", "able", "1", "isVip", "0", "beans", 0, "createTime", Store.now()));
    }

    static JSONObject charge(JSONObject order, String payType) {
        return J("id", "ch_" + order.getString("id"), "object", "charge", "paid", false, "order_no", order.getString("id"),
                "amount", order.getString("totalPrice"), "channel", payType, "created", System.currentTimeMillis() / 1000);
    }

    /** A new unpaid order: the price times the count less the coupon, for the buyer given (else the account's). */
    static JSONObject order(Store s, JSONObject user, String title, String scenicId, String price, int count, JSONObject coupon, String buyer, String phone) {
        String total = less(Double.parseDouble(price) * count, coupon);
        JSONObject o = s.add("orders", J("userId", user.getString("id"), "scenicId", scenicId, "title", title, "status", "1", "count", String.valueOf(count),
                "price", price, "totalPrice", total, "beanCount", "", "userName", buyer != null ? buyer : user.getString("nickname"),
                "phone", phone != null ? phone : user.getString("phone"),
                "createTime", Store.now(), "timestamp", System.currentTimeMillis()));
        o.put("orderId", o.getString("id"));
        s.add("orderMsgs", J("userId", user.getString("id"), "type", "1", "orderId", o.getString("id"), "scenicId", scenicId, "scenicName", title,
                "createTime", Store.now(), "expireTime", "", "totalPrice", total));
        return o;
    }

    /** The coupon of that id if the buyer holds it, else null. */
    static JSONObject coupon(Store s, JSONObject buyer, String id) {
        return ids(buyer, "coupons").contains(id) ? s.byId("coupons", id) : null;
    }

    /** The amount less the coupon's price (none off without a coupon), never below 0, in yuan to the fen. */
    static String less(double amount, JSONObject coupon) {
        return String.format("%.2f", Math.max(0, amount - (coupon == null ? 0 : coupon.getDoubleValue("price"))));
    }

    /** Activation of codes, VIP cards and trials: refused unless a test allowed it. */
    static Object activate(Store s, BackendServer.Req r, String type, String targetId) {
        JSONObject code = s.first("authCodes", c -> c.getString("code").equals(r.p("code", "")) && type.equals(c.getString("type")));
        JSONObject u = r.user();
        if (code == null) return fail("code_not_exist");
        if ("1".equals(code.getString("used"))) return fail("auth_expired");
        if (!activationAllowed || u == null) return fail("activation_refused");
        code.put("used", "1");
        String target = targetId != null ? targetId : code.getString("targetId");
        ids(u, "area".equals(type) ? "authAreas" : "authScenics").add(target);
        if ("vip".equals(type)) u.put("isVip", "1");
        JSONObject auth = s.add("auths", J("userId", u.getString("id"), "code", code.getString("code"), "name", code.getString("name"),
                "title", code.getString("name"), "actTime", Store.now(), "beginUseDate", Store.today(), "endUseDate", code.getString("endDate"),
                "effDays", code.getString("effDays"), "price", code.getString("price"), "status", "1", "targetId", target, "createTime", Store.now(),
                // card type as the app reads it: 1 scenic, 2 VIP, 3 city, 4 area; authType 1 = an authorisation code
                "type", String.valueOf(1 + Arrays.asList("scenic", "vip", "city", "area").indexOf(type)), "authType", "1"));
        return ok(J("beginUseDate", auth.getString("beginUseDate"), "endDate", code.getString("endDate"), "totalVipDays", code.getString("effDays"),
                "totalVipEndDay", code.getString("endDate")));
    }

    /** Hands an IM command message to the app's IM client when it is logged in as that user; a group's command comes in that group's conversation. */
    static void pushCmd(String userId, String action, String roomId) {
        if (!userId.equals(EMClient.getInstance().getCurrentUser())) return;
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        m.addBody(new EMCmdMessageBody(action));
        m.setFrom("admin");
        m.setTo(roomId != null ? roomId : userId);
        if (roomId != null) m.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().deliverMessages(Arrays.asList(m));
    }

    static Object codeInfo(Store s, BackendServer.Req r, String type) {
        JSONObject c = s.first("authCodes", x -> x.getString("code").equals(r.p("code", "")) && type.equals(x.getString("type")));
        return c == null ? fail("code_not_exist") : ok(c);
    }

    static Object authDetail(Store s, BackendServer.Req r) {
        JSONObject a = s.byId("auths", r.p("authId"));
        return a == null ? fail("auth_not_exist") : ok(a);
    }

    static boolean authorised(JSONObject u, String list, String id) {
        return u != null && ("1".equals(u.getString("isVip")) || ids(u, list).contains(id));
    }

    static JSONObject room(Store s, BackendServer.Req r) {
        return s.first("rooms", x -> x.getString("roomId").equals(r.p("roomId", r.p("temporaryRoomId", ""))));
    }

    /** A chat report against the user or group named by the request's key, kept in "reports" (needs a known reason). */
    static JSONObject report(Store s, BackendServer.Req r, String key) {
        if (s.first("chatReasons", x -> x.getString("id").equals(r.p("reasonId", ""))) == null) return fail("reason_not_exist");
        s.add("reports", J("userId", r.p("userId"), "reasonId", r.p("reasonId"), "remark", r.p("remark"), key, r.p(key), "groupType", r.p("groupType"), "createTime", Store.now()));
        return ok(null);
    }

    static JSONObject group(Store s, BackendServer.Req r) {
        return s.first("chatGroups", g -> g.getString("groupId").equals(r.p("groupId", "")));
    }

    static JSONObject scenicOrArea(Store s, String id) {
        JSONObject o = s.byId("scenics", id);
        return o != null ? o : s.byId("areas", id);
    }

    static JSONObject msg(Store s, JSONObject post, JSONObject actor, String type, String comment) {
        if (actor == null || post.getString("userId").equals(actor.getString("id"))) return null;
        JSONArray pics = post.getJSONArray("pics");
        return s.add("travelMsgs", J("userId", post.getString("userId"), "type", type, "opUserId", actor.getString("id"), "opUserName", actor.getString("nickname"),
                "opUserThumbPicName", actor.getString("picName"), "createTime", Store.now(), "travelId", post.getString("id"), "travelText", post.getString("text"),
                "travelThumbPicName", pics == null || pics.isEmpty() ? null : pics.getJSONObject(0).getString("picThumbName"),
                "travelUserName", s.byId("users", post.getString("userId")).getString("nickname"), "commentContent", comment));
    }

    static {
        // ---- account ----
        on("/code", (s, r) -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.codes.put(r.p("phone", ""), code);
            System.out.println("[backend stand-in] SMS to " + r.p("phone") + ": " + code);
            return ok(null);
        });
        on("/validCode", (s, r) -> r.p("code", "").equals(s.codes.get(r.p("phone", ""))) ? ok(null) : fail("invalid_code"));
        on("/validPwd", (s, r) -> r.user() != null && r.p("pwd", "").equals(r.user().containsKey("pwdMd5") ? r.user().getString("pwdMd5")
                : r.user().getString("password") == null ? null : md5(r.user().getString("password"))) ? ok(null) : fail("pwd_error"));
        on("/resetPwd", (s, r) -> {
            JSONObject u = s.first("users", x -> r.p("phone", "").equals(x.getString("phone")));
            if (u == null || !r.p("code", "").equals(s.codes.get(r.p("phone", "")))) return fail("invalid_code");
            s.codes.remove(r.p("phone", ""));
            u.remove("password");
            u.put("pwdMd5", r.p("pwd"));
            return ok(null);
        });
        on("/updatePwd", (s, r) -> {
            JSONObject u = r.user();
            String old = u == null ? null : u.containsKey("pwdMd5") ? u.getString("pwdMd5") : md5(u.getString("password"));
            if (old == null || !old.equals(r.p("oldPwd"))) return fail("pwd_error");
            u.remove("password");
            u.put("pwdMd5", r.p("pwd"));
            return ok(null);
        });
        on("/changePhone", (s, r) -> {
            if (!r.p("code", "").equals(s.codes.get(r.p("phone", "")))) return fail("invalid_code");
            if (s.first("users", x -> r.p("phone", "").equals(x.getString("phone"))) != null) return fail("phone_exist");
            s.codes.remove(r.p("phone", ""));
            r.user().put("phone", r.p("phone"));
            return ok(null);
        });
        on("/login", (s, r) -> {
            String phone = r.p("phone", "");
            JSONObject u = s.first("users", x -> phone.equals(x.getString("phone")) || phone.equals(x.getString("travelSn")));
            if (r.p("code") != null) {
                if (!r.p("code").equals(s.codes.get(phone))) return fail("invalid_code");
                s.codes.remove(phone);
                return u == null ? login(s, newUser(s, phone), true) : login(s, u, false);
            }
            String pwd = u == null ? null : u.containsKey("pwdMd5") ? u.getString("pwdMd5") : u.getString("password") == null ? null : md5(u.getString("password"));
            return pwd != null && pwd.equals(r.p("pwd")) ? login(s, u, false) : fail("login_error");
        });
        on("/oneClickLogin", (s, r) -> fail("login_error"));
        on("/thirdLogin", (s, r) -> {
            String key = r.p("userFrom", "") + ":" + r.p("unionId", r.p("openId", ""));
            JSONObject u = s.first("users", x -> key.equals(x.getString("thirdKey")));
            if (u != null) return login(s, u, false);
            u = newUser(s, null);
            u.put("thirdKey", key);
            u.put("nickname", r.p("nickname", u.getString("nickname")));
            u.put("sex", r.p("sex"));
            u.put("picName", r.p("headUrl"));
            return login(s, u, true);
        });
        on("/accountShare", (s, r) -> {
            String id = s.tokens.get(r.p("shareToken", ""));
            return id != null && id.equals(r.p("shareUserId")) ? login(s, s.byId("users", id), false) : fail("token_error");
        });
        on("/accountIsLogined", (s, r) -> ok(J("isLogined", s.first("users", x -> r.p("phone", "").equals(x.getString("phone"))) != null ? "1" : "2")));
        on("/checkUserThirdBinding", (s, r) -> ok(J("isBind", s.first("users", x -> x.getString(r.p("thirdType", "") + "Account") != null
                && x.getString(r.p("thirdType", "") + "Account").equals(r.p("thirdAccount"))) != null ? "1" : "2")));
        on("/my", (s, r) -> r.user() == null ? fail("token_error") : ok(userView(s, r.user(), null)));
        on("/accountDetail", (s, r) -> {
            JSONObject u = r.user();
            if (u == null) return fail("token_error");
            return ok(J("travelSn", u.getString("travelSn"), "phone", u.getString("phone"), "wxAccount", u.getString("wxAccount"), "qqAccount", u.getString("qqAccount"),
                    "sinaAccount", u.getString("sinaAccount"), "taobaoAccount", u.getString("taobaoAccount"), "isSetPwd", u.containsKey("password") || u.containsKey("pwdMd5") ? "1" : "2"));
        });
        on("/updateUserDetail", (s, r) -> {
            JSONObject u = r.user();
            if (u == null) return fail("token_error");
            for (String k : new String[]{"birthday", "cityId", "cityName", "nickname", "provinceId", "provinceName", "sex", "sign"}) if (r.p(k) != null) u.put(k, r.p(k));
            if (r.p("account") != null) u.put("travelSn", r.p("account"));
            if (r.p("pic") != null) {
                u.put("picName", r.p("pic"));
                u.put("picSuffix", "");
            }
            String[] thirdTypes = {null, null, "qq", "sina", "wx", "taobao"};
            int t = r.num("thirdType", 0);
            if (t >= 2 && t <= 5 && r.params.containsKey("thirdAccount")) u.put(thirdTypes[t] + "Account", r.p("thirdAccount"));
            if (u.getString("nickname") != null && u.getString("sex") != null) u.put("completeStatus", "1");
            return ok(J("picName", u.getString("picName"), "picSuffix", u.getString("picSuffix")));
        });
        on("/userPushStatus", (s, r) -> {
            JSONObject u = s.byId("users", r.p("userId"));
            if (u == null) return fail("token_error");
            JSONObject push = u.getJSONObject("push");
            if (push == null) u.put("push", push = J("isReceiveNewChatMsgNotice", "1", "isReceiveTravelNotice", "1", "isShowChatMsgDetail", "1", "isReceiveOfficialNotice", "1"));
            return ok(push);
        });
        on("/updateUserPushStatus", (s, r) -> {
            String[] keys = {null, "isShowChatMsgDetail", "isReceiveTravelNotice", "isReceiveNewChatMsgNotice", "isReceiveOfficialNotice"};
            int t = r.num("type", 0);
            if (r.user() == null || t < 1 || t > 4) return fail("param_error");
            ((JSONObject) TABLE.get("/userPushStatus").apply(s, r)).getJSONObject("content").put(keys[t], r.p("state"));
            return ok(null);
        });
        on("/myDeviceModel", (s, r) -> r.user() == null ? fail("user_not_exist") : ok(J("deviceModel", r.user().getString("deviceModel"))));
        on("/saveDevice", (s, r) -> {
            if (r.user() != null) r.user().put("deviceToken", r.p("deviceToken"));
            return ok(J("isReceive", "1"));
        });
        on("/unbindDevice", (s, r) -> {
            if (r.user() != null) r.user().remove("deviceToken");
            return ok(null);
        });
        on("/deByKey", (s, r) -> {
            String v = s.obj("shortKeys").getString(r.p("key", ""));
            return v == null ? fail("key_not_exist") : J("status", "0", "msg", "", "value", v);
        });
        on("/userBindDistributor", (s, r) -> ok(s.add("distributorBindings", J("imei", r.p("imei"), "distributorId", r.p("distributorId"), "scenicId", r.p("scenicId"), "userId", r.p("userId")))));
        on("/uploadLonLat", (s, r) -> {
            if (r.user() != null) {
                r.user().put("lat", r.p("lat"));
                r.user().put("lng", r.p("lng"));
            }
            return ok(null);
        });
        on("/gpsSignal", (s, r) -> ok(s.obj("config").get("gpsSignal")));
        on("/latestVersion", (s, r) -> ok(s.obj("config").get("latestVersion")));
        on("/getCustomerServiceOnlineTime", (s, r) -> ok(s.obj("config").get("customerService")));
        on("/vip_state", (s, r) -> ok(s.obj("config").get("vipServeExplain")));
        for (String p : new String[]{"/sendLog", "/addSuggestion", "/sendFeedback", "/sendComplaint", "/sendAdvice", "/reportChat", "/reportTravel", "/reportChatGroup"}) {
            on(p, (s, r) -> ok(s.add("feedbacks", J("path", r.path, "params", new JSONObject(new HashMap<>(r.params)), "createTime", Store.now()))));
        }
        on("/shareCallBack", (s, r) -> ok(null));
        on("/pushLatestLvjiMsg", (s, r) -> ok(null));
        on("/api/trans/vip/translate", (s, r) -> {
            JSONObject words = s.obj("dictionary").getJSONObject(r.p("to", ""));
            String q = r.p("q", ""), dst = words != null && words.getString(q) != null ? words.getString(q) : q;
            return J("status", "0", "from", r.p("from"), "to", r.p("to"), "trans_result", new JSONArray(Arrays.asList(J("src", q, "dst", dst))));
        });

        // ---- friends, visitors, blacks, collections ----
        on("/userMsg", (s, r) -> {
            JSONObject u = s.byId("users", r.p("otherUserId"));
            return u == null ? fail("user_not_exist") : ok(userView(s, u, r.user()));
        });
        on("/other", (s, r) -> {
            JSONObject me = r.user();
            if (me != null && s.byId("users", r.p("otherUserId")) != null && !me.getString("id").equals(r.p("otherUserId"))) {
                s.add("visits", J("userId", r.p("otherUserId"), "visitorId", me.getString("id"), "browseTime", Store.now()));
            }
            return TABLE.get("/userMsg").apply(s, r);
        });
        on("/myFriends", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            if (r.user() != null) for (Object id : ids(r.user(), "friends")) l.add(userView(s, s.byId("users", (String) id), r.user()));
            return ok(l);
        });
        on("/addFriend", (s, r) -> {
            JSONObject u = r.user(), f = s.byId("users", r.p("friendId"));
            if (u == null || f == null) return fail("user_not_exist");
            if (ids(f, "blacks").contains(u.getString("id"))) return fail("user_in_black");
            if (!ids(u, "friends").contains(f.getString("id"))) ids(u, "friends").add(f.getString("id"));
            if (!ids(f, "friends").contains(u.getString("id"))) ids(f, "friends").add(u.getString("id"));
            return ok(null);
        });
        on("/deleteFriend", (s, r) -> {
            JSONObject u = r.user(), f = s.byId("users", r.p("friendId"));
            if (u == null || f == null) return fail("user_not_exist");
            ids(u, "friends").remove(f.getString("id"));
            ids(f, "friends").remove(u.getString("id"));
            return ok(null);
        });
        on("/addStranger", (s, r) -> {
            for (String id : split(r.p("strangerIds"))) s.add("visits", J("userId", id, "visitorId", r.p("userId"), "browseTime", Store.now()));
            return ok(null);
        });
        on("/nearStranger", (s, r) -> {
            JSONObject me = r.user();
            if (me != null && r.p("lat") != null) {
                me.put("lat", r.p("lat"));
                me.put("lng", r.p("lng"));
            }
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject u : s.where("users", u -> u != me && u.getString("lat") != null && (me == null || !ids(me, "blacks").contains(u.getString("id"))))) {
                JSONObject v = userView(s, u, me);
                double d = distance(r.p("lat"), r.p("lng"), u.getString("lat"), u.getString("lng"));
                v.put("distance", d);
                v.put("distanceDesc", distanceDesc(d));
                l.add(v);
            }
            l.sort(Comparator.comparing((JSONObject v) -> v.getDouble("distance")));
            return ok(l);
        });
        on("/searchObjs", (s, r) -> {
            String k = r.p("keyword");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject u : s.where("users", u -> k != null && (has(u.getString("nickname"), k) || k.equals(u.getString("travelSn")) || k.equals(u.getString("phone"))))) {
                JSONObject v = userView(s, u, r.user());
                v.put("type", "1");
                v.put("name", u.getString("nickname"));
                l.add(v);
            }
            for (JSONObject g : s.where("chatGroups", g -> k != null && has(g.getString("name"), k))) {
                l.add(J("type", "2", "id", g.getString("groupId"), "name", g.getString("name"), "picThumbName", g.getString("picName"), "scenicId", g.getString("scenicId"),
                        "isJoin", r.user() != null && ids(g, "members").contains(r.user().getString("id")) ? "1" : "2"));
            }
            return ok(l);
        });
        on("/myBrowses", (s, r) -> {
            List<JSONObject> l = s.where("visits", v -> v.getString("userId").equals(r.p("userId", "")));
            l.sort(Comparator.comparing((JSONObject v) -> v.getString("browseTime")).reversed());
            List<JSONObject> browses = new ArrayList<>();
            for (Object v : page(l, r)) {
                JSONObject b = userBrief(s, ((JSONObject) v).getString("visitorId"));
                b.put("browseTime", ((JSONObject) v).getString("browseTime"));
                browses.add(b);
            }
            long today = l.stream().filter(v -> v.getString("browseTime").startsWith(Store.today())).count();
            return ok(J("totalCount", String.valueOf(l.size()), "todayCount", String.valueOf(today), "browses", browses));
        });
        on("/myBlacks", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            if (r.user() != null) for (Object id : ids(r.user(), "blacks")) {
                JSONObject b = userBrief(s, (String) id);
                b.put("blackUserId", id);
                l.add(b);
            }
            return ok(page(l, r));
        });
        on("/blackUser", (s, r) -> {
            JSONObject u = r.user();
            if (u == null || s.byId("users", r.p("blackUserId")) == null) return fail("user_not_exist");
            if (!ids(u, "blacks").contains(r.p("blackUserId"))) ids(u, "blacks").add(r.p("blackUserId"));
            return ok(null);
        });
        on("/deleteBlacks", (s, r) -> {
            if (r.user() == null) return fail("token_error");
            ids(r.user(), "blacks").removeAll(split(r.p("blackUserIds")));
            return ok(null);
        });
        on("/chatReports", (s, r) -> ok(s.list("chatReasons")));
        on("/reportChat", (s, r) -> report(s, r, "reportedUserId"));
        on("/reportChatGroup", (s, r) -> report(s, r, "groupId"));
        on("/travelReports", (s, r) -> ok(s.list("circleReasons")));
        on("/reportTravel", (s, r) -> {
            if (r.user() == null) return fail("token_error");
            if (s.byId("posts", r.p("travelId")) == null) return fail("travel_not_exist");
            return ok(s.add("travelReportRecords", J("userId", r.user().getString("id"), "travelId", r.p("travelId"), "reasonId", r.p("reasonId"),
                    "remark", r.p("remark"), "createTime", Store.now())));
        });
        on("/complaints", (s, r) -> ok(s.list("complaintReasons")));
        on("/cancelOrderReasons", (s, r) -> ok(s.list("cancelReasons")));
        on("/refundReasons", (s, r) -> ok(s.list("refundReasons")));
        on("/latestMsgs", (s, r) -> {
            JSONArray lvji = s.list("lvjiMsgs"), notices = s.list("notices");
            return ok(J("lvjiMsg", lvji.isEmpty() ? null : J("title", lvji.getJSONObject(0).getString("content"), "formatCreateDate", lvji.getJSONObject(0).getString("createTime")),
                    "officialNotice", notices.isEmpty() ? null : J("title", notices.getJSONObject(0).getString("title"), "formatCreateDate", notices.getJSONObject(0).getString("publishTime"))));
        });
        on("/collect", (s, r) -> {
            JSONObject u = r.user();
            if (u == null) return fail("token_error");
            JSONObject origin = s.byId("users", r.p("originUserId"));
            String time = r.p("createTime");
            return ok(s.add("collects", J("ownerId", u.getString("id"), "recordId", r.p("travelId"), "userId", r.p("originUserId"),
                    "nickname", r.p("originNickname", origin == null ? null : origin.getString("nickname")), "headPicThumbName", origin == null ? null : origin.getString("picName"),
                    "text", r.p("content"), "postTime", time, "collectDate", Store.now(), "from", J("type", r.p("type")),
                    "pic", r.p("pic") == null ? null : J("picName", r.p("pic"), "picSuffix", r.p("picSuffix"), "picThumbName", r.p("picThumb", r.p("pic")),
                            "picThumbSuffix", r.p("picThumbSuffix"), "width", r.p("picWidth"), "height", r.p("picHeight")),
                    "video", r.p("video") == null ? null : J("videoName", r.p("video"), "videoSuffix", r.p("videoSuffix"), "videoPicName", r.p("videoPic"), "videoPicSuffix", r.p("videoPicSuffix")),
                    "audio", r.p("voice") == null ? null : J("voiceName", r.p("voice"), "voiceSeconds", r.p("voiceLength")))));
        });
        on("/deleteCollects", (s, r) -> {
            List<String> ids = split(r.p("collectIds"));
            s.list("collects").removeIf(c -> ((JSONObject) c).getString("ownerId").equals(r.p("userId"))
                    && (ids.contains(((JSONObject) c).getString("id")) || (r.p("travelId") != null && r.p("travelId").equals(((JSONObject) c).getString("recordId")))));
            return ok(null);
        });
        on("/myCollects", (s, r) -> {
            List<JSONObject> l = s.where("collects", c -> c.getString("ownerId").equals(r.p("userId", "")) && has(c.getString("text"), r.p("keyword"))
                    && collectType(c, r.p("type")));
            l.sort(Comparator.comparing((JSONObject c) -> c.getString("collectDate")).reversed());
            return ok(page(l, r));
        });

        // ---- scenic chat groups ----
        on("/chatGroupDetail", (s, r) -> {
            JSONObject g = group(s, r);
            if (g == null) return fail("group_not_exist");
            JSONObject v = (JSONObject) g.clone();
            v.put("joinCount", String.valueOf(ids(g, "members").size()));
            JSONObject set = g.getJSONObject("settings") == null ? null : g.getJSONObject("settings").getJSONObject(r.p("userId", ""));
            v.put("msgStatus", set == null ? "1" : set.getString("pushState"));
            v.remove("members");
            v.remove("settings");
            return ok(v);
        });
        on("/scenicChatGroups", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject g : s.where("chatGroups", g -> g.getString("scenicId").equals(r.p("scenicId", ""))))
                l.add(J("groupId", g.getString("groupId"), "isJoin", ids(g, "members").contains(r.p("userId", "")) ? "1" : "2"));
            return ok(l);
        });
        on("/checkIsChatGroup", (s, r) -> {
            String id = r.p("groupId", "");
            boolean group = s.first("chatGroups", g -> id.equals(g.getString("groupId"))) != null;
            boolean room = s.first("rooms", g -> id.equals(g.getString("roomId"))) != null;
            return ok(J("isChatGroup", room ? "1" : group ? "2" : "", "roomId", id));
        });
        on("/joinGroup", (s, r) -> {
            JSONObject g = group(s, r);
            if (g == null) return fail("group_not_exist");
            if (!ids(g, "members").contains(r.p("userId"))) ids(g, "members").add(r.p("userId"));
            return ok(null);
        });
        on("/quitGroup", (s, r) -> {
            JSONObject g = group(s, r);
            if (g == null) return fail("group_not_exist");
            ids(g, "members").remove(r.p("userId"));
            return ok(null);
        });
        on("/groupMembers", (s, r) -> {
            JSONObject g = group(s, r);
            if (g == null) g = s.first("rooms", x -> r.p("groupId", "").equals(x.getString("roomId"))); // a user's group chat (its @-picker)
            List<JSONObject> l = new ArrayList<>();
            if (g != null) for (Object id : ids(g, "members")) l.add(userBrief(s, (String) id));
            return ok(page(l, r));
        });
        on("/myGroups", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject g : s.where("chatGroups", g -> ids(g, "members").contains(r.p("userId", ""))))
                l.add(J("groupId", g.getString("groupId"), "name", g.getString("name"), "picName", g.getString("picName")));
            return ok(page(l, r));
        });
        on("/updateGroupMemberSetting", (s, r) -> {
            JSONObject g = group(s, r);
            if (g == null) return fail("group_not_exist");
            JSONObject all = g.getJSONObject("settings");
            if (all == null) g.put("settings", all = new JSONObject());
            JSONObject set = all.getJSONObject(r.p("userId", ""));
            if (set == null) all.put(r.p("userId", ""), set = J("pushState", "1"));
            if (r.p("pushState") != null) set.put("pushState", r.p("pushState"));
            if (r.p("nickname") != null) set.put("nickname", r.p("nickname"));
            return ok(null);
        });

        // ---- user chat rooms ----
        on("/myRooms", (s, r) -> ok(page(s.where("rooms", x -> !"1".equals(x.getString("temporary")) && ids(x, "members").contains(r.p("userId", ""))), r)));
        on("/chatRoomDetail", (s, r) -> {
            JSONObject x = room(s, r);
            if (x == null) return fail("room_not_exist");
            boolean creator = r.p("userId", "").equals(x.getString("creatorId"));
            JSONObject v = (JSONObject) x.clone();
            v.put("isCreator", creator ? "1" : "2");
            v.put("isExistEdit", creator ? "1" : "2");
            // the group's code as the app's scanner reads it: this user invites, valid QRCodeEndDay days from now
            v.put("roomQRCode", J("expirationTime", String.valueOf(System.currentTimeMillis() + x.getLongValue("QRCodeEndDay") * 86400000L),
                    "inviterId", r.p("userId"), "roomId", x.getString("roomId"), "type", "2").toJSONString());
            return ok(v);
        });
        on("/getChatGroupMemberList", (s, r) -> {
            JSONObject x = room(s, r);
            if (x == null) return fail("room_not_exist");
            List<JSONObject> l = new ArrayList<>();
            for (Object id : ids(x, "members")) {
                JSONObject m = userBrief(s, (String) id);
                m.put("isCreator", id.equals(x.getString("creatorId")) ? "1" : "2");
                l.add(m);
            }
            return J("status", "0", "msg", "", "roomId", x.getString("roomId"), "content", l);
        });
        on("/getChatGroupBefor9MemberHead", (s, r) -> {
            JSONObject x = room(s, r);
            List<JSONObject> l = new ArrayList<>();
            if (x != null) for (Object id : ids(x, "members").subList(0, Math.min(9, ids(x, "members").size()))) l.add(userBrief(s, (String) id));
            return x == null ? fail("room_not_exist") : ok(J("headList", l));
        });
        on("/createChatRoom", (s, r) -> {
            JSONObject temp = r.p("temporaryRoomId") == null ? null : room(s, r);
            List<String> members = temp != null ? new ArrayList<>(ids(temp, "members").toJavaList(String.class)) : split(r.p("memberIds"));
            if (!members.contains(r.p("userId"))) members.add(0, r.p("userId"));
            String id = s.newId();
            JSONObject x = s.add("rooms", J("roomId", id, "roomName", r.p("name", "群聊" + id), "roomPicName", "", "creatorId", r.p("userId"),
                    "members", new JSONArray(new ArrayList<>(members)), "roomQRCode", "room-" + id, "QRCodeEndDay", "7"));
            if (temp != null) temp.put("chatRoomId", x.getString("roomId"));
            // the maker's app keeps the group's conversation when this "group started" command reaches it
            pushCmd(r.p("userId"), J("type", "4", "data", J("subType", "1", "userId", r.p("userId"), "userIds", x.getJSONArray("members"))).toJSONString(), id);
            return ok(J("roomId", x.getString("roomId")));
        });
        on("/operChatRoomUser", (s, r) -> {
            JSONObject x = room(s, r);
            if (x == null) return fail("room_not_exist");
            for (String id : split(r.p("memberIds"))) {
                if ("1".equals(r.p("type")) && !ids(x, "members").contains(id)) ids(x, "members").add(id);
                if ("2".equals(r.p("type")) && r.p("userId", "").equals(x.getString("creatorId"))) ids(x, "members").remove(id);
            }
            return ok(null);
        });
        on("/editChatRoom", (s, r) -> {
            JSONObject x = room(s, r);
            if (x == null) return fail("room_not_exist");
            if (r.p("name") != null) x.put("roomName", r.p("name"));
            if (r.p("pic") != null) x.put("roomPicName", r.p("pic"));
            return ok(null);
        });
        on("/joinChatRoom", (s, r) -> {
            JSONObject x = room(s, r);
            if (x == null) return fail("room_not_exist");
            if (!ids(x, "members").contains(r.p("userId"))) ids(x, "members").add(r.p("userId"));
            return ok(J("roomId", x.getString("roomId"), "rootName", x.getString("roomName"), "roomPicName", x.getString("roomPicName")));
        });
        on("/quitChatRoom", (s, r) -> {
            JSONObject x = room(s, r);
            if (x == null) return fail("room_not_exist");
            ids(x, "members").remove(r.p("userId"));
            return ok(null);
        });
        TABLE.put("/quitTemporaryRoom", TABLE.get("/quitChatRoom"));
        on("/chatRoomAbout", (s, r) -> {
            JSONObject x = room(s, r);
            if (x == null) return fail("room_not_exist");
            JSONObject v = (JSONObject) x.clone();
            v.put("joinCount", String.valueOf(ids(x, "members").size()));
            return ok(v);
        });
        on("/checkUserIsJoinChatRoom", (s, r) -> {
            JSONObject x = room(s, r);
            return x == null ? fail("room_not_exist") : ok(J("isJoin", ids(x, "members").contains(r.p("userId")) ? "1" : "2"));
        });
        on("/faceToFaceGroupChat", (s, r) -> {
            JSONObject x = s.first("rooms", t -> "1".equals(t.getString("temporary")) && r.p("code", "").equals(t.getString("code"))
                    && distance(r.p("lat"), r.p("lng"), t.getString("lat"), t.getString("lng")) < 1000);
            if (x == null) x = s.add("rooms", J("temporary", "1", "code", r.p("code"), "lat", r.p("lat"), "lng", r.p("lng"), "creatorId", r.p("userId")));
            x.put("roomId", x.getString("id"));
            if (!ids(x, "members").contains(r.p("userId"))) ids(x, "members").add(r.p("userId"));
            List<JSONObject> members = new ArrayList<>();
            for (Object id : ids(x, "members")) members.add(userBrief(s, (String) id));
            String chat = x.getString("chatRoomId");
            return ok(J("temporaryRoomId", x.getString("roomId"), "roomId", chat, "isExistChatGroup", chat != null ? "1" : "2", "memberList", members));
        });

        // ---- circle (travel posts) ----
        on("/travels", (s, r) -> ok(posts(s, r, p -> r.p("topicId") == null || r.p("topicId").equals(p.getString("topicId")))));
        on("/myTravels", (s, r) -> ok(posts(s, r, p -> p.getString("userId").equals(r.p("userId", "")))));
        on("/otherTravels", (s, r) -> ok(posts(s, r, p -> p.getString("userId").equals(r.p("otherUserId", "")))));
        on("/otherTravelBrief", (s, r) -> {
            List<JSONObject> l = posts(s, r, p -> p.getString("userId").equals(r.p("otherUserId", "")));
            List<JSONObject> pics = new ArrayList<>();
            for (JSONObject p : l) {
                if (p.getJSONObject("video") != null && pics.size() < 3) pics.add(J("picThumbName", p.getJSONObject("video").getString("videoPicName"), "isVideoPic", "1"));
                for (JSONObject pic : objects(ids(p, "pics"))) if (pics.size() < 3) pics.add(J("picThumbName", pic.getString("picThumbName"), "isVideoPic", "2"));
            }
            return ok(J("text", l.isEmpty() ? "" : l.get(0).getString("text"), "pics", pics));
        });
        on("/topicDetail", (s, r) -> {
            JSONObject t = s.byId("topics", r.p("topicId"));
            if (t == null) return fail("topic_not_exist");
            JSONObject v = (JSONObject) t.clone();
            v.put("joinCount", String.valueOf(s.where("posts", p -> t.getString("id").equals(p.getString("topicId"))).stream().map(p -> p.getString("userId")).distinct().count()));
            return ok(v);
        });
        on("/postTravel", (s, r) -> {
            JSONObject u = r.user();
            if (u == null) return fail("token_error");
            if (r.p("content") == null && r.p("pics") == null && r.p("video") == null) return fail("content_empty");
            List<String> whs = split(r.p("whs"));
            JSONArray pics = new JSONArray();
            List<String> names = split(r.p("pics"));
            for (int i = 0; i < names.size(); i++) {
                String wh = i < whs.size() ? whs.get(i) : "w=0|h=0";
                pics.add(J("picName", names.get(i), "picThumbName", names.get(i), "picSuffix", "", "picThumbSuffix", "",
                        "width", wh.replaceAll(".*w=(\\d+).*", "$1"), "height", wh.replaceAll(".*h=(\\d+).*", "$1")));
            }
            return ok(s.add("posts", J("userId", u.getString("id"), "topicId", r.p("topicId"), "text", r.p("content", ""), "createTime", Store.now(), "pics", pics,
                    "video", r.p("video") == null ? null : J("videoName", r.p("video"), "videoPicName", r.p("videoPic"), "videoSuffix", "", "videoPicSuffix", ""))).getString("id"));
        });
        on("/travelDetail", (s, r) -> {
            JSONObject p = s.byId("posts", r.p("travelId"));
            return p == null ? fail("travel_not_exist") : ok(postView(s, p, r.user()));
        });
        on("/deleteTravels", (s, r) -> {
            JSONObject p = s.byId("posts", r.p("travelId"));
            if (p == null || !p.getString("userId").equals(r.p("userId"))) return fail("travel_not_exist");
            s.list("posts").remove(p);
            s.list("comments").removeIf(c -> p.getString("id").equals(((JSONObject) c).getString("travelId")));
            return ok(null);
        });
        on("/opLikeTravel", (s, r) -> {
            JSONObject p = s.byId("posts", r.p("travelId"));
            if (p == null || r.user() == null) return fail("travel_not_exist");
            ids(p, "likes").removeIf(l -> r.p("userId", "").equals(((JSONObject) l).getString("userId")));
            if ("1".equals(r.p("type"))) {
                ids(p, "likes").add(J("userId", r.p("userId"), "createTime", Store.now()));
                msg(s, p, r.user(), "3", null);
            }
            return ok(null);
        });
        on("/travelComments", (s, r) -> {
            List<JSONObject> l = s.where("comments", c -> c.getString("travelId").equals(r.p("travelId", "")));
            l.sort(Comparator.comparing((JSONObject c) -> c.getString("createTime")).reversed());
            List<JSONObject> out = new ArrayList<>();
            for (Object c : page(l, r)) {
                JSONObject v = (JSONObject) ((JSONObject) c).clone(), author = userBrief(s, v.getString("postUserId"));
                v.put("nickname", author.getString("nickname"));
                v.put("headPicThumbName", author.getString("headPicThumbName"));
                JSONObject replied = s.byId("users", v.getString("repliedUserId"));
                if (replied != null) v.put("repliedUserName", replied.getString("nickname"));
                out.add(v);
            }
            return ok(out);
        });
        on("/commentTravel", (s, r) -> {
            JSONObject p = s.byId("posts", r.p("travelId"));
            if (p == null || r.user() == null) return fail("travel_not_exist");
            if (r.p("content") == null) return fail("content_empty");
            JSONObject c = s.add("comments", J("travelId", p.getString("id"), "postUserId", r.user().getString("id"), "content", r.p("content"),
                    "repliedUserId", r.p("repliedUserId"), "createTime", Store.now()));
            msg(s, p, r.user(), "2", r.p("content"));
            return ok(J("id", c.getString("id")));
        });
        on("/deleteTravelComment", (s, r) -> {
            JSONObject c = s.byId("comments", r.p("commentId"));
            if (c == null) return fail("comment_not_exist");
            JSONObject p = s.byId("posts", c.getString("travelId"));
            if (!r.p("userId", "").equals(c.getString("postUserId")) && (p == null || !r.p("userId", "").equals(p.getString("userId")))) return fail("no_permission");
            s.list("comments").remove(c);
            return ok(null);
        });
        on("/forwardTravel", (s, r) -> {
            JSONObject p = s.byId("posts", r.p("travelId"));
            if (p == null || r.user() == null) return fail("travel_not_exist");
            ids(p, "forwards").add(J("userId", r.p("userId"), "repostType", r.p("repostType"), "createTime", Store.now()));
            JSONObject m = msg(s, p, r.user(), "4", null);
            if (m != null) m.put("forwardType", r.p("repostType"));
            return ok(null);
        });
        on("/travelForwards", people("forwards"));
        on("/travelLikes", people("likes"));
        on("/myTravelMsgs", (s, r) -> {
            List<JSONObject> l = s.where("travelMsgs", m -> m.getString("userId").equals(r.p("userId", "")));
            l.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
            return ok(page(l, r));
        });
        on("/lvjiMsgs", (s, r) -> ok(page(s.list("lvjiMsgs"), r)));
        on("/officialNotices", (s, r) -> ok(page(s.list("notices"), r)));

        // ---- scenics, areas, cities ----
        on("/scenicGlobalsIndex", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : s.where("scenics", o -> true)) l.add(nearScenic(s, o, "0", r));
            for (JSONObject o : s.where("areas", o -> true)) l.add(nearScenic(s, o, "1", r));
            l.sort(Comparator.comparing((JSONObject v) -> v.getDouble("distance")));
            return ok(page(l, r));
        });
        on("/searchScenicsOfKeyword", (s, r) -> {
            String k = r.p("keyword");
            List<JSONObject> keyword = new ArrayList<>(), cities = new ArrayList<>();
            for (JSONObject o : s.where("scenics", o -> has(o.getString("name"), k))) keyword.add(J("id", o.getString("id"), "name", o.getString("name"), "key", k, "type", "0"));
            for (JSONObject o : s.where("areas", o -> has(o.getString("name"), k))) keyword.add(J("id", o.getString("id"), "name", o.getString("name"), "key", k, "type", "1"));
            for (JSONObject c : s.where("destinationCities", c -> has(c.getString("cityName"), k))) {
                long n = s.where("scenics", o -> c.getString("cityId").equals(o.getString("cityId"))).size();
                cities.add(J("title", c.getString("cityName") + "全部景区", "countDesc", n + "个景点", "regionType", c.getString("regionType"), "regionId", c.getString("cityId"), "specialCityFlag", "0"));
            }
            return ok(J("xxAllScenics", cities, "keywordScenics", keyword));
        });
        on("/searchScenics", (s, r) -> {
            JSONObject g = s.byId("scenicGroups", r.p("groupId"));
            String k = r.p("keyword");
            List<JSONObject> names = new ArrayList<>(), inCities = new ArrayList<>();
            for (JSONObject o : s.where("scenics", o -> g == null || ids(g, "scenicIds").contains(o.getString("id")))) {
                JSONObject c = s.first("destinationCities", x -> x.getString("cityId").equals(o.getString("cityId")));
                if (has(o.getString("name"), k)) names.add(J("id", o.getString("id"), "name", o.getString("name"), "key", k, "type", "0"));
                if (c != null && has(c.getString("cityName"), k)) inCities.add(J("id", o.getString("id"), "name", o.getString("name")));
            }
            return ok(J("nameScenics", names, "cityScenics", inCities));
        });
        on("/destinationScenic", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : s.where("scenics", o -> true)) {
                JSONObject c = s.first("destinationCities", x -> x.getString("cityId").equals(o.getString("cityId")));
                if (r.p("regionId", "").equals(o.getString("cityId")) || (c != null && r.p("regionId", "").equals(c.getString("regionId")))) l.add(nearScenic(s, o, "0", r));
            }
            l.sort(Comparator.comparing((JSONObject v) -> v.getDouble("distance")));
            return ok(page(l, r));
        });
        on("/scenicPics", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : s.where("scenicAtlas", a -> a.getString("scenicId").equals(r.p("scenicId", "")))) l.add(J("picName", a.getString("picName"), "picThumbName", a.getString("picName")));
            java.util.Collections.reverse(l);
            return ok(page(l, r));
        });
        on("/postUserScenicPics", (s, r) -> {
            if (r.user() == null) return fail("token_error");
            if (r.p("pics") == null) return fail("content_empty");
            for (String pic : split(r.p("pics"))) s.add("scenicAtlas", J("scenicId", r.p("id"), "type", r.p("type"), "userId", r.p("userId"), "picName", pic, "createTime", Store.now()));
            return ok(null);
        });
        on("/scenicOfflines", (s, r) -> ok(s.where("offlines", o -> o.getString("scenicId").equals(r.p("scenicId", "")))));
        on("/uploadContacts", (s, r) -> {
            JSONObject me = r.user();
            if (me == null) return fail("token_error");
            me.put("contacts", r.p("contacts"));
            List<JSONObject> known = new ArrayList<>();
            for (Object o : JSON.parseArray(r.p("contacts", "[]"))) {
                String phone = ((JSONObject) o).getString("phone");
                JSONObject u = s.first("users", x -> x != me && phone != null && phone.equals(x.getString("phone")) && !ids(me, "friends").contains(x.getString("id")));
                if (u != null) known.add(J("id", u.getString("id"), "nickname", u.getString("nickname"), "headPicThumbName", u.getString("picName"),
                        "headPicThumbSuffix", u.getString("picSuffix"), "phone", phone));
            }
            // The server recommends the address book's app users to the uploader by an IM command message.
            if (!known.isEmpty()) pushCmd(me.getString("id"), J("type", "1", "contacts", known).toJSONString(), null);
            return ok(null);
        });
        on("/scenicHots", (s, r) -> ok(s.list("hotKeywords")));
        on("/scenicGroupHots", (s, r) -> {
            JSONObject g = s.byId("scenicGroups", r.p("groupId"));
            List<JSONObject> l = new ArrayList<>();
            if (g != null) for (Object id : ids(g, "scenicIds")) l.add(J("name", s.byId("scenics", (String) id).getString("name")));
            return ok(l);
        });
        on("/groupScenics", (s, r) -> {
            JSONObject g = s.byId("scenicGroups", r.p("groupId"));
            if (g == null) return fail("group_not_exist");
            List<JSONObject> l = new ArrayList<>();
            for (Object id : ids(g, "scenicIds")) {
                JSONObject o = s.byId("scenics", (String) id);
                if (has(o.getString("name"), r.p("keyword"))) l.add(nearScenic(s, o, "0", r));
            }
            l.sort(Comparator.comparing((JSONObject v) -> v.getDouble("distance")));
            return ok(J("picName", g.getString("picName"), "picSuffix", "", "scenics", page(l, r)));
        });
        on("/appBanner", (s, r) -> ok(s.obj("config").get("appBanner")));
        on("/banners/V2", (s, r) -> ok(s.list("banners")));
        on("/travelBanners", (s, r) -> ok(s.list("banners")));
        on("/scenicDetail", (s, r) -> {
            JSONObject o = s.byId("scenics", r.p("scenicId"));
            if (o == null) return fail("scenic_not_exist");
            JSONObject d = o.getJSONObject("detail") == null ? new JSONObject() : (JSONObject) o.getJSONObject("detail").clone();
            for (String k : new String[]{"id", "name", "intro", "grade", "address"}) d.put(k, o.getString(k));
            d.put("picName", o.getString("picThumbName"));
            d.put("subScenics", s.where("subScenics", x -> o.getString("id").equals(x.getString("scenicId"))));
            d.put("shareLink", "/share/scenic?id=" + o.getString("id"));
            o.put("viewCount", String.valueOf(o.getIntValue("viewCount") + 1));
            return ok(d);
        });
        on("/childScenicDetail", (s, r) -> ok(s.where("childScenics", x -> x.getString("id").equals(r.p("subScenicId", "")))));
        on("/indoorChildScenicDetail", (s, r) -> ok(s.where("indoorChildScenics", x -> x.getString("id").equals(r.p("subScenicId", "")))));
        on("/indoorSubScenicDetail", (s, r) -> {
            JSONObject d = s.first("indoors", x -> x.getString("indoorId").equals(r.p("indoorId", "")));
            return d == null ? fail("scenic_not_exist") : ok(d);
        });
        on("/globalAreaDetail", (s, r) -> {
            JSONObject a = s.byId("areas", r.p("areaId"));
            if (a == null) return fail("area_not_exist");
            JSONObject d = a.getJSONObject("detail") == null ? new JSONObject() : (JSONObject) a.getJSONObject("detail").clone();
            for (String k : new String[]{"id", "name", "intro", "cityId", "type", "lat", "lon"}) d.put(k, a.getString(k));
            d.put("picName", a.getString("picThumbName"));
            d.put("shareLink", "/share/area?id=" + a.getString("id"));
            return ok(d);
        });
        on("/globalAreas", (s, r) -> ok(s.where("areas", a -> (r.p("cityId") == null || r.p("cityId").equals(a.getString("cityId")))
                && (r.p("type") == null || r.p("type").equals(a.getString("type"))))));
        on("/nearServiceTypes", (s, r) -> ok(s.list("serviceTypes")));
        on("/collectionMerchants", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : s.where("stores", o -> r.p("cityId") == null || r.p("cityId").equals(o.getString("cityId")))) {
                JSONObject v = (JSONObject) o.clone();
                double d = distance(r.p("lat"), r.p("lng"), o.getString("lat"), o.getString("lon"));
                v.put("distance", d < 0 ? "" : String.valueOf(Math.round(d)));
                l.add(v);
            }
            return ok(l);
        });
        on("/wifi/local", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            int radius = r.num("r", 3000);
            for (JSONObject o : s.where("wifis", o -> true)) {
                double d = distance(r.p("lat"), r.p("lon"), o.getString("baidu_lat"), o.getString("baidu_lon"));
                JSONObject v = (JSONObject) o.clone();
                v.put("distance", (int) Math.round(d));
                if (d >= 0 && d <= radius) l.add(v);
            }
            l.sort(Comparator.comparing((JSONObject v) -> v.getInteger("distance")));
            return J("status", "0", "resultcode", "200", "reason", "success", "result", J("data", l));
        });
        on("/scenicTravels", (s, r) -> ok(page(s.where("travelNotes", t -> (r.p("scenicId") == null || r.p("scenicId").equals(t.getString("scenicId")))
                && (r.p("cityId") == null || r.p("cityId").equals(t.getString("cityId")))), r)));
        on("/hotCities", (s, r) -> ok(s.list("hotCities")));
        on("/v3/regionButtons", (s, r) -> ok(s.where("regionButtons", b -> b.getString("cityId").equals(r.p("cityId", "")))));
        on("/destination", (s, r) -> ok(s.list("destinations")));
        on("/destinationCity", (s, r) -> ok(s.where("destinationCities", c -> c.getString("regionId").equals(r.p("regionId", "")))));
        on("/strategies", (s, r) -> ok(page(s.list("strategies"), r)));
        on("/citySpecialties", (s, r) -> ok(page(s.where("specialties", c -> c.getString("cityId").equals(r.p("cityId", ""))), r)));
        on("/exchangeRates", (s, r) -> J("status", "0", "msg", "", "lastUpdateTime", Store.today(), "content", s.list("currencies")));
        on("/adviceQuestions", (s, r) -> ok(s.obj("adviceQuestions").getJSONArray(r.p("type", ""))));

        // ---- authorisation, VIP, trial ----
        on("/scenicAuthStatus", (s, r) -> {
            JSONObject o = s.byId("scenics", r.p("scenicId"));
            return o == null ? fail("scenic_not_exist") : ok(J("isAuth", o.getString("needAuth")));
        });
        on("/checkUserAuth", (s, r) -> ok(J("isAuth", authorised(r.user(), "authScenics", r.p("scenicId")) ? "1" : "2")));
        on("/globalAreaAuthStatus", (s, r) -> {
            JSONObject o = s.byId("areas", r.p("areaId"));
            return o == null ? fail("area_not_exist") : ok(J("isAuth", o.getString("needAuth")));
        });
        on("/checkUserAreaAuth", (s, r) -> ok(J("isAuth", authorised(r.user(), "authAreas", r.p("areaId")) ? "1" : "2")));
        on("/authScenic", (s, r) -> {
            if (authorised(r.user(), "authScenics", r.p("scenicId"))) return fail("user_authed");
            return activate(s, r, "scenic", r.p("scenicId"));
        });
        on("/activateScenicAuthCode", (s, r) -> activate(s, r, "scenic", null));
        on("/activateCityAuthCode", (s, r) -> activate(s, r, "city", null));
        on("/activateGlobalAuthCode", (s, r) -> activate(s, r, "area", r.p("areaId")));
        on("/activateVip", (s, r) -> {
            JSONObject c = s.first("authCodes", x -> x.getString("code").equals(r.p("code", "")) && "vip".equals(x.getString("type")));
            return c == null ? fail("vipcode_not_exit") : "1".equals(c.getString("used")) ? fail("vipcode_used") : activate(s, r, "vip", null);
        });
        on("/scenicAuthMsg", (s, r) -> codeInfo(s, r, "scenic"));
        on("/cityAuthMsg", (s, r) -> codeInfo(s, r, "city"));
        on("/globalAuthMsg", (s, r) -> codeInfo(s, r, "area"));
        on("/vipAuthMsg", (s, r) -> codeInfo(s, r, "vip"));
        for (String p : new String[]{"/authDetail", "/globalAuthDetail", "/cityAuthDetail", "/vipAuthDetail"}) on(p, Routes::authDetail);
        // filter 1: in use (status 1 authorised, 2 activated); filter 2: expired (status 3)
        on("/myAuths", (s, r) -> ok(page(s.where("auths", a -> a.getString("userId").equals(r.p("userId", ""))
                && (r.p("filter") == null || ("2".equals(r.p("filter")) ? "3" : "12").contains(a.getString("status")))), r)));
        // rights from my authorisations: types 1 scenic, 2 VIP, 3 city, 4 area become right types 3, 1, 2, 4
        on("/myRightsInterests", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : s.where("auths", a -> a.getString("userId").equals(r.p("userId", "")))) {
                l.add(J("id", a.getString("targetId"), "type", String.valueOf("3124".charAt(a.getIntValue("type") - 1)), "title", a.getString("title"),
                        "pic", a.containsKey("picThumbName") ? a.getString("picThumbName") : a.getString("logoPicName"),
                        "isExpired", a.getString("endUseDate").compareTo(Store.today()) < 0 ? "1" : "2", "time", a.getString("endUseDate")));
            }
            return ok(l);
        });
        on("/vips", (s, r) -> ok(J("vips", s.list("vipCombos"))));
        on("/recommendVips", (s, r) -> ok(s.list("vipCombos")));
        on("/isExperienceVip", (s, r) -> {
            JSONObject u = r.user();
            if (u == null) return fail("token_error");
            JSONArray vips = new JSONArray();
            for (JSONObject v : objects(s.list("vipCombos"))) vips.add(J("id", v.getString("id"), "type", v.getString("type")));
            return ok(J("isExperience", u.getString("experienceTime") != null ? "1" : "2", "experienceTime", u.getString("experienceTime") == null ? "" : u.getString("experienceTime"), "isValid", "2", "vips", vips));
        });
        on("/experienceVip", (s, r) -> {
            if (r.user() == null) return fail("token_error");
            if (!activationAllowed) return fail("activation_refused");
            r.user().put("experienceTime", Store.now());
            return ok(J("effTime", Store.now()));
        });
        on("/exchangeVip", (s, r) -> fail("exchange_refused"));
        on("/exchangeCoupon", (s, r) -> {
            JSONObject u = r.user(), g = null;
            if (u == null) return fail("token_error");
            for (Object o : s.obj("peaGoods").getJSONArray("couponExchanges")) if (((JSONObject) o).getString("id").equals(r.p("couponId"))) g = (JSONObject) o;
            if (g == null) return fail("coupon_not_exist");
            if (g.getIntValue("beanCount") > u.getIntValue("beans")) return fail("bean_not_enough");
            peas(s, u, -g.getIntValue("beanCount"), "兑换" + g.getString("title"));
            if (s.byId("coupons", g.getString("id")) != null && !ids(u, "coupons").contains(g.getString("id"))) ids(u, "coupons").add(g.getString("id"));
            s.add("exchangeRecords", J("userId", u.getString("id"), "date", Store.now(), "recordTitle", g.getString("title"), "recordDesc", g.getString("description"),
                    "count", "-" + g.getString("beanCount"), "state", "兑换成功"));
            return ok(null);
        });

        // ---- orders (stay unpaid), coupons ----
        on("/preOrderDetail", (s, r) -> {
            JSONObject o = s.byId("scenics", r.p("scenicId"));
            if (o == null) return fail("scenic_not_exist");
            return ok(J("scenicId", o.getString("id"), "name", o.getString("name"), "intro", o.getString("intro"), "picName", o.getString("picThumbName"), "picSuffix", "",
                    "price", o.getString("price"), "grade", o.getString("grade"), "subScenicCount", String.valueOf(s.where("subScenics", x -> o.getString("id").equals(x.getString("scenicId"))).size())));
        });
        on("/createOrder", (s, r) -> {
            JSONObject o = s.byId("scenics", r.p("scenicId"));
            if (r.user() == null) return fail("token_error");
            if (o == null) return fail("scenic_not_exist");
            JSONObject coupon = coupon(s, r.user(), r.p("couponId"));
            JSONObject order = order(s, r.user(), o.getString("name"), o.getString("id"), o.getString("price"), Math.max(1, r.num("num", 1)),
                    coupon, r.p("username"), r.p("phone"));
            order.put("picThumbName", o.getString("picThumbName"));
            return J("status", "0", "msg", "", "orderId", order.getString("id"), "content", JSON.toJSONString(charge(order, r.p("payType"))));
        });
        on("/rePayOrder", (s, r) -> {
            JSONObject o = s.byId("orders", r.p("orderId"));
            if (o == null || !"1".equals(o.getString("status"))) return fail("order_out_of_time");
            return J("status", "0", "msg", "", "orderId", o.getString("id"), "content", JSON.toJSONString(charge(o, r.p("payType"))));
        });
        on("/orderPayResult", (s, r) -> ok(null));
        on("/createVipOrder", (s, r) -> {
            JSONObject v = s.byId("vipCombos", r.p("vipId")), u = r.user();
            if (u == null) return fail("token_error");
            if (v == null) return fail("vip_not_exist");
            JSONObject o = order(s, u, v.getString("title"), null, v.getString("price"), 1, null, null, null);
            return ok(J("orderId", o.getString("id"), "orderName", v.getString("title"), "price", v.getString("price"), "vipDays", v.getString("dayCount"),
                    "totalVipDays", u.getString("vipDays"), "totalVipEndDay", u.getString("vipEndDate"), "createTime", o.getString("createTime")));
        });
        on("/vipPay", (s, r) -> {
            JSONObject o = s.byId("orders", r.p("orderId"));
            if (o == null || !"1".equals(o.getString("status"))) return fail("order_out_of_time");
            JSONObject coupon = coupon(s, s.byId("users", o.getString("userId")), r.p("couponId"));
            o.put("totalPrice", less(o.getDoubleValue("price"), coupon));
            return ok(JSON.toJSONString(charge(o, r.p("payType"))));
        });
        on("/myOrders", (s, r) -> {
            // tab filter: 1 to pay, 2 to activate, 3 authorised (order status 4), 4 refunding or refunded (5, 6)
            String f = r.p("status"), want = f == null ? null : "3".equals(f) ? "4" : "4".equals(f) ? "56" : f;
            List<JSONObject> l = s.where("orders", o -> o.getString("userId").equals(r.p("userId", "")) && (want == null || want.contains(o.getString("status"))));
            l.sort(Comparator.comparing((JSONObject o) -> o.getLong("timestamp")).reversed());
            return ok(page(l, r));
        });
        on("/orderDetail", (s, r) -> {
            JSONObject o = s.byId("orders", r.p("orderId"));
            return o == null ? fail("order_not_exist") : ok(o);
        });
        on("/cancelOrder", (s, r) -> {
            JSONObject o = s.byId("orders", r.p("orderId"));
            if (o == null || !o.getString("userId").equals(r.p("userId")) || !"1".equals(o.getString("status"))) return fail("order_not_exist");
            o.put("status", "3");
            o.put("cancelReasonId", r.p("reasonId"));
            return ok(null);
        });
        on("/deleteOrder", (s, r) -> {
            JSONObject o = s.byId("orders", r.p("orderId"));
            if (o == null || !o.getString("userId").equals(r.p("userId")) || "1".equals(o.getString("status"))) return fail("order_not_exist");
            s.list("orders").remove(o);
            return ok(null);
        });
        on("/refund", (s, r) -> {
            JSONObject o = s.byId("orders", r.p("orderId"));
            if (o == null || !o.getString("userId").equals(r.p("userId"))) return fail("order_not_exist");
            if (!"2".equals(o.getString("status"))) return fail("order_not_paid");   // only a paid order not yet activated
            o.put("status", "5");
            o.put("refundBeginTime", Store.now());
            return ok(null);
        });
        on("/refundDetail", (s, r) -> {
            JSONObject o = s.byId("orders", r.p("orderId"));
            return o == null ? fail("order_not_exist") : ok(J("id", o.getString("id"), "totalPrice", o.getString("totalPrice"), "payType", o.getString("payType"),
                    "refundBeginTime", o.getString("refundBeginTime"), "refundEndTime", o.getString("refundEndTime")));
        });
        on("/myOrderMsgs", (s, r) -> ok(page(s.where("orderMsgs", m -> m.getString("userId").equals(r.p("userId", ""))), r)));
        // my coupons, in date (endDate from today on) or past
        for (String p : new String[]{"/myCoupons", "/myPastCoupons"}) on(p, (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            if (r.user() != null) for (Object id : ids(r.user(), "coupons")) {
                JSONObject c = s.byId("coupons", (String) id);
                if (p.equals("/myPastCoupons") == c.getString("endDate").compareTo(Store.today()) < 0) l.add(c);
            }
            return ok(page(l, r));
        });
        on("/toReceiveCoupons", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : s.where("coupons", c -> r.p("channel") == null || r.p("channel").equals(c.getString("channel")))) {
                JSONObject v = (JSONObject) c.clone();
                v.put("isReceive", r.user() != null && ids(r.user(), "coupons").contains(c.getString("id")) ? "1" : "2");
                l.add(v);
            }
            return ok(l);
        });
        on("/orderCoupons", (s, r) -> {
            JSONObject goods = "2".equals(r.p("type")) ? s.byId("vipCombos", r.p("goodsId")) : s.byId("scenics", r.p("goodsId"));
            double price = goods == null ? 0 : goods.getDoubleValue("price");
            List<JSONObject> usable = new ArrayList<>(), unusable = new ArrayList<>();
            if (r.user() != null) for (Object id : ids(r.user(), "coupons")) {
                JSONObject c = s.byId("coupons", (String) id);
                (c.getDoubleValue("fullVal") <= price ? usable : unusable).add(c);
            }
            return ok(J("usableCoupons", usable, "unusableCoupons", unusable));
        });
        on("/addCouponDetail", (s, r) -> {
            List<JSONObject> l = s.where("coupons", c -> r.p("code", "").equals(c.getString("code")));
            return l.isEmpty() ? fail("coupon_not_exist") : ok(l);
        });
        on("/receiveCoupon", (s, r) -> {
            if (r.user() == null) return fail("token_error");
            List<String> ids = split(r.p("couponIds"));
            if (r.p("code") != null) for (JSONObject c : s.where("coupons", c -> r.p("code").equals(c.getString("code")))) ids.add(c.getString("id"));
            for (String id : ids) if (s.byId("coupons", id) != null && !ids(r.user(), "coupons").contains(id)) ids(r.user(), "coupons").add(id);
            return ok(null);
        });

        // ---- golden peas, sign-in, prediction ----
        on("/myBeanCount", (s, r) -> r.user() == null ? fail("token_error") : ok(J("beanCount", String.valueOf(r.user().getIntValue("beans")))));
        on("/isSignInToday", (s, r) -> r.user() == null ? fail("token_error")
                : ok(J("isSignInToday", ids(r.user(), "signIns").contains(Store.today()) ? "1" : "2", "signInBeanCount", "5")));
        on("/signIn", (s, r) -> {
            JSONObject u = r.user();
            if (u == null) return fail("token_error");
            if (ids(u, "signIns").contains(Store.today())) return fail("signed_in_today");
            ids(u, "signIns").add(Store.today());
            peas(s, u, 5, "签到");
            return ok(J("signInBeanCount", "5"));
        });
        on("/getBeans", (s, r) -> {
            JSONObject u = r.user();
            if (u == null) return fail("token_error");
            String id = u.getString("id");
            JSONObject task = J("finishCount", "0", "limitCount", "3", "receiveBeanCount", "2", "description", "");
            return ok(J("signMsg", J("isSignInToday", ids(u, "signIns").contains(Store.today()) ? "1" : "2", "signInBeanCount", "5", "signInDays", String.valueOf(ids(u, "signIns").size())),
                    "task", J("newTask", J("isBindPhone", u.getString("phone") != null ? "1" : "2", "isBindThird", u.getString("thirdKey") != null ? "1" : "2",
                            "isFinishUserMsg", u.getString("completeStatus"), "description", ""),
                            "signIn", J("finishCount", ids(u, "signIns").contains(Store.today()) ? "1" : "0", "limitCount", "1", "receiveBeanCount", "5", "description", ""),
                            "travel", J("finishCount", String.valueOf(s.where("posts", p -> id.equals(p.getString("userId")) && p.getString("createTime").startsWith(Store.today())).size()),
                                    "limitCount", "3", "receiveBeanCount", "2", "description", ""),
                            "travelLiked", task, "travelComment", task, "travelshare", task)));
        });
        on("/currentPredictionDetail", (s, r) -> {
            JSONObject p = s.first("predictions", x -> "1".equals(x.getString("status")));
            if (p == null) return ok(J("waitRewards", new JSONArray()));
            JSONObject v = (JSONObject) p.clone();
            v.put("joinCount", String.valueOf(s.where("bets", b -> p.getString("id").equals(b.getString("predictionId"))).size()));
            v.put("isBet", s.first("bets", b -> p.getString("id").equals(b.getString("predictionId")) && b.getString("userId").equals(r.p("userId", ""))) != null ? "1" : "2");
            return ok(J("currentPrediction", v, "waitRewards", new JSONArray()));
        });
        on("/predictionDetail", (s, r) -> {
            JSONObject p = s.byId("predictions", r.p("predictionId"));
            if (p == null) return fail("prediction_not_exist");
            JSONObject v = (JSONObject) p.clone(), bet = s.first("bets", b -> p.getString("id").equals(b.getString("predictionId")) && b.getString("userId").equals(r.p("userId", "")));
            if (bet != null) {
                // the app reads the chosen answer's id; before the draw, the stake
                String count = drawnBeans(p, bet);
                v.put("myBet", J("id", bet.getString("answerId"), "answerName", bet.getString("answerName"), "betCount", count != null ? count : bet.getString("betCount"), "betTime", bet.getString("betTime")));
            }
            return ok(v);
        });
        on("/predictionJions", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : s.where("bets", b -> b.getString("predictionId").equals(r.p("predictionId", "")))) {
                JSONObject v = userBrief(s, b.getString("userId"));
                v.put("betCount", b.getString("betCount"));
                l.add(v);
            }
            l.sort(Comparator.comparing((JSONObject v) -> -v.getIntValue("betCount")));
            return ok(page(l, r));
        });
        on("/myBeans", (s, r) -> {
            JSONObject u = r.user();
            if (u == null) return fail("token_error");
            List<JSONObject> l = s.where("beanLog", b -> u.getString("id").equals(b.getString("userId")));
            java.util.Collections.reverse(l);
            return ok(J("haveBeans", String.valueOf(u.getIntValue("beans")), "beanDetails", page(l, r)));
        });
        on("/beanMall", (s, r) -> {
            JSONObject u = r.user(), goods = s.obj("peaGoods");
            if (u == null) return fail("token_error");
            JSONArray buys = new JSONArray();
            for (JSONObject v : s.where("vipCombos", v -> "1".equals(v.getString("isRecommend")))) buys.add(J("id", v.getString("id"), "title", v.getString("title"), "intro", v.getString("intro")));
            return ok(J("haveBeans", String.valueOf(u.getIntValue("beans")), "vipExchanges", goods.getJSONArray("vipExchanges"), "vipBuys", buys,
                    "couponExchanges", goods.getJSONArray("couponExchanges")));
        });
        on("/exchangeRecords", (s, r) -> ok(page(s.where("exchangeRecords", x -> x.getString("userId").equals(r.p("userId", ""))), r)));
        on("/myPrediction", (s, r) -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : s.where("bets", b -> b.getString("userId").equals(r.p("userId", "")))) {
                JSONObject p = s.byId("predictions", b.getString("predictionId"));
                if (p == null) continue;
                String drawn = drawnBeans(p, b); // the row shows the beans without the sign, as the detail does
                l.add(J("id", p.getString("id"), "issue", p.getString("issue"), "title", p.getString("title"), "status", p.getString("status"),
                        "result", drawn == null ? null : drawn.startsWith("-") ? "2" : "1", "beanCount", drawn == null ? b.getString("betCount") : drawn.replace("-", ""),
                        "answerType", p.getString("answerType"), "mainPicThumbName", p.getString("mainPicThumbName"), "share_url", p.getString("share_url"),
                        "countDownTime", p.getString("countDownTime")));
            }
            l.sort(Comparator.comparing((JSONObject x) -> "3".equals(x.getString("status"))));
            return ok(page(l, r));
        });
        on("/pastPrediction", (s, r) -> ok(page(s.where("predictions", x -> !"1".equals(x.getString("status"))), r)));
        on("/joinPrediction", (s, r) -> {
            JSONObject u = r.user(), p = s.byId("predictions", r.p("predictionId"));
            int count = r.num("count", 0);
            if (u == null) return fail("token_error");
            if (p == null || !"1".equals(p.getString("status"))) return fail("prediction_closed");
            if (count <= 0 || count > u.getIntValue("beans")) return fail("bean_not_enough");
            peas(s, u, -count, "竞猜 " + p.getString("title"));
            s.add("bets", J("userId", u.getString("id"), "predictionId", p.getString("id"), "answerId", r.p("answerId"), "answerName", r.p("answerName"),
                    "betCount", String.valueOf(count), "betTime", Store.now()));
            return ok(null);
        });
    }

    /** A bet's beans after the draw: a lost stake as negative, a won one as stake x rate (half up); null before the draw. */
    static String drawnBeans(JSONObject p, JSONObject bet) {
        JSONObject fin = null;
        for (JSONObject a : p.getJSONArray("answers").toJavaList(JSONObject.class)) if ("1".equals(a.getString("isFinal"))) fin = a;
        String count = bet.getString("betCount");
        if (!"3".equals(p.getString("status")) || fin == null) return null;
        return !fin.getString("id").equals(bet.getString("answerId")) ? "-" + count
                : new java.math.BigDecimal(count).multiply(fin.getBigDecimal("rate")).setScale(0, java.math.RoundingMode.HALF_UP).toString();
    }

    /** The app's collect search kinds: 1 picture, 2 text only, 3 post (dynamic), 4 voice, 5 video; null is any. */
    static boolean collectType(JSONObject c, String type) {
        boolean pic = c.get("pic") != null, video = c.get("video") != null, voice = c.get("audio") != null;
        if (type == null) return true;
        switch (type) {
            case "1": return pic;
            case "2": return !pic && !video && !voice;
            case "3": return "1".equals(c.getJSONObject("from").getString("type"));
            case "4": return voice;
            case "5": return video;
            default: return false;
        }
    }

    /** The users who liked or forwarded a post, newest first. */
    static BiFunction<Store, BackendServer.Req, Object> people(String key) {
        return (s, r) -> {
            JSONObject p = s.byId("posts", r.p("travelId"));
            if (p == null) return fail("travel_not_exist");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : objects(ids(p, key))) {
                JSONObject v = userBrief(s, x.getString("userId"));
                v.put("createTime", x.getString("createTime"));
                l.add(0, v);
            }
            return ok(page(l, r));
        };
    }

    static void peas(Store s, JSONObject u, int delta, String desc) {
        u.put("beans", u.getIntValue("beans") + delta);
        s.add("beanLog", J("userId", u.getString("id"), "desc", desc, "date", Store.now(), "peaCount", (delta > 0 ? "+" : "") + delta));
    }

    static JSONObject nearScenic(Store s, JSONObject o, String type, BackendServer.Req r) {
        JSONObject v = (JSONObject) o.clone();
        v.remove("detail");
        v.put("type", type);
        double d = distance(r.p("lat"), r.p("lng"), o.getString("lat"), o.getString("lon"));
        v.put("distance", d < 0 ? Double.MAX_VALUE : d);
        v.put("distanceDesc", distanceDesc(d));
        v.put("subScenicCount", String.valueOf(s.where("subScenics", x -> o.getString("id").equals(x.getString("scenicId"))).size()));
        return v;
    }
}

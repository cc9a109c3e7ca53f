package com.t20000.lvji.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;
import com.t20000.lvji.base.ApiCallback;
import com.t20000.lvji.bean.*;
import com.t20000.lvji.currency.bean.CurrencyInfoList;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Const.Api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts requests to the Const.Api paths and parses replies into beans; async calls report to ApiCallback on the main
 * thread (tag = method name). The host is the "lvji.api.domain" system property, else the Const.Api hosts.
 */
public class ApiClient {
    public static final String DOMAIN_PROPERTY = "lvji.api.domain";
    private static final ApiClient API = new ApiClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "api-client");
        t.setDaemon(true);
        return t;
    });

    private ApiClient() {
    }

    public static ApiClient getApi() {
        return API;
    }

    public static String getDomain() {
        return System.getProperty(DOMAIN_PROPERTY, Api.domain);
    }

    /** Full URL of a Const.Api path; full-URL entries move onto the configured host when one is set. */
    static String url(String path) {
        if (!path.startsWith("http")) return getDomain() + path.replaceAll("/{2,}", "/");
        String host = System.getProperty(DOMAIN_PROPERTY);
        int slash = path.indexOf('/', path.indexOf("//") + 2);
        return host == null ? path : host + (slash < 0 ? "" : path.substring(slash));
    }

    public static String getUrl(String url) {
        if (url == null || url.startsWith("http")) return url;
        return getDomain() + (url.startsWith("/") ? "" : "/") + url;
    }

    public static String getFileUrl(String name) {
        return TextUtils.isEmpty(name) ? "" : getDomain() + Api.filePath + name;
    }

    public static String getDownloadUrl(String name) {
        return url(Api.downloadDomain + Api.downloadPath) + name;
    }

    public static String getDestinationPicUrl(String name) {
        return url(Api.getDestinationPicUrl) + name;
    }

    public String getChatAmapStaticMapUrl(String lat, String lng) {
        return url(Api.AMAP_STATIC_MAP) + "?location=" + lng + "," + lat + "&zoom=16&size=400*240&markers=mid,,A:" + lng + "," + lat;
    }

    // ---- transport ----

    /** A reply whose HTTP status is not 200. */
    static class HttpStatusException extends IOException {
        final int code;

        HttpStatusException(int code, String msg) {
            super("HTTP " + code + " " + msg);
            this.code = code;
        }
    }

    private void call(final ApiCallback cb, final String tag, final String path, final Class<? extends Result> cls, final Object... params) {
        MAIN.post(() -> cb.onApiStart(tag));
        POOL.execute(() -> {
            final String body;
            try {
                body = request(path, params, cb, tag);
            } catch (final IOException e) {
                final int code = e instanceof HttpStatusException ? ((HttpStatusException) e).code : -1;
                MAIN.post(() -> cb.onApiFailure(e, code, e.getMessage(), tag));
                return;
            }
            try {
                final Result result = parse(cls, body);
                MAIN.post(() -> cb.onApiSuccess(result, tag));
            } catch (AppException e) {
                MAIN.post(() -> cb.onParseError(tag));
            }
        });
    }

    private <T extends Result> T get(String path, Class<T> cls, Object... params) throws AppException {
        String body;
        try {
            body = request(path, params, null, null);
        } catch (HttpStatusException e) {
            throw AppException.http(e.code);
        } catch (IOException e) {
            throw AppException.network(e);
        }
        return parse(cls, body);
    }

    /** The bean's own static parse(String) where it declares one, fastjson otherwise; an empty reply is a parse error. */
    static <T extends Result> T parse(Class<T> cls, String body) throws AppException {
        Object result;
        try {
            Method m = cls.getDeclaredMethod("parse", String.class);
            if (!Modifier.isStatic(m.getModifiers()) || !cls.isAssignableFrom(m.getReturnType())) throw new NoSuchMethodException();
            m.setAccessible(true);
            result = m.invoke(null, body);
        } catch (NoSuchMethodException e) {
            try {
                result = JSON.parseObject(body, cls);
            } catch (RuntimeException ex) {
                throw AppException.json(ex);
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof AppException) throw (AppException) cause;
            throw AppException.json(cause instanceof Exception ? (Exception) cause : e);
        } catch (IllegalAccessException | RuntimeException e) {
            throw AppException.json(e);
        }
        if (result == null) throw AppException.json(new JSONException("empty reply"));
        return cls.cast(result);
    }

    private String request(String path, Object[] params, final ApiCallback cb, final String tag) throws IOException {
        List<Object> p = new ArrayList<>(Arrays.asList(params));
        String token = AuthHelper.getInstance().getToken();
        if (!TextUtils.isEmpty(token) && !p.contains("token") && !path.equals(Api.BAIDU_TRANSLATE) && !path.equals(Api.juheNearWifi)) {
            p.add("token");
            p.add(token);
        }
        boolean multipart = false;
        for (int i = 1; i < p.size(); i += 2) {
            for (Object v : values(p.get(i))) multipart |= v instanceof File;
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
        try {
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            String boundary = "----lvji" + System.nanoTime();
            c.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
                    : "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                StringBuilder form = new StringBuilder();
                for (int i = 0; i + 1 < p.size(); i += 2) {
                    String key = (String) p.get(i);
                    for (Object v : values(p.get(i + 1))) {
                        if (!multipart) {
                            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(key, "UTF-8"))
                                    .append('=').append(URLEncoder.encode(v.toString(), "UTF-8"));
                        } else if (v instanceof File) {
                            File f = (File) v;
                            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"; filename=\""
                                    + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                            try (InputStream in = new FileInputStream(f)) {
                                copy(in, out, -1, null, null);
                            }
                            out.write("\r\n".getBytes("UTF-8"));
                        } else {
                            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n"
                                    + v + "\r\n").getBytes("UTF-8"));
                        }
                    }
                }
                out.write((multipart ? "--" + boundary + "--\r\n" : form.toString()).getBytes("UTF-8"));
            }
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new HttpStatusException(code, c.getResponseMessage());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                copy(in, body, c.getContentLength(), cb, tag);
            }
            return body.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    /** Null sends nothing; a collection of strings goes as one comma-joined value, a collection of files as one part each. */
    private static Collection<?> values(Object v) {
        if (v == null) return Collections.emptyList();
        if (!(v instanceof Collection)) return Collections.singletonList(v);
        Collection<?> c = (Collection<?>) v;
        for (Object o : c) if (o instanceof File) return c;
        return Collections.singletonList(TextUtils.join(",", c));
    }

    private static void copy(InputStream in, OutputStream out, final long total, final ApiCallback cb, final String tag) throws IOException {
        byte[] buf = new byte[8192];
        long done = 0;
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            done += n;
            if (cb != null) {
                final long current = done;
                MAIN.post(() -> cb.onApiLoading(total, current, tag));
            }
        }
    }

    // ---- account ----

    public void getAuthCode(ApiCallback cb, String phone, String type) { call(cb, "getAuthCode", Api.getAuthCode, Result.class, "phone", phone, "type", type); }
    public void validCode(ApiCallback cb, String code, String phone, String type) { call(cb, "validCode", Api.validCode, Result.class, "code", code, "phone", phone, "type", type); }
    public void validPwd(ApiCallback cb, String pwd, String userId) { call(cb, "validPwd", Api.validPwd, Result.class, "pwd", pwd, "userId", userId); }
    public void resetPwd(ApiCallback cb, String code, String phone, String pwd) { call(cb, "resetPwd", Api.resetPwd, Result.class, "code", code, "phone", phone, "pwd", pwd); }
    public void updatePwd(ApiCallback cb, String pwd, String oldPwd, String userId) { call(cb, "updatePwd", Api.updatePwd, Result.class, "pwd", pwd, "oldPwd", oldPwd, "userId", userId); }
    public void changePhone(ApiCallback cb, String code, String phone, String userId) { call(cb, "changePhone", Api.changePhone, Result.class, "code", code, "phone", phone, "userId", userId); }
    public void login(ApiCallback cb, String phone, String code, String pwd) { call(cb, "login", Api.login, LoginInfo.class, "phone", phone, "code", code, "pwd", pwd); }
    public void oneKeyLogin(ApiCallback cb, String loginToken, String operator) { call(cb, "oneKeyLogin", Api.oneClickLogin, LoginInfo.class, "loginToken", loginToken, "operator", operator); }
    public void loginThird(ApiCallback cb, String headUrl, String nickname, String sex, String unionId, String userFrom, String openId) { call(cb, "loginThird", Api.loginThird, LoginInfo.class, "headUrl", headUrl, "nickname", nickname, "sex", sex, "unionId", unionId, "userFrom", userFrom, "openId", openId); }
    public void getAccountShare(ApiCallback cb, String shareKey, String expire, String shareToken, String shareUserId) { call(cb, "getAccountShare", Api.getAccountShare, LoginInfo.class, "shareKey", shareKey, "expire", expire, "shareToken", shareToken, "shareUserId", shareUserId); }
    public void checkAccountIsLogined(ApiCallback cb, String phone) { call(cb, "checkAccountIsLogined", Api.checkAccountIsLogined, AccountIsLogined.class, "phone", phone); }
    public void checkUserThirdBinding(ApiCallback cb, String thirdAccount, String thirdType, String userId) { call(cb, "checkUserThirdBinding", Api.checkUserThirdBinding, CheckUserThirdBinding.class, "thirdAccount", thirdAccount, "thirdType", thirdType, "userId", userId); }
    public void getUserInfo(ApiCallback cb, String userId) { call(cb, "getUserInfo", Api.getUserInfo, UserInfo.class, "userId", userId); }
    public void getAccountInfo(ApiCallback cb, String userId) { call(cb, "getAccountInfo", Api.getAccountInfo, AccountInfo.class, "userId", userId); }
    public void updateUserInfo(ApiCallback cb, String birthday, String cityId, String cityName, File pic, String nickname, String provinceId, String provinceName, String sex, String sign, String thirdAccount, String thirdType, String account, String userId) {
        call(cb, "updateUserInfo", Api.updateUserInfo, UpdateUserInfo.class, "birthday", birthday, "cityId", cityId, "cityName", cityName, "pic", pic, "nickname", nickname, "provinceId", provinceId,
                "provinceName", provinceName, "sex", sex, "sign", sign, "thirdAccount", thirdAccount, "thirdType", thirdType, "account", account, "userId", userId);
    }
    public void getUserPushStatus(ApiCallback cb, String userId, String token) { call(cb, "getUserPushStatus", Api.userPushStatus, UserPushStatus.class, "userId", userId, "token", token); }
    public void updateUserPushStatus(ApiCallback cb, String state, String type, String userId) { call(cb, "updateUserPushStatus", Api.updateUserPushStatus, Result.class, "state", state, "type", type, "userId", userId); }
    public void getMyDeviceModel(ApiCallback cb, String userId) { call(cb, "getMyDeviceModel", Api.getMyDeviceModel, MyDeviceModel.class, "userId", userId); }
    public void saveDevice(ApiCallback cb, String userId, String deviceToken) { call(cb, "saveDevice", Api.saveDevice, SaveDevice.class, "userId", userId, "deviceToken", deviceToken); }
    public void unbindDevice(ApiCallback cb, String userId) { call(cb, "unbindDevice", Api.unbindDevice, Result.class, "userId", userId); }
    public void pushLatestLvjiMsg(ApiCallback cb, String deviceToken) { call(cb, "pushLatestLvjiMsg", Api.pushLatestLvjiMsg, Result.class, "deviceToken", deviceToken); }
    public void deByKey(ApiCallback cb, String key) { call(cb, "deByKey", Api.deByKey, DeByKey.class, "key", key); }
    public void uploadContacts(ApiCallback cb, String contacts, String userId) { call(cb, "uploadContacts", Api.uploadContacts, Result.class, "contacts", contacts, "userId", userId); }
    public Result userBindDistributor(String imei, String distributorId, String scenicId, String userId) throws AppException { return get(Api.userBindDistributor, Result.class, "imei", imei, "distributorId", distributorId, "scenicId", scenicId, "userId", userId); }
    public void uploadLonLat(ApiCallback cb, String lat, String lng, String userId) { call(cb, "uploadLonLat", Api.uploadLonLat, Result.class, "lat", lat, "lng", lng, "userId", userId); }
    public void getGpsSignal(ApiCallback cb) { call(cb, "getGpsSignal", Api.gpsSignal, GpsSignal.class); }
    public void getLatestVersion(ApiCallback cb, String platform, String version) { call(cb, "getLatestVersion", Api.getLatestVersion, LatestVersion.class, "platform", platform, "version", version); }
    public void sendLog(ApiCallback cb, String userId, String appId, String model, String osVersion, String content, String type) { call(cb, "sendLog", Api.sendLog, Result.class, "userId", userId, "appId", appId, "model", model, "osVersion", osVersion, "content", content, "type", type); }
    public void addFeedback(ApiCallback cb, String content, ArrayList<File> pics, String userId) { call(cb, "addFeedback", Api.addFeedback, Result.class, "content", content, "pics", pics, "userId", userId); }
    public void getCustomerServiceOnlineTime(ApiCallback cb) { call(cb, "getCustomerServiceOnlineTime", Api.getCustomerServiceOnlineTime, CustomerOnlineTime.class); }
    public void sharedCallBack(ApiCallback cb, String type, String userId) { call(cb, "sharedCallBack", Api.sharedCallBack, Result.class, "type", type, "userId", userId); }
    public void translate(ApiCallback cb, String q, String to) { call(cb, "translate", Api.BAIDU_TRANSLATE, TranslateInfo.class, "q", q, "from", "auto", "to", to); }

    // ---- friends, visitors, blacks ----

    public void getSimpleUserInfo(ApiCallback cb, String otherUserId, String userId) { call(cb, "getSimpleUserInfo", Api.getSimpleUserInfo, SimpleUserInfo.class, "otherUserId", otherUserId, "userId", userId); }
    public SimpleUserInfo getSyncSimpleUserInfo(String otherUserId, String userId) throws AppException { return get(Api.getSimpleUserInfo, SimpleUserInfo.class, "otherUserId", otherUserId, "userId", userId); }
    public void getOtherUserInfo(ApiCallback cb, String otherUserId, String userId) { call(cb, "getOtherUserInfo", Api.getOtherUserInfo, OtherUserInfo.class, "otherUserId", otherUserId, "userId", userId); }
    public MyContactList getMyContactList(String userId) throws AppException { return get(Api.getMyContactList, MyContactList.class, "userId", userId); }
    public void addFriend(ApiCallback cb, String friendId, String userId) { call(cb, "addFriend", Api.addFriend, Result.class, "friendId", friendId, "userId", userId); }
    public void deleteFriend(ApiCallback cb, String friendId, String userId) { call(cb, "deleteFriend", Api.deleteFriend, Result.class, "friendId", friendId, "userId", userId); }
    public void addStrangerRecord(ApiCallback cb, ArrayList<String> strangerIds, String userId) { call(cb, "addStrangerRecord", Api.addStrangerRecord, Result.class, "strangerIds", strangerIds, "userId", userId); }
    public NearStrangerList getNearStrangerList(String lat, String lng, String userId) throws AppException { return get(Api.getNearStrangerList, NearStrangerList.class, "lat", lat, "lng", lng, "userId", userId); }
    public SearchUserList getSearchUserList(String keyword, String userId) throws AppException { return get(Api.getSearchUserList, SearchUserList.class, "keyword", keyword, "userId", userId); }
    public MyVisitList getMyVisitList(String userId, String page, String pageSize) throws AppException { return get(Api.getMyVisitList, MyVisitList.class, "userId", userId, "page", page, "pageSize", pageSize); }
    public MyBlackList getMyBlackList(String userId, String page, String pageSize) throws AppException { return get(Api.getMyBlackList, MyBlackList.class, "userId", userId, "page", page, "pageSize", pageSize); }
    public void addBlack(ApiCallback cb, String blackUserId, String userId) { call(cb, "addBlack", Api.addBlack, Result.class, "blackUserId", blackUserId, "userId", userId); }
    public void deleteBlacks(ApiCallback cb, ArrayList<String> blackUserIds, String userId) { call(cb, "deleteBlacks", Api.deleteBlacks, Result.class, "blackUserIds", blackUserIds, "userId", userId); }
    public void reportChatUser(ApiCallback cb, String reasonId, String remark, String reportedUserId, String userId) { call(cb, "reportChatUser", Api.reportChatUser, Result.class, "reasonId", reasonId, "remark", remark, "reportedUserId", reportedUserId, "userId", userId); }
    public void getReportReasonChatList(ApiCallback cb) { call(cb, "getReportReasonChatList", Api.getReportChatReasonList, ReportChatReasonList.class); }
    public LatestMsgs getLatestMsgs(String userId) throws AppException { return get(Api.latestMsgs, LatestMsgs.class, "userId", userId); }
    public void addChatCollect(ApiCallback cb, String createTime, String originUserId, String userId, String originNickname, String content, String picHeight, String picWidth, String picThumb, String pic, String voiceLength, String voice) {
        call(cb, "addChatCollect", Api.addCollect, Result.class, "type", "2", "createTime", createTime, "originUserId", originUserId, "userId", userId, "originNickname", originNickname, "content", content,
                "picHeight", picHeight, "picWidth", picWidth, "picThumb", picThumb, "pic", pic, "voiceLength", voiceLength, "voice", voice);
    }
    public void deleteCollects(ApiCallback cb, ArrayList<String> collectIds, String travelId, String userId) { call(cb, "deleteCollects", Api.deleteCollects, Result.class, "collectIds", collectIds, "travelId", travelId, "userId", userId); }
    public MyCollectList getMyCollectList(String keyword, String page, String pageSize, String type, String userId) throws AppException { return get(Api.getMyCollectList, MyCollectList.class, "keyword", keyword, "page", page, "pageSize", pageSize, "type", type, "userId", userId); }

    // ---- group chats and chat rooms ----

    public void getChatGroupDetail(ApiCallback cb, String groupId, String userId) { call(cb, "getChatGroupDetail", Api.chatGroupDetail, ScenicChatGroupDetail.class, "groupId", groupId, "userId", userId); }
    public ScenicChatGroupDetail getSyncChatGroupDetail(String groupId, String userId) throws AppException { return get(Api.chatGroupDetail, ScenicChatGroupDetail.class, "groupId", groupId, "userId", userId); }
    public void getScenicChatGroupList(ApiCallback cb, String scenicId, String userId) { call(cb, "getScenicChatGroupList", Api.scenicChatGroups, ScenicChatGroupList.class, "scenicId", scenicId, "userId", userId); }
    public ChatGroupTypeInfo checkIsChatGroup(String groupId, String userId) throws AppException { return get(Api.checkIsChatGroup, ChatGroupTypeInfo.class, "groupId", groupId, "userId", userId); }
    public void joinGroup(ApiCallback cb, String groupId, String userId) { call(cb, "joinGroup", Api.joinGroup, Result.class, "groupId", groupId, "userId", userId); }
    public void quitGroup(ApiCallback cb, String groupId, String userId) { call(cb, "quitGroup", Api.quitGroup, Result.class, "groupId", groupId, "userId", userId); }
    public GroupMemberList getGroupMemberList(String page, String pageSize, String groupId, String userId) throws AppException { return get(Api.groupMembers, GroupMemberList.class, "page", page, "pageSize", pageSize, "groupId", groupId, "userId", userId); }
    public MyGroupContactList getMyGroupList(String page, String pageSize, String userId) throws AppException { return get(Api.getMyGroupList, MyGroupContactList.class, "page", page, "pageSize", pageSize, "userId", userId); }
    public void updateGroupMemberSetting(ApiCallback cb, String groupId, String pushState, String nickname, String userId) { call(cb, "updateGroupMemberSetting", Api.updateGroupMemberSetting, Result.class, "groupId", groupId, "pushState", pushState, "nickname", nickname, "userId", userId); }
    public void reportChatGroup(ApiCallback cb, String userId, String reasonId, String remark, String groupId, String groupType) { call(cb, "reportChatGroup", Api.reportChatGroup, Result.class, "userId", userId, "reasonId", reasonId, "remark", remark, "groupId", groupId, "groupType", groupType); }
    public MyRoomContactList getMyRoomList(String page, String pageSize, String userId) throws AppException { return get(Api.getMyRooms, MyRoomContactList.class, "page", page, "pageSize", pageSize, "userId", userId); }
    public void getChatRoomDetail(ApiCallback cb, String userId, String roomId) { call(cb, "getChatRoomDetail", Api.chatRoomDetail, ChatGroupDetail.class, "userId", userId, "roomId", roomId); }
    public ChatGroupDetail getSyncChatRoomDetail(String roomId, String userId) throws AppException { return get(Api.chatRoomDetail, ChatGroupDetail.class, "roomId", roomId, "userId", userId); }
    public void getChatGroupMemberList(ApiCallback cb, String roomId, String userId) { call(cb, "getChatGroupMemberList", Api.getChatGroupMemberList, ChatGroupMemberList.class, "roomId", roomId, "userId", userId); }
    public ChatGroupMemberList getSyncChatGroupMemberList(String roomId, String userId) throws AppException { return get(Api.getChatGroupMemberList, ChatGroupMemberList.class, "roomId", roomId, "userId", userId); }
    public void getChatGroupBefor9MemberHead(ApiCallback cb, String roomId) { call(cb, "getChatGroupBefor9MemberHead", Api.getChatGroupBefor9MemberHead, ChatGroupMemberAvatarList.class, "roomId", roomId); }
    public void createChatRoom(ApiCallback cb, String name, String userId, String roomKey, String temporaryRoomId, String type, String memberIds) { call(cb, "createChatRoom", Api.createChatRoom, CreateChatRoomInfo.class, "name", name, "userId", userId, "roomKey", roomKey, "temporaryRoomId", temporaryRoomId, "type", type, "memberIds", memberIds); }
    public void operChatRoomUser(ApiCallback cb, String roomId, String type, String userId, String memberIds) { call(cb, "operChatRoomUser", Api.operChatRoomUser, Result.class, "roomId", roomId, "type", type, "userId", userId, "memberIds", memberIds); }
    public void editChatRoom(ApiCallback cb, String pic, String notice, String description, String roomId, String name, String userId) { call(cb, "editChatRoom", Api.editChatRoom, Result.class, "pic", pic, "notice", notice, "description", description, "roomId", roomId, "name", name, "userId", userId); }
    public void joinChatRoom(ApiCallback cb, String userId, String roomId, String type, String inviterId) { call(cb, "joinChatRoom", Api.joinChatRoom, GroupChatSimpleInfo.class, "userId", userId, "roomId", roomId, "type", type, "inviterId", inviterId); }
    public void quitChatRoom(ApiCallback cb, String userId, String roomId) { call(cb, "quitChatRoom", Api.quitChatRoom, Result.class, "userId", userId, "roomId", roomId); }
    public void quitTemporaryRoom(ApiCallback cb, String roomId, String userId) { call(cb, "quitTemporaryRoom", Api.quitTemporaryRoom, Result.class, "roomId", roomId, "userId", userId); }
    public void chatRoomAbout(ApiCallback cb, String roomId) { call(cb, "chatRoomAbout", Api.chatRoomAbout, SimpleGroupChatDetail.class, "roomId", roomId); }
    public void checkUserIsJoinChatRoom(ApiCallback cb, String userId, String roomId) { call(cb, "checkUserIsJoinChatRoom", Api.checkUserIsJoinChatRoom, IsUserInGroupChat.class, "userId", userId, "roomId", roomId); }
    public void faceToFaceGroupChat(ApiCallback cb, String lat, String lng, String code, String userId) { call(cb, "faceToFaceGroupChat", Api.faceToFaceGroupChat, AuthRoomKeyInfo.class, "lat", lat, "lng", lng, "code", code, "userId", userId); }

    // ---- circle (travel posts) ----

    public CircleList getCircleList(String topicId, String userId, String page, String pageSize) throws AppException { return get(Api.getCircleList, CircleList.class, "topicId", topicId, "userId", userId, "page", page, "pageSize", pageSize); }
    public CircleList getCircleListNoLogin(String topicId, String page, String pageSize) throws AppException { return get(Api.getCircleList, CircleList.class, "topicId", topicId, "page", page, "pageSize", pageSize); }
    public CircleList getMyCircleList(String userId, String page, String pageSize) throws AppException { return get(Api.getMyCircleList, CircleList.class, "userId", userId, "page", page, "pageSize", pageSize); }
    public UserTravelList getUserTravelList(String otherUserId, String userId, String page, String pageSize) throws AppException { return get(Api.getUserTravelList, UserTravelList.class, "otherUserId", otherUserId, "userId", userId, "page", page, "pageSize", pageSize); }
    public void getUserTravelBrief(ApiCallback cb, String otherUserId, String userId) { call(cb, "getUserTravelBrief", Api.getUserTravelBrief, UserTravelBrief.class, "otherUserId", otherUserId, "userId", userId); }
    public TopicDetail getTopicDetail(String topicId) throws AppException { return get(Api.getTopicDetail, TopicDetail.class, "topicId", topicId); }
    public void createScenicAtlas(ApiCallback cb, Collection<File> pics, ArrayList<String> whs, String type, String id, String userId) { call(cb, "createScenicAtlas", Api.createScenicAtlas, Result.class, "pics", pics, "whs", whs, "type", type, "id", id, "userId", userId); }
    public ScenicPicList getScenicPicList(String scenicId, String page, String pageSize) throws AppException { return get(Api.getScenicPicList, ScenicPicList.class, "scenicId", scenicId, "page", page, "pageSize", pageSize); }
    public void createCircle(ApiCallback cb, Collection<File> pics, ArrayList<String> whs, File video, File videoPic, String content, String topicId, String userId) { call(cb, "createCircle", Api.createCircle, Result.class, "pics", pics, "whs", whs, "video", video, "videoPic", videoPic, "content", content, "topicId", topicId, "userId", userId); }
    public void getCircleDetail(ApiCallback cb, String travelId, String userId) { call(cb, "getCircleDetail", Api.getCircleDetail, CircleDetail.class, "travelId", travelId, "userId", userId); }
    public void deleteCircle(ApiCallback cb, String travelId, String userId) { call(cb, "deleteCircle", Api.deleteCircle, Result.class, "travelId", travelId, "userId", userId); }
    public void toggleCircleLike(ApiCallback cb, String topicId, String travelId, String type, String userId) { call(cb, "toggleCircleLike", Api.toggleCircleLike, Result.class, "topicId", topicId, "travelId", travelId, "type", type, "userId", userId); }
    public CircleCommentList getCircleCommentList(String travelId, String page, String pageSize) throws AppException { return get(Api.getCircleCommentList, CircleCommentList.class, "travelId", travelId, "page", page, "pageSize", pageSize); }
    public void addCircleComment(ApiCallback cb, String content, String repliedUserId, String topicId, String travelId, String userId) { call(cb, "addCircleComment", Api.addCircleComment, AddCircleComment.class, "content", content, "repliedUserId", repliedUserId, "topicId", topicId, "travelId", travelId, "userId", userId); }
    public void deleteCircleComment(ApiCallback cb, String commentId, String travelId, String userId) { call(cb, "deleteCircleComment", Api.deleteCircleComment, Result.class, "travelId", travelId, "commentId", commentId, "userId", userId); }
    public CircleForwardList getCircleForwardList(String travelId, String page, String pageSize) throws AppException { return get(Api.getCircleForwardList, CircleForwardList.class, "travelId", travelId, "page", page, "pageSize", pageSize); }
    public void addCircleForward(ApiCallback cb, String topicId, String travelId, String userId, String repostType) { call(cb, "addCircleForward", Api.addCircleForward, Result.class, "topicId", topicId, "travelId", travelId, "userId", userId, "repostType", repostType); }
    public CircleLikeList getCircleLikeList(String travelId, String page, String pageSize) throws AppException { return get(Api.getCircleLikeList, CircleLikeList.class, "travelId", travelId, "page", page, "pageSize", pageSize); }
    public void addCircleCollect(ApiCallback cb, String createTime, String originUserId, String userId, String travelId, String content, String picHeight, String picWidth, String pic, String picSuffix, String picThumb, String picThumbSuffix, String video, String videoSuffix, String videoPic, String videoPicSuffix) {
        call(cb, "addCircleCollect", Api.addCollect, Result.class, "type", "1", "createTime", createTime, "originUserId", originUserId, "userId", userId, "travelId", travelId, "content", content, "picHeight", picHeight, "picWidth", picWidth,
                "pic", pic, "picSuffix", picSuffix, "picThumb", picThumb, "picThumbSuffix", picThumbSuffix, "video", video, "videoSuffix", videoSuffix, "videoPic", videoPic, "videoPicSuffix", videoPicSuffix);
    }
    public void getReportCircleReasonList(ApiCallback cb) { call(cb, "getReportCircleReasonList", Api.getReportCircleReasonList, ReportCircleReasonList.class); }
    public void reportCircle(ApiCallback cb, String reasonId, String remark, String travelId, String userId) { call(cb, "reportCircle", Api.addReportCircle, Result.class, "reasonId", reasonId, "remark", remark, "travelId", travelId, "userId", userId); }
    public MyTravelMsgList getMyTravelMsgList(String page, String pageSize, String userId) throws AppException { return get(Api.getMyTravelMsgList, MyTravelMsgList.class, "page", page, "pageSize", pageSize, "userId", userId); }
    public LvjiMsgList getLvjiMsgList(String page, String pageSize) throws AppException { return get(Api.getLvjiMsgList, LvjiMsgList.class, "page", page, "pageSize", pageSize); }
    public OfficialNoticeList getOfficialNotices(String page, String pageSize) throws AppException { return get(Api.getOfficialNotices, OfficialNoticeList.class, "page", page, "pageSize", pageSize); }

    // ---- scenics, areas, cities ----

    public NearScenicList getNewNearScenicList(String lat, String lng, String page, String pageSize) throws AppException { return get(Api.getNewNearScenicList, NearScenicList.class, "lat", lat, "lng", lng, "page", page, "pageSize", pageSize); }
    public NewSearchScenics getNewSearchScenics(String keyword) throws AppException { return get(Api.getNewSearchScenics, NewSearchScenics.class, "keyword", keyword); }
    public SearchScenics getSearchScenics(String groupId, String keyword) throws AppException { return get(Api.getSearchScenics, SearchScenics.class, "groupId", groupId, "keyword", keyword); }
    public void getSearchHotList(ApiCallback cb) { call(cb, "getSearchHotList", Api.getSearchHotList, ScenicHotList.class); }
    public void getSearchGroupHotList(ApiCallback cb, String groupId) { call(cb, "getSearchGroupHotList", Api.getSearchGroupHotList, ScenicHotList.class, "groupId", groupId); }
    public GroupScenicList getGroupScenicList(String groupId, String lat, String lng, String keyword, String page, String pageSize) throws AppException { return get(Api.getCroupScenicList, GroupScenicList.class, "groupId", groupId, "lat", lat, "lng", lng, "keyword", keyword, "page", page, "pageSize", pageSize); }
    public void getAppBanner(ApiCallback cb) { call(cb, "getAppBanner", Api.appBanners, AppBanner.class); }
    public void getScenicBannerList(ApiCallback cb) { call(cb, "getScenicBannerList", Api.getScenicBannerList, ScenicBannerList.class); }
    public void getScenicDetail(ApiCallback cb, String scenicId) { call(cb, "getScenicDetail", Api.getScenicDetail, ScenicDetail.class, "scenicId", scenicId); }
    public void childScenicDetail(ApiCallback cb, String subScenicId) { call(cb, "childScenicDetail", Api.childScenicDetail, ChildScenicDetail.class, "subScenicId", subScenicId); }
    public void indoorChildScenicDetail(ApiCallback cb, String subScenicId) { call(cb, "indoorChildScenicDetail", Api.indoorChildScenicDetail, IndoorChildScenicDetail.class, "subScenicId", subScenicId); }
    public void getIndoorDetail(ApiCallback cb, String indoorId) { call(cb, "getIndoorDetail", Api.getIndoorSubScenicDetail, IndoorDetail.class, "indoorId", indoorId); }
    public void getScenicOfflineList(ApiCallback cb, String scenicId) { call(cb, "getScenicOfflineList", Api.getScenicOfflineList, ScenicOfflineList.class, "scenicId", scenicId); }
    public void getAreaMapDetail(ApiCallback cb, String areaId) { call(cb, "getAreaMapDetail", Api.getAreaMapDetail, AreaMapDetail.class, "areaId", areaId); }
    public AreaList getAreaList(String cityId, String type) throws AppException { return get(Api.getAreaList, AreaList.class, "cityId", cityId, "type", type); }
    public void getNearServiceTypes(ApiCallback cb) { call(cb, "getNearServiceTypes", Api.getNearServiceTypes, NearServiceTypeList.class); }
    public NearStoreList getNearStoreList(String cityId, String lat, String lng) throws AppException { return get(Api.getNearStoreList, NearStoreList.class, "cityId", cityId, "lat", lat, "lng", lng); }
    public NearWifiList getNearWifiList(String lon, String lat, String gtype, String r, String dtype, String key) throws AppException { return get(Api.juheNearWifi, NearWifiList.class, "lon", lon, "lat", lat, "gtype", gtype, "r", r, "dtype", dtype, "key", key); }
    public TravelNoteList getTravelNoteList(String scenicId, String cityId, String page, String pageSize) throws AppException { return get(Api.getTravelNoteList, TravelNoteList.class, "scenicId", scenicId, "cityId", cityId, "page", page, "pageSize", pageSize); }
    public HotCityList getHotCityList() throws AppException { return get(Api.getHotCityList, HotCityList.class); }
    public void getReginButtons(ApiCallback cb, String cityId) { call(cb, "getReginButtons", Api.getRegionButtons, RegionButtons.class, "cityId", cityId); }
    public DestinationList getDestinationList() throws AppException { return get(Api.getDestinationList, DestinationList.class); }
    public NearScenicList getDestinationScenicList(String regionId, String regionType, String lat, String lng, String page, String pageSize) throws AppException { return get(Api.getDestinationScenicList, NearScenicList.class, "regionId", regionId, "regionType", regionType, "lat", lat, "lng", lng, "page", page, "pageSize", pageSize); }
    public void getDestinationCityList(ApiCallback cb, String regionId, String regionType) { call(cb, "getDestinationCityList", Api.getDestinationCityList, DestinationCityList.class, "regionId", regionId, "regionType", regionType); }
    public CityStrategyList getCityStrategyList(String page, String pageSize) throws AppException { return get(Api.getCityStrategyList, CityStrategyList.class, "page", page, "pageSize", pageSize); }
    public ScenicSpecialtyList getCitySpecialtyList(String cityId, String page, String pageSize) throws AppException { return get(Api.getCitySpecialtyList, ScenicSpecialtyList.class, "cityId", cityId, "page", page, "pageSize", pageSize); }
    public CurrencyInfoList getCurrencyList() throws AppException { return get(Api.getCurrencyList, CurrencyInfoList.class); }
    public void getCurrencyList(ApiCallback cb) { call(cb, "getCurrencyList", Api.getCurrencyList, CurrencyInfoList.class); }
    public ComplaintList getComplaintList() throws AppException { return get(Api.getComplantList, ComplaintList.class); }
    public void addComplaint(ApiCallback cb, String complaintId, ArrayList<File> pics, String remark, String scenicId, String scenicName, String userId) { call(cb, "addComplaint", Api.addComplain, Result.class, "complaintId", complaintId, "pics", pics, "remark", remark, "scenicId", scenicId, "scenicName", scenicName, "userId", userId); }
    public void addCorrect(ApiCallback cb, String adviceId, String scenicId, String scenicName, String userId) { call(cb, "addCorrect", Api.addCorrect, Result.class, "adviceId", adviceId, "scenicId", scenicId, "scenicName", scenicName, "userId", userId); }
    public void adviceQuestions(ApiCallback cb, String type) { call(cb, "adviceQuestions", Api.adviceQuestions, QuestionFieldsList.class, "type", type); }
    public void sendFeedback(ApiCallback cb, String type, String phone, String content, String email, String scenicName, String title, String subPlace, String userId, String model, String osVersion, String appId) {
        call(cb, "sendFeedback", Api.sendFeedback, Result.class, "type", type, "phone", phone, "content", content, "email", email, "scenicName", scenicName, "title", title, "subPlace", subPlace,
                "userId", userId, "model", model, "osVersion", osVersion, "appId", appId);
    }

    // ---- authorisation, VIP, experience VIP ----

    public void getScenicAuthStatus(ApiCallback cb, String scenicId) { call(cb, "getScenicAuthStatus", Api.getScenicAuthStatus, ScenicAuthStatus.class, "scenicId", scenicId); }
    public void checkUserAuthScenic(ApiCallback cb, String scenicId, String userId) { call(cb, "checkUserAuthScenic", Api.checkUserAuth, CheckUserScenicAuth.class, "scenicId", scenicId, "userId", userId); }
    public void getAreaAuthStatus(ApiCallback cb, String areaId) { call(cb, "getAreaAuthStatus", Api.getAreaAuthStatus, AreaAuthStatus.class, "areaId", areaId); }
    public void checkUserAuthArea(ApiCallback cb, String areaId, String userId) { call(cb, "checkUserAuthArea", Api.checkUserAreaAuth, CheckUserAreaAuth.class, "areaId", areaId, "userId", userId); }
    public void authScenic(ApiCallback cb, String code, String scenicId, String authDate, String userId) { call(cb, "authScenic", Api.authScenic, AuthScenicCode.class, "code", code, "scenicId", scenicId, "authDate", authDate, "userId", userId); }
    public void getScenicAuthCodeInfo(ApiCallback cb, String code, String userId) { call(cb, "getScenicAuthCodeInfo", Api.getScenicAuthCodeInfo, ScenicAuthCodeInfo.class, "code", code, "userId", userId); }
    public void getAreaAuthCodeInfo(ApiCallback cb, String code, String userId) { call(cb, "getAreaAuthCodeInfo", Api.getAreaAuthCodeInfo, AreaAuthCodeInfo.class, "code", code, "userId", userId); }
    public void getCityAuthCodeInfo(ApiCallback cb, String code, String userId) { call(cb, "getCityAuthCodeInfo", Api.getCityAuthCodeInfo, CityAuthCodeInfo.class, "code", code, "userId", userId); }
    public void getVipAuthCodeInfo(ApiCallback cb, String code, String userId) { call(cb, "getVipAuthCodeInfo", Api.getVipAuthCodeInfo, VipAuthCodeInfo.class, "code", code, "userId", userId); }
    public void activateScenicAuthCode(ApiCallback cb, String code, String userId) { call(cb, "activateScenicAuthCode", Api.activateScenicAuthCode, Result.class, "code", code, "userId", userId); }
    public void activateCityAuthCode(ApiCallback cb, String code, String userId) { call(cb, "activateCityAuthCode", Api.activateCityAuthCode, Result.class, "code", code, "userId", userId); }
    public void activateAreaAuthCode(ApiCallback cb, String areaId, String code, String userId) { call(cb, "activateAreaAuthCode", Api.activateAreaAuthCode, Result.class, "areaId", areaId, "code", code, "userId", userId); }
    public void activateVipCard(ApiCallback cb, String code, String userId) { call(cb, "activateVipCard", Api.activateVipCard, ActivateVipCard.class, "code", code, "userId", userId); }
    public void getActiveDetail(ApiCallback cb, String authId, String authType) { call(cb, "getActiveDetail", Api.getActiveDetail, ActiveDetail.class, "authId", authId, "authType", authType); }
    public void getAreaAuthDetail(ApiCallback cb, String authId) { call(cb, "getAreaAuthDetail", Api.getAreaAuthDetail, AreaAuthDetail.class, "authId", authId); }
    public void getCityAuthDetail(ApiCallback cb, String authId) { call(cb, "getCityAuthDetail", Api.getCityAuthDetail, CityAuthDetail.class, "authId", authId); }
    public void getVipAuthDetail(ApiCallback cb, String authId) { call(cb, "getVipAuthDetail", Api.getVipAuthDetail, VipAuthDetail.class, "authId", authId); }
    public MyRightList getMyRights(String userId) throws AppException { return get(Api.myRights, MyRightList.class, "userId", userId); }
    public MyActiveList getMyActiveList(String page, String pageSize, String userId, String filter) throws AppException { return get(Api.getMyActiveList, MyActiveList.class, "page", page, "pageSize", pageSize, "userId", userId, "filter", filter); }
    public void getVipServeExplain(ApiCallback cb) { call(cb, "getVipServeExplain", Api.getVipServeExplain, VipServeExplain.class); }
    public void getVipComboList(ApiCallback cb, String userId) { call(cb, "getVipComboList", Api.getVipComboList, VipComboList.class, "userId", userId); }
    public void getRecommendVipList(ApiCallback cb) { call(cb, "getRecommendVipList", Api.getRecommendVipList, RecommendVipList.class); }
    public void createVipOrder(ApiCallback cb, String userId, String vipId) { call(cb, "createVipOrder", Api.createVipOrder, CreateVipOrder.class, "userId", userId, "vipId", vipId); }
    public void payVipOrder(ApiCallback cb, String orderId, String couponId, String payType, String userId) { call(cb, "payVipOrder", Api.payVipOrder, PayVipOrder.class, "orderId", orderId, "couponId", couponId, "payType", payType, "userId", userId); }
    public void checkExperienceVip(ApiCallback cb, String userId) { call(cb, "checkExperienceVip", Api.checkExperienceVip, ExperienceVip.class, "userId", userId); }
    public void activeExperienceVip(ApiCallback cb, String channel, String userId) { call(cb, "activeExperienceVip", Api.activeExperienceVip, ActiveExperienceResult.class, "channel", channel, "userId", userId); }
    public void exchangeVip(ApiCallback cb, String dayCount, String count, String title, String type, String userId, String vipId) { call(cb, "exchangeVip", Api.exchangeVip, ExchangeVip.class, "dayCount", dayCount, "count", count, "title", title, "type", type, "userId", userId, "vipId", vipId); }

    // ---- orders, coupons ----

    public void getPreOrderDetail(ApiCallback cb, String scenicId) { call(cb, "getPreOrderDetail", Api.getPreOrderDetail, PreOrderDetail.class, "scenicId", scenicId); }
    public void createOrder(ApiCallback cb, String appId, String couponId, String num, String payType, String phone, String scenicId, String userId, String username) { call(cb, "createOrder", Api.createOrder, CreateOrder.class, "appId", appId, "couponId", couponId, "num", num, "payType", payType, "phone", phone, "scenicId", scenicId, "userId", userId, "username", username); }
    public void rePayOrder(ApiCallback cb, String appId, String orderId, String payType) { call(cb, "rePayOrder", Api.rePayOrder, RePayOrder.class, "appId", appId, "orderId", orderId, "payType", payType); }
    public void setOrderPayResult(ApiCallback cb, String orderId, String totalPrice, String scenicId, String goodName, String orderStatus, String userId) { call(cb, "setOrderPayResult", Api.setOrderPayResult, Result.class, "orderId", orderId, "totalPrice", totalPrice, "scenicId", scenicId, "goodName", goodName, "orderStatus", orderStatus, "userId", userId); }
    public MyOrderList getMyOrderList(String userId, String status, String page, String pageSize) throws AppException { return get(Api.getMyOrderList, MyOrderList.class, "userId", userId, "status", status, "page", page, "pageSize", pageSize); }
    public void getOrderDetail(ApiCallback cb, String type, String orderId) { call(cb, "getOrderDetail", Api.getOrderDetail, OrderDetail.class, "type", type, "orderId", orderId); }
    public void getCancelOrderReasonList(ApiCallback cb) { call(cb, "getCancelOrderReasonList", Api.getCancelOrderReasonList, CancelOrderReasonList.class); }
    public void cancelOrder(ApiCallback cb, String orderId, String reasonId, String userId) { call(cb, "cancelOrder", Api.cancelOrder, Result.class, "orderId", orderId, "reasonId", reasonId, "userId", userId); }
    public void deleteOrder(ApiCallback cb, String orderId, String userId) { call(cb, "deleteOrder", Api.deleteOrder, Result.class, "orderId", orderId, "userId", userId); }
    public void getRefundReasonList(ApiCallback cb) { call(cb, "getRefundReasonList", Api.getRefundReasonList, RefundReasonList.class); }
    public void refundOrder(ApiCallback cb, String orderId, String reasonId, String userId) { call(cb, "refundOrder", Api.refund, Result.class, "orderId", orderId, "reasonId", reasonId, "userId", userId); }
    public RefundDetail getRefundOrderDetail(String orderId) throws AppException { return get(Api.getRefundDetail, RefundDetail.class, "orderId", orderId); }
    public MyOrderMsgList getMyOrderMsgList(String page, String pageSize, String userId) throws AppException { return get(Api.getMyOrderMsgList, MyOrderMsgList.class, "page", page, "pageSize", pageSize, "userId", userId); }
    public MyCouponList getMyCouponList(String userId, String state, String page, String pageSize) throws AppException { return get(Api.getMyCouponList, MyCouponList.class, "userId", userId, "state", state, "page", page, "pageSize", pageSize); }
    public MyCouponList getMyPastCouponList(String userId, String page, String pageSize) throws AppException { return get(Api.getMyPastCouponList, MyCouponList.class, "userId", userId, "page", page, "pageSize", pageSize); }
    public HasReceiveCouponList getHasReceiveCouponList(String channel, String userId) throws AppException { return get(Api.getHasReceiveCouponList, HasReceiveCouponList.class, "channel", channel, "userId", userId); }
    public void getOrderCouponList(ApiCallback cb, String goodsId, String type, String userId) { call(cb, "getOrderCouponList", Api.getOrderCouponList, OrderCouponList.class, "goodsId", goodsId, "type", type, "userId", userId); }
    public void getAddCouponDetail(ApiCallback cb, String code, String userId) { call(cb, "getAddCouponDetail", Api.getAddCouponDetail, AddCouponDetail.class, "code", code, "userId", userId); }
    public void receiveCoupon(ApiCallback cb, String code, ArrayList<String> couponIds, String userId) { call(cb, "receiveCoupon", Api.receiveCoupon, Result.class, "code", code, "couponIds", couponIds, "userId", userId); }
    public void exchangeCoupon(ApiCallback cb, String couponId, String description, String title, String userId) { call(cb, "exchangeCoupon", Api.exchangeCoupon, Result.class, "couponId", couponId, "description", description, "title", title, "userId", userId); }

    // ---- golden peas, sign-in, prediction ----

    public void getEarnGoldenPeaInfo(ApiCallback cb, String userId) { call(cb, "getEarnGoldenPeaInfo", Api.getEarnGoldenPeaInfo, EarnGoldenPeaInfo.class, "userId", userId); }
    public void getMyGoldenPeaCount(ApiCallback cb, String userId) { call(cb, "getMyGoldenPeaCount", Api.getMyGoldenPeaCount, MyGoldenPeaCount.class, "userId", userId); }
    public MyGoldenPeaList getMyGoldenPeas(String userId, String page, String pageSize) throws AppException { return get(Api.getMyGoldenPeas, MyGoldenPeaList.class, "userId", userId, "page", page, "pageSize", pageSize); }
    public GoldenPeaShopGoodList getGoldenPeaShopGoodList(String userId) throws AppException { return get(Api.getGoldenPeaShopGoodList, GoldenPeaShopGoodList.class, "userId", userId); }
    public GoldenPeaExchangeRecordList getGoldenPeaExchangeRecordList(String userId, String page, String pageSize) throws AppException { return get(Api.getGoldenPeaExchangeRecordList, GoldenPeaExchangeRecordList.class, "userId", userId, "page", page, "pageSize", pageSize); }
    public void getTodayIsSignIn(ApiCallback cb, String userId) { call(cb, "getTodayIsSignIn", Api.getTodayIsSignIn, TodayIsSignIn.class, "userId", userId); }
    public void signIn(ApiCallback cb, String userId) { call(cb, "signIn", Api.signIn, SignIn.class, "userId", userId); }
    public CurrentPredictionDetail getCurrentPredictionDetail(String userId) throws AppException { return get(Api.getCurrentPredictionDetail, CurrentPredictionDetail.class, "userId", userId); }
    public PastPredictionList getPastPredictionList(String page, String pageSize, String userId) throws AppException { return get(Api.getPastPredictionList, PastPredictionList.class, "page", page, "pageSize", pageSize, "userId", userId); }
    public MyPredictionList getMyPredictionList(String page, String pageSize, String userId) throws AppException { return get(Api.getMyPredictionList, MyPredictionList.class, "page", page, "pageSize", pageSize, "userId", userId); }
    public PredictionDetail getPredictionDetail(String predictionId, String userId) throws AppException { return get(Api.getPredictionDetail, PredictionDetail.class, "predictionId", predictionId, "userId", userId); }
    public PredictionJionList getPredictionJionList(String predictionId, String page, String pageSize) throws AppException { return get(Api.getPredictionJionList, PredictionJionList.class, "predictionId", predictionId, "page", page, "pageSize", pageSize); }
    public void joinPrediction(ApiCallback cb, String answerId, String answerName, String count, String predictionId, String rate, String userId) { call(cb, "joinPrediction", Api.joinPrediction, Result.class, "answerId", answerId, "answerName", answerName, "count", count, "predictionId", predictionId, "rate", rate, "userId", userId); }
}

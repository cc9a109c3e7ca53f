/*
 * Holds the app's shared constants, grouped into nested static classes by topic: status and type
 * codes passed around as strings, server endpoint paths, storage key names, bundle keys and a few
 * numeric ids. Nearly every field is a compile-time constant, which Java copies into each caller,
 * so reading one does not load the class and a changed value only reaches callers that are
 * rebuilt. FILE_PROVIDER_NAME and Chat.CUSTOMER_SERVICE_WELCOME are computed at load time from
 * AppContext.getInstance(). Both rely on that call already returning the application object when
 * Const or Chat is first initialized. The only logic is two validators,
 * HomeRegionButton.hasMappingId and UserInfo.checkStateValid, plus the mutable flags in FreeFlow.
 */
package com.t20000.lvji.util;

import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;

/**
 * Each nested static class is a separate class with its own static initialization, so loading
 * Const does not run Chat's initializer, and the reverse.
 */
public class Const {
    /**
     * As a compile-time constant, false is copied into the bytecode of every caller, so a branch
     * guarded by it can be dropped entirely and flipping it only affects code that is recompiled.
     */
    public static final boolean DEBUG_ABLE = false;
    /**
     * Not a constant expression, so reading it triggers Const's static initialization, which asks
     * the application for its package name at that moment. It follows the running package: a
     * package of com.t20000.lvji gives com.t20000.lvji.fileprovider.
     */
    public static final String FILE_PROVIDER_NAME = AppContext.getInstance().getPackageName() + ".fileprovider";
    /**
     * A request code only identifies which request a result belongs to, so this value has to stay
     * distinct from any other request code used by the same component.
     */
    public static final int REQUEST_CODE_BLUETOOTH = 1;//请求打开蓝牙设备

    // start for item type
    public static final int TYPE_LOAD_ERROR = 0;
    /**
     * Integer item-type codes for placeholder rows, 0 for a load failure and 1 for an empty
     * result; they are compared by value, so any new row type needs a number not already taken.
     */
    public static final int TYPE_LOAD_EMPTY = 1;
    // end for item type

    /* start repost type */
    public static final String REPOST_TYPE_WECHAT = "1";
    /**
     * Share-target codes are strings "1" to "6" and must be compared with equals, since == on a
     * string read from a response compares references, not text.
     */
    public static final String REPOST_TYPE_WECHAT_CIRCLE = "2";
    public static final String REPOST_TYPE_QQ = "3";
    public static final String REPOST_TYPE_QZONE = "4";
    public static final String REPOST_TYPE_SINA = "5";
    public static final String REPOST_TYPE_ALIPAY = "6";
    /* end repost type */

    /* 付费类型字段 */
    public static final String PAY_TYPE_ALIPAY = "2";
    /**
     * PAY_TYPE_ALIPAY is "2" while REPOST_TYPE_ALIPAY is "6", so payment and share codes are
     * separate scales even when both name the same service.
     */
    public static final String PAY_TYPE_WEPAY = "3";

    public static final String PING_PP_APPID = "YOUR_PING_PP_APP_ID";

    /* 性别 */
    public static final String MALE = "1";
    /**
     * Sex uses "1" and "0" rather than the "1"/"2" used by most pairs in this class.
     */
    public static final String FEMALE = "0";

    /* 是否需要认证 */
    public static final String IS_NEED_AUTH = "1";
    /**
     * Most yes/no pairs here use "1" for the affirmative and "2" for the negative, but not all:
     * sex, auto-translate, VIP, offline-tip and background-open pairs use other digits or swap
     * them, so check each pair rather than assume.
     */
    public static final String IS_NOT_NEED_AUTH = "2";

    /* 是否已认证 */
    public static final String IS_AUTH = "1";
    public static final String IS_NOT_AUTH = "2";

    /* 群聊是否存在 */
    public static final String GROUP_CHAT_IS_EXIST = "1";
    public static final String GROUP_CHAT_NOT_EXIST = "2";

    /* 基地点群聊方式 */
    public static final String JOIN_GROUP_CHAT_WITH_QRCODE = "1";
    public static final String JOIN_GROUP_CHAT_WITH_FOR_CODE = "2";

    /* 基地点群聊群组类型 */
    public static final String TYPE_SCENIC_GROUP_CHAT = "1";
    public static final String TYPE_GROUP_CHAT = "2";

    //基地点聊天室成员变化操作类型
    public static final String GROUP_CHAT_OPERATE_TYPE_ADD = "1";
    public static final String GROUP_CHAT_OPERATE_TYPE_REMOVE = "2";

    /* 基地点群聊创建方式 */
    public static final String CREATE_GROUP_CHAT = "1";
    public static final String CREATE_GROUP_CHAT_FOR_CODE = "2";

    // start login status
    public static final String AccountIsLogined = "1";
    public static final String AccountNotLogined = "2";
    // end login status

    // start 第三方绑定类型
    public static final String THIRD_IS_BIND = "1";
    public static final String THIRD_IS_NOT_BIND = "2";


    /* 是否设置密码 */
    public static final String IS_SET_PWD = "1";
    public static final String IS_NOT_SET_PWD = "2";

    /* 获取验证码 */
    public static final String GET_AUTH_CODE_TYPE_LOGIN = "1";
    public static final String GET_AUTH_CODE_TYPE_RESET_PWD = "2";
    public static final String GET_AUTH_CODE_TYPE_RESET_PHONE = "3";

    /* 搜索城市地图类型 */
    public static final String SEARCH_CITY_MAP_TYPE_ALONE_SCENIC = "1";
    public static final String SEARCH_CITY_MAP_TYPE_SCENIC_AREA = "2";
    public static final String SEARCH_CITY_MAP_TYPE_SMALL_SCENIC = "3";

    /* 强制更新 */
    public static final String APP_UPDATE_FORCE_ENABLE = "1";
    public static final String APP_UPDATE_FORCE_DISABLE = "2";

    /**
     * Fixed text, unlike FILE_PROVIDER_NAME, so it keeps naming this package even when the running
     * build's package name differs. The download address below is joined at compile time, with
     * this name as the pkgname query value.
     */
    public static final String COMPLETE_APP_PACKAGE_NAME = "com.t20000.lvji";
    public static final String COMPLETE_APP_DOWNLOAD_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=" + COMPLETE_APP_PACKAGE_NAME;

    /* 自动翻译 */
    public static final String IS_NOT_AUTO_TRANS = "1";
    /**
     * Inverted relative to most pairs: "1" means automatic translation is off and "0" means it is
     * on.
     */
    public static final String IS_AUTO_TRANS = "0";


    /* 推送类型 */
    public static final String PUSH_TYPE_HEADLINE = "1";
    public static final String PUSH_TYPE_CIRCLE = "2";
    public static final String PUSH_TYPE_ORDER = "3";
    public static final String PUSH_TYPE_EXPERIENCE_VIP_INVALID = "4";
    public static final String PUSH_TYPE_OFFICIAL_NOTICE = "5";

    /* vip */
    public static final String IS_VIP = "1";
    public static final String NOT_VIP = "0";

    public static final String IS_JOIN_GROUP = "1";
    public static final String IS_NOT_JOIN_GROUP = "2";

    public static final String TYPE_IS_IN_GROUP_CHAT = "1";
    public static final String TYPE_NOT_IN_GROUP_CHAT = "2";

    public static final String IS_FRIEND = "1";
    public static final String IS_NOT_FRIEND = "2";

    public static final String IS_BLACK = "1";
    public static final String NOT_BLACK = "2";

    /* 是否提示下载离线包 */
    public static final String IS_TIP_DOWNLOAD_PACKAGE = "2";
    /**
     * Another inverted pair: "2" means the offline-package download prompt should be shown and "1"
     * that it should not.
     */
    public static final String IS_NOT_TIP_DOWNLOAD_PACKAGE = "1";

    /* 群聊推送状态 */
    public static final String GROUP_PUSH_STATE_RECEIVE_PUSH = "1";
    public static final String GROUP_PUSH_STATE_RECEIVE_NOT_PUSH = "2";
    /**
     * A third push state beside the two receive states, so a check that only tells "1" from "2"
     * leaves "3" unhandled.
     */
    public static final String GROUP_PUSH_STATE_SHIELDING = "3";

    /* 点评推送类型 */
    public static final String PUSH_TRAVEL_TYPE_FRIEND_POST = "1";
    public static final String PUSH_TRAVEL_TYPE_COMMENT = "2";
    public static final String PUSH_TRAVEL_TYPE_LIKE = "3";
    public static final String PUSH_TRAVEL_TYPE_REPOST = "4";

    /* 是否群主 */
    public static final String TYPE_GROUP_CHAT_IS_OWNER = "1";
    public static final String TYPE_GROUP_CHAT_NOT_OWNER = "2";

    /* 群组是否是用户创建 */
    public static final String GROUP_CHAT_TYPE_IS_USER_CREATE = "1";
    public static final String GROUP_CHAT_TYPE_NOT_USER_CREATE = "2";

    /* cmd推送消息类型 */
    public static final String CMD_PUSH_TYPE_RECOMMEND_CONTACT = "1";
    /**
     * Command-push codes "1" to "5" overlap numerically with PUSH_TYPE_* and PUSH_TRAVEL_TYPE_*,
     * so a bare value does not say which family it belongs to; keep track of where it came from.
     */
    public static final String CMD_PUSH_TYPE_VISIT_ME = "2";
    public static final String CMD_PUSH_TYPE_GAIN_GOLDEN_PEAS = "3";
    public static final String CMD_PUSH_TYPE_GROUP_CHAT = "4";
    public static final String CMD_PUSH_TYPE_CREATE_GROUP_CHAT_FOR_CODE = "5";

    /* 是否需要认证的前缀 */
    public static final String isScenicNeedAuthPrefix = "isScenicNeedAuth_";
    /**
     * Prefixes completed with an id, e.g. isScenicNeedAuthPrefix plus "12" gives
     * "isScenicNeedAuth_12". The text here starts with "isCityNeedAuth_" despite the field name,
     * and changing either text makes newly built keys differ from any built earlier.
     */
    public static final String isAreaNeedAuthPrefix = "isCityNeedAuth_";

    public static final String UPLOAD_CONTACT_LIST = "uploadContactList";
    public static final String SEARCH_HISTORY = "searchHistory";

    public static final String AREA_TYPE_CITY = "1";
    public static final String AREA_TYPE_DISTRICT = "2";

    /**
     * TYPE_JUMP is a word rather than a digit, so it cannot clash with the numeric area types "1"
     * and "2".
     */
    public static class Area {
        public static final String TYPE_AREA = "1";
        public static final String TYPE_ELECTRONIC_MAP = "2";
        public static final String TYPE_JUMP = "typeJump";
    }

    /* 首页区域按钮 */
    public static class HomeRegionButton {
        /**
         * Region-button ids with local handling; hasMappingId hard-codes the range 17 to 20
         * instead of reading these fields, so adding or renumbering an id means updating both
         * places.
         */
        public static final String ID_WEATHER = "17";
        public static final String ID_TRANSLATION = "18";
        public static final String ID_CURRENCY = "19";
        public static final String ID_NEAR_TOILET = "20";

        /**
         * Default number of region buttons; it equals the count of mapped ids above, but no code
         * in this class ties the two together.
         */
        public static final int defaultCount = 4;

        /**
         * True only for a non-empty string that parses to 17 through 20: "18" gives true, "21"
         * gives false. Null and "" return false up front. Other non-numeric or out-of-int-range
         * text, such as "abc", " 17" or "99999999999", makes Integer.parseInt throw
         * NumberFormatException, which is not caught here.
         */
        public static boolean hasMappingId(String id) {
            if (TextUtils.isEmpty(id)) {
                return false;
            } else {
                int tempId = Integer.parseInt(id);
                return tempId >= 17 && tempId <= 20;
            }
        }
    }

    /* users */
    public static class UserInfo {
        public static final String ignoreGreetingState = "2"; //忽略招呼的状态

        public static final String acceptState = "1"; //接受招呼的状态

        public static final String waitAccept = "0"; //待接受的状态

        public static final String recommendedFriend = "3"; //推荐好友来源

        /**
         * Accepts exactly the four states above, using equals called on each constant, so even a
         * null state would fail every test; the isEmpty check returns false early for null and "".
         * No trimming or parsing is done: "3" is valid, while "4" and " 1" are not.
         */
        public static boolean checkStateValid(String state) {
            if (TextUtils.isEmpty(state)) {
                return false;
            } else {
                return waitAccept.equals(state) || acceptState.equals(state)
                        || ignoreGreetingState.equals(state) || recommendedFriend.equals(state);
            }
        }
    }

    //消息提醒
    public static class Notification {
        /**
         * Notification ids 1 to 4; posting a notification with an id already showing replaces it,
         * so each use needs its own number.
         */
        public static final int MUSIC_NOTIFICATION_ID = 1;

        public static final int DOWNLOAD_NOTIFICATION_ID = 2;

        public static final int KEEP_LIVE_NOTIFICATION_ID = 3;

        public static final int IN_NEAR_SCENIC_NOTIFICATION_ID = 4;
    }

    /**
     * Targets for a tapped notification as ints 0 to 2, a separate scale from the string
     * PUSH_TYPE_* codes, which start at "1".
     */
    public static class NotificationMsgJumpType {
        public static final int JUMP_LVJI = 0;
        public static final int JUMP_CIRCLE = 1;
        public static final int JUMP_ORDER = 2;
    }

    /**
     * Most entries are paths starting with "/". Those that begin with a scheme (vipPay,
     * juheNearWifi, BAIDU_TRANSLATE, AMAP_STATIC_MAP, hudongBaike, newWebPay, reWebPay,
     * getDestinationPicUrl) are complete addresses, and putting a host in front of them would
     * produce an unusable address.
     */
    public static class Api {
        /**
         * domain and domainHttp differ only in scheme, so a host change has to be made in both,
         * and in vipPay, newWebPay and reWebPay, which repeat the same host in full.
         */
        public static final String domain = "https://app.service.example";
        public static final String qyService = "/qyService.json";
        public static final String domainHttp = "http://app.service.example";

        /**
         * filePath and downloadPath end with "/", so a name is appended directly after them.
         * downloadDomain is a host separate from domain.
         */
        public static final String filePath = "/file/V2/";
        public static final String downloadDomain = "https://single.service.example";
        public static final String downloadPath = "/fileResume/V2/";
        public static final String getAuthCode = "/code";
        public static final String validAuthCode = "/validAuthCode";
        public static final String resetPwd = "/resetPwd";
        public static final String validPwd = "/validPwd";
        public static final String validCode = "/validCode";
        public static final String login = "/login";
        public static final String updateReceiveStatus = "/updateReceiveStatus";
        public static final String deByKey = "/deByKey";
        public static final String changePhone = "/changePhone";
        public static final String updatePwd = "/updatePwd";
        public static final String activateVipCard = "/activateVip";
        public static final String getVipServeExplain = "/vip_state";
        public static final String getVipComboList = "/vips";
        public static final String createVipOrder = "/createVipOrder";
        public static final String payVipOrder = "/vipPay";
        public static final String getUseHelp = "/usingHelp";
        public static final String oneClickLogin = "/oneClickLogin";
        public static final String loginThird = "/thirdLogin";
        public static final String addBlack = "/blackUser";
        public static final String deleteBlacks = "/deleteBlacks";
        public static final String myRights = "/myRightsInterests";
        /**
         * Several paths share the /sysConf/ prefix followed by an underscore-joined name:
         * service_term here, and fun_intro, prediction_rule, bean_strategy, auth_problem,
         * privacy_policy and vip_term elsewhere in this class.
         */
        public static final String serviceTerm = "/sysConf/service_term";
        public static final String faceToFaceGroupChat = "/faceToFaceGroupChat";
        public static final String funIntro = "/sysConf/fun_intro";
        public static final String getAreaAuthCodeInfo = "/globalAuthMsg";
        public static final String vipPay = "https://app.service.example/web/vipPay/repay.jsp";//vip支付
        public static final String pushLatestLvjiMsg = "/pushLatestLvjiMsg"; //系统推送旅记消息
        public static final String getBackChange = "/backChange";//找回零钱
        public static final String getAreaAuthStatus = "/globalAreaAuthStatus"; //全球验证码显示状态
        public static final String getEarnGoldenPeaInfo = "/getBeans";//获取赚取金豆信息
        public static final String getSimpleScenicInfo = "/chatroomScenicMsgs";//根据景点id获取景点信息
        public static final String getMyGoldenPeaCount = "/myBeanCount";//获取我的金豆个数
        public static final String getMyGoldenPeas = "/myBeans";//获取我的金豆数据
        public static final String getGoldenPeaShopGoodList = "/beanMall";//获取金豆集市商品列表
        public static final String getGoldenPeaExchangeRecordList = "/exchangeRecords";//获取积分兑换列表
        public static final String getScenicAuthStatus = "/scenicAuthStatus"; //获取景点授权状态
        public static final String getActiveDetail = "/authDetail";//获取激活码详情
        /**
         * Unlike most paths, this one carries a version segment, /v3/, as getScenicBannerList does
         * with /V2 at the end. The case differs between them, so copy them exactly.
         */
        public static final String getRegionButtons = "/v3/regionButtons";//获取首页区域按钮
        public static final String getRegionList = "/regions";

        public static final String getMyActiveList = "/myAuths";//获取我的激活码列表
        public static final String checkUserAreaAuth = "/checkUserAreaAuth";
        public static final String getHotCityList = "/hotCities";
        public static final String getRecommendVipList = "/recommendVips";
        public static final String recommendVip = "/recommendVip";
        public static final String addAdClickQuantity = "/addHomePopQuantity";
        public static final String getCurrentPredictionDetail = "/currentPredictionDetail";
        public static final String getPastPredictionList = "/pastPrediction";
        public static final String getMyPredictionList = "/myPrediction";
        public static final String getPredictionDetail = "/predictionDetail";
        public static final String getPredictionRule = "/sysConf/prediction_rule";
        public static final String joinPrediction = "/joinPrediction";
        public static final String getPredictionJionList = "/predictionJions";
        public static final String getMyGroupList = "/myGroups";
        public static final String groupMembers = "/groupMembers";
        public static final String gpsSignal = "/gpsSignal";
        public static final String getGPSHelp = "/gpsHelp";
        public static final String signIn = "/signIn";
        public static final String signInStrategy = "/sysConf/bean_strategy";
        public static final String getTodayIsSignIn = "/isSignInToday";
        public static final String checkUserAuth = "/checkUserAuth";
        public static final String authScenic = "/authScenic";
        public static final String getVipAuthDetail = "/vipAuthDetail";
        public static final String getScenicChatRoomList = "/scenicChatrooms";
        public static final String getChatGroupMemberList = "/getChatGroupMemberList";
        public static final String getAreaAuthDetail = "/globalAuthDetail";
        public static final String getVipAuthCodeInfo = "/vipAuthMsg";
        public static final String getScenicAuthCodeInfo = "/scenicAuthMsg";
        public static final String getCityAuthCodeInfo = "/cityAuthMsg";
        public static final String activateAreaAuthCode = "/activateGlobalAuthCode";
        public static final String activateScenicAuthCode = "/activateScenicAuthCode";
        public static final String activateCityAuthCode = "/activateCityAuthCode";
        public static final String getCityAuthDetail = "/cityAuthDetail";
        public static final String createChatRoom = "/createChatRoom";
        public static final String getSimpleUserInfo = "/userMsg";
        public static final String operChatRoomUser = "/operChatRoomUser";
        public static final String editChatRoom = "/editChatRoom";
        public static final String joinChatRoom = "/joinChatRoom";
        public static final String chatRoomDetail = "/chatRoomDetail";
        public static final String scenicChatGroups = "/scenicChatGroups";
        public static final String chatRoomAbout = "/chatRoomAbout";
        public static final String exchangeCoupon = "/exchangeCoupon";
        public static final String receiveCoupon = "/receiveCoupon";
        public static final String getMyCouponList = "/myCoupons";
        public static final String getPreOrderDetail = "/preOrderDetail";
        public static final String getHasReceiveCouponList = "/toReceiveCoupons";
        public static final String getDestinationCityList = "/destinationCity";
        public static final String getDestinationList = "/destination";
        public static final String getOrderCouponList = "/orderCoupons";
        public static final String exchangeVip = "/exchangeVip";
        public static final String getMyOrderList = "/myOrders";
        public static final String getOrderDetail = "/orderDetail";
        public static final String getCancelOrderReasonList = "/cancelOrderReasons";
        public static final String createOrder = "/createOrder";
        public static final String cancelOrder = "/cancelOrder";
        public static final String setOrderPayResult = "/orderPayResult";
        public static final String deleteOrder = "/deleteOrder";
        public static final String rePayOrder = "/rePayOrder";
        public static final String getReportCircleReasonList = "/travelReports";
        public static final String getMyDeviceModel = "/myDeviceModel";
        public static final String uploadLonLat = "/uploadLonLat";
        public static final String getRefundDetail = "/refundDetail";
        public static final String getRefundReasonList = "/refundReasons";
        public static final String getScenicOfflineList = "/scenicOfflines";
        public static final String refund = "/refund";
        public static final String getAreaOfflines = "/globalAreaOfflines";
        public static final String checkAccountIsLogined = "/accountIsLogined";
        public static final String sendFeedback = "/sendFeedback";
        public static final String getScenicDetail = "/scenicDetail";//根据景点id获取景点详情
        public static final String childScenicDetail = "/childScenicDetail";
        public static final String indoorChildScenicDetail = "/indoorChildScenicDetail";
        public static final String getAreaList = "/globalAreas";
        public static final String getSearchAreaMapScenicList = "/searchGlobalScenics";
        public static final String getAreaMapDetail = "/globalAreaDetail";
        public static final String getMyVisitList = "/myBrowses";//获取我的访问列表
        public static final String getNearStoreList = "/collectionMerchants";//获取领取返礼普通点列表
        public static final String getAddCouponDetail = "/addCouponDetail";//获取优惠券详情
        public static final String getNearScenicList = "/scenics";//获取可见基地点
        public static final String getNearServiceTypes = "/nearServiceTypes";
        public static final String getNearStrangerList = "/nearStranger";//获取附近陌生人列表
        public static final String getSearchScenics = "/searchScenics";//搜索基地点
        public static final String getScenicPicList = "/scenicPics";//获取基地点图文列表
        public static final String getTravelNoteList = "/scenicTravels";
        public static final String getAccountInfo = "/accountDetail";//获取结算账单
        public static final String goodsPage = "/goodsPage";
        public static final String updateUserInfo = "/updateUserDetail";//更新用户信息
        public static final String getMyOrderMsgList = "/myOrderMsgs";//获取我的订单消息列表
        public static final String getCircleList = "/travels";//获取点评列表
        public static final String getCircleBannerList = "/travelBanners";//获取点评列表广告轮播图
        public static final String getMyCircleList = "/myTravels";//获取个人旅记列表
        public static final String getMyTravelMsgList = "/myTravelMsgs";//获取我的点评旅记列表
        public static final String getLvjiMsgList = "/lvjiMsgs";//获取旅记列表
        public static final String getActivityMsgList = "/activityMsgs";//获取活动列表
        public static final String latestMsgs = "/latestMsgs";
        public static final String getNewNearScenicList = "/scenicGlobalsIndex";//获取附近景点的新方法
        public static final String getNewSearchScenics = "/searchScenicsOfKeyword";//搜索基地点的新方法
        public static final String getIndoorSubScenicDetail = "/indoorSubScenicDetail";//获取室内景点子景点详情
        public static final String createCircle = "/postTravel";//发布点评
        public static final String deleteCircle = "/deleteTravels";//删除点评
        public static final String getCircleDetail = "/travelDetail";//获取点评详情
        public static final String toggleCircleLike = "/opLikeTravel";//点赞/踩
        public static final String getCircleCommentList = "/travelComments";//获取评论列表
        public static final String addCircleComment = "/commentTravel";//添加评论
        public static final String deleteCircleComment = "/deleteTravelComment";//删除评论
        public static final String addStrangerRecord = "/addStranger";
        public static final String getAccountShare = "/accountShare";//获取账单分享信息
        public static final String createScenicAtlas = "/postUserScenicPics";
        public static final String getSearchUserList = "/searchObjs";
        public static final String getCollectDetail = "/collectDetail";
        public static final String getOtherUserInfo = "/other";
        public static final String unbindDevice = "/unbindDevice";

        public static final String getCityStrategyList = "/strategies";
        public static final String getCurrencyList = "/exchangeRates";
        public static final String adviceQuestions = "/adviceQuestions";
        public static final String getCityTopic = "/cityTopic";
        public static final String getDestinationScenicList = "/destinationScenic";
        /**
         * A base address ending in "/", meant to have a name appended, not a request path, despite
         * the get prefix on its field name.
         */
        public static final String getDestinationPicUrl = "https://oss.service.example/country_city_PIC/";
        public static final String getCityGiftList = "/cityGifts";
        public static final String getCitySpecialtyList = "/citySpecialties";

        public static final String getTopicDetail = "/topicDetail";
        public static final String addCollect = "/collect";
        public static final String deleteCollects = "/deleteCollects";
        public static final String getSearchHotList = "/scenicHots";
        public static final String getSearchGroupHotList = "/scenicGroupHots";
        public static final String getCroupScenicList = "/groupScenics";
        public static final String sendLog = "/sendLog";
        public static final String getMainTopic = "/mainTopic";
        public static final String getCorrectList = "/advices";
        public static final String addCorrect = "/sendAdvice";
        public static final String getComplantList = "/complaints";
        public static final String addComplain = "/sendComplaint";
        public static final String updateSessionTime = "/updateSessionTime";
        public static final String getScenicBannerList = "/banners/V2";
        public static final String getMyCollectList = "/myCollects";
        public static final String getMyContactList = "/myFriends";
        public static final String deleteFriend = "/deleteFriend";
        public static final String addFriend = "/addFriend";
        public static final String getAppInfo = "/appMsgs";
        public static final String getGroupAppInfo = "/mixAppMsgs";
        public static final String getLatestVersion = "/latestVersion";
        public static final String userPushStatus = "/userPushStatus";
        public static final String updateUserPushStatus = "/updateUserPushStatus";
        /**
         * Outside services (this one, BAIDU_TRANSLATE, AMAP_STATIC_MAP and hudongBaike) are
         * reached over plain HTTP on hosts other than domain.
         */
        public static final String juheNearWifi = "http://apis.juhe.cn/wifi/local";
        public static final String getAdListUrl = "/homePopAdvertisement";

        public static final String getCircleForwardList = "/travelForwards";
        public static final String addCircleForward = "/forwardTravel";
        public static final String getCircleLikeList = "/travelLikes";

        public static final String updateGroupMemberSetting = "/updateGroupMemberSetting";//更新群聊用户设置

        public static final String getMyRooms = "/myRooms";//获取我的群组列表

        public static final String getUserInfo = "/my";//获取用户信息
        public static final String BAIDU_TRANSLATE = "http://fanyi-api.baidu.com/api/trans/vip/translate";//百度翻译接口

        public static final String AMAP_STATIC_MAP = "http://restapi.amap.com/v3/staticmap";//缩略图

        public static final String addReportCircle = "/reportTravel";

        public static final String getMyPastCouponList = "/myPastCoupons";

        public static final String hudongBaike = "http://www.baike.com/gwiki/";

        public static final String sharedCallBack = "/shareCallBack";

        public static final String chatGroupDetail = "/chatGroupDetail";
        public static final String uploadContacts = "/uploadContacts";
        public static final String checkUserThirdBinding = "/checkUserThirdBinding";
        public static final String getUserTravelList = "/otherTravels";
        public static final String getUserTravelBrief = "/otherTravelBrief";
        public static final String addFeedback = "/addSuggestion";
        public static final String quitGroup = "/quitGroup";
        public static final String checkUserIsJoinChatRoom = "/checkUserIsJoinChatRoom";
        public static final String joinGroup = "/joinGroup";
        public static final String checkIsChatGroup = "/checkIsChatGroup";
        public static final String getChatGroupBefor9MemberHead = "/getChatGroupBefor9MemberHead";
        public static final String checkExperienceVip = "/isExperienceVip";
        public static final String activeExperienceVip = "/experienceVip";
        public static final String activeProbleam = "/sysConf/auth_problem";
        public static final String secretAgreement = "/sysConf/privacy_policy";
        public static final String vipTerm = "/sysConf/vip_term";
        public static final String getMyBlackList = "/myBlacks";

        public static final String getCustomerServiceOnlineTime = "/getCustomerServiceOnlineTime";

        public static final String shareExperienceVip = "/shareExperienceVip";

        public static final String reportChatGroup = "/reportChatGroup";
        public static final String getReportChatReasonList = "/chatReports";
        public static final String reportChatUser = "/reportChat";

        public static final String quitChatRoom = "/quitChatRoom";
        public static final String quitTemporaryRoom = "/quitTemporaryRoom";

        public static final String getOfficialNotices = "/officialNotices";

        public static final String appBanners = "/appBanner";//获取首页的banner

        public static final String newWebPay = "https://app.service.example/web/pay/infoConfirm.jsp";//新版支付网站
        public static final String reWebPay = "https://app.service.example/web/pay/rePayConfirm.jsp";//重新支付网站

        public static final String saveDevice = "/saveDevice";

        public static final String qyServiceAbled = "/qyServiceAbled";//获取七鱼客服开关

        public static final String userBindDistributor = "/userBindDistributor";//绑定分销商
    }

    /* Tip */
    public static class Tip {
        /**
         * Sentinel "-1", outside the "1"/"2" values of the IS_*_TIP_DOWNLOAD_PACKAGE pair, so it
         * cannot be mistaken for either.
         */
        public static final String isTipDownloadPackage = "-1";
    }

    /* use for config text */
    public static class Config {
        /**
         * MAIN_CITY_NAME and MAIN_CITY_ID are key names, while DEFAULT_CITY_ID and
         * DEFAULT_CITY_NAME are values; the default id "76" and its name describe the same city
         * and must change together.
         */
        public static final String MAIN_CITY_NAME = "mainCityName";
        public static final String MAIN_CITY_ID = "mainCityid";
        public static final String DEFAULT_CITY_ID = "76";
        public static final String DEFAULT_CITY_NAME = "广州";

        public static final String scenicHasShowOfflineDownloadTip = "scenicHasShowOfflineDownloadTip";

        /**
         * Reserved conversation user names: "1" for customer service and negative numbers for the
         * four built-in notice streams. Chat numbers the same streams as ints 2 to 5, so the
         * circle notice is "-1" here but 2 there.
         */
        public static final String CONVERSATION_CUSTOMER_SERVICE_USERNAME = "1";
        public static final String CONVERSATION_CIRCLE_NOTICE_USERNAME = "-1";
        public static final String CONVERSATION_LVJI_HEAD_LINE = "-2";
        public static final String CONVERSATION_OFFICIAL_NOTICE = "-3";
        public static final String CONVERSATION_ORDER_NOTICE = "-4";

        /**
         * app是否非首次启动
         */
        public static final String isNotFirstLaunch = "isNotFirstLaunch";

        /**
         * 是否是景区地图提示显示
         */
        public static final String SCENIC_MAP_HINT_SHOW = "scenicMapHintShow";

        public static final String SERVICE_PHONE = "400-000-0000";

        public static final String IS_WEATHER_DB_UPDATE = "Config.isWeatherDBUpdate";

        public static final String HAS_GAIN_GOLDEN_PEAS = "gainGoldenPeas";
        public static final String IS_HAS_SHOW_CLUSTER_OPERATE_TIP = "is_has_show_cluster_operate_tip";

        public static final String HAS_NEW_LVJI_MSG = "hasNewLvjiMsg";
        public static final String HAS_NEW_OFFICIAL_MSG = "hasNewOfficialMsg";
        public static final String HAS_NEW_ORDER_MSG = "hasNewOrderMsg";
        public static final String HAS_NEW_VISIT = "hasNewVisite";
        public static final String HAS_NEW_REQUEST = "hasNewRequest";
        public static final String HAS_NEW_TRAVEL_MSG = "hasNewTravelMsg";

        public static final String HAS_NEW_OFFICIAL_MSG_UN_READ_IDS = "hasNewOfficialMsgUnReadIds";
        public static final String HAS_NEW_OFFICIAL_MSG_UN_READ_RED_DOT_IDS = "hasNewOfficialMsgUnReadRedDotIds";

        public final static String key_qyserviceabled = "key_qyserviceabled";// 七鱼客服

        public final static String value_qyserviceabled_yes = "1"; // 显示七鱼客服
        public final static String value_qyserviceabled_no = "2";// 不显示七鱼客服

        public static final String configName = "app.config";

        public static final String acceptMessageNotice = "accept_message_notice";
        public static final String acceptDynamicNotice = "accept_dynamic_notice";
        public static final String acceptOfficialNotice = "accept_official_notice";

        public static final String showNoticeDetail = "show_notice_detail";

        public static final int pageSize = 14;

        public static final String freeFlowModelOpen = "freeFlowModelOpen";

        //scenicDetail
        public static final String receiverOpen = "receiver_open";
        /**
         * Prefixes completed with an id to form per-scenic and per-area keys, e.g.
         * scenicLanIdPrefix plus "5" is "lanId_5". The scenic and area texts differ ("lanId_"
         * against "areaLanId_"), so the same id gives separate keys under each.
         */
        public static final String scenicLanIdPrefix = "lanId_";
        public static final String scenicStyleIdPrefix = "styleId_";

        public static final String scenicPlayBackground = "scenicPlayBackground";
        public static final String scenicShowPaintMap = "scenicShowPaintMap";
        public static final String scenicVoiceExplain = "scenicVoiceExplain";

        public static final String areaLanIdPrefix = "areaLanId_";
        public static final String areaStyleIdPrefix = "areaStyleId_";
    }

    //cache
    public static class Cache {
        public static final String GROUP_SCENIC = "groupScenic";
        public static final String GROUP_SYMBOL = "groupSymbol";
    }

    //登录
    public static class User {

        /**
         * Key names carry a "User." namespace, keeping them apart from the unprefixed Config keys.
         * For id, completeStatus and picSuffix the text (user_id, complete_status, picsuffix)
         * differs from the field name, so match on the string.
         */
        public static final String id = "User.user_id";
        public static final String phone = "User.phone";
        public static final String sex = "User.sex";
        public static final String nickname = "User.nickname";
        public static final String age = "User.age";
        public static final String birthday = "User.birthday";
        public static final String picName = "User.picName";
        public static final String picSuffix = "User.picsuffix";
        public static final String account = "User.account";
        public static final String token = "User.token";
        public static final String language = "User.language";
        public static final String sign = "User.sign";
        public static final String completeStatus = "User.complete_status";
        public static final String cityId = "User.cityId";
        public static final String cityName = "User.cityName";
        public static final String provinceId = "User.provinceId";
        public static final String provinceName = "User.provinceName";
        public static final String loginTime = "User.loginTime";
        /**
         * Prefix completed with an id, giving keys such as "User.isAuth_7".
         */
        public static final String isAuthPrefix = "User.isAuth_";
        public static final String qqAccount = "User.qqAccount";
        public static final String wxAccount = "User.wxAccount";
        public static final String sinaAccount = "User.sinaAccount";
        public static final String taobaoAccount = "User.taobaoAccount";
        public static final String thirdLoginType = "User.thirdLoginType";
        public static final String isSetPwd = "User.isSetPwd";
        public static final String AutoTrans = "User.AutoTrans";

        public static final String userInfo = "User.userInfo";

        public static final String transLanguage = "User.transLanguage";
        public static final String transLanguageKey = "User.transLanguageKey";
    }

    /* use for QrCode */
    public static class QrCode {
        /**
         * Scanned-code payload kinds run from "0" for plain text to "4" for an auth code; unlike
         * most codes here, they start at "0".
         */
        public static final String TYPE_TEXT = "0";
        public static final String TYPE_URL = "1";
        public static final String TYPE_USER_QR = "2";
        public static final String TYPE_GROUP_QR = "3";
        public static final String TYPE_AUTH_CODE = "4";
    }

    /*  circle state */
    public static class Circle {
        /**
         * Like and collect states reuse "1" and "2", so a bare value cannot tell which state it
         * describes; keep track of the field it came from.
         */
        public static final String TYPE_LIKE = "1";
        public static final String TYPE_UNLIKE = "2";
        public static final String TYPE_COLLECTED = "1";
        public static final String TYPE_UNCOLLECTED = "2";
    }

    /* use for LocatedService*/
    public static class Location {
        /**
         * Key names for stored GPS signal bounds, followed by accuracy levels where -1 marks
         * unknown, below bad (0) and good (1).
         */
        public static final String key_gps_signal_max = "gps_signal_max";
        public static final String key_gps_signal_min = "gps_signal_min";
        public static final int LOC_GPS_ACCURACY_UNKNOWN = -1;
        public static final int LOC_ACCURACY_BAD = 0;
        public static final int LOC_ACCURACY_GOOD = 1;
    }

    /**
     * 用于聊天的公共参数
     */
    public static class Chat {
        public static final String BUNDLE_KEY_IMAGE_HEIGHT = "imageHeight";
        public static final String BUNDLE_KEY_IMAGE_WIDTH = "imageWidth";

        /**
         * Three independent int scales, each starting at 0: message content, list item and
         * conversation type. MSG_TYPE_TEXT and TYPE_TEXT are both 0 but belong to different
         * scales.
         */
        public static final int MSG_TYPE_TEXT = 0;
        public static final int MSG_TYPE_IMAGE = 1;
        public static final int MSG_TYPE_LOCATION = 2;
        public static final int MSG_TYPE_VOICE = 3;

        public static final int TYPE_TEXT = 0;
        public static final int TYPE_CONTACT = 1;
        public static final int TYPE_HI = 2;

        public static final int CONVERSATION_TYPE_CHAT = 0;
        public static final int CONVERSATION_TYPE_GROUP_CHAT = 1;
        public static final int CONVERSATION_CIRCLE_NOTICE = 2;
        public static final int CONVERSATION_LVJI_HEAD_LINE = 3;
        public static final int CONVERSATION_OFFICIAL_NOTICE = 4;
        public static final int CONVERSATION_ORDER_NOTICE = 5;

        /**
         * Resolved from a string resource once, when Chat is first initialized, so it keeps the
         * text for the locale active at that moment and does not follow a later language change.
         * Reading a compile-time constant of Chat, such as MSG_TYPE_TEXT, does not trigger this.
         */
        public static final String CUSTOMER_SERVICE_WELCOME = AppContext.getInstance().getString(R.string.str_customer_service_welcome);
    }

    //播放器的状态
    public static class PLayer {
        public final static int STOP = 0;// 停止
        public final static int LOADING = 1;// 加载
        public final static int PLAYING = 2;// 正在听
        public final static int PAUSE = 3;// 暂停
    }

    public static class Scenic {
        public static final String IS_VOICE = "1";
        public static final String IS_NOT_VOICE = "2";

        /* 是否包含子景点 */
        public static final String IS_CONTAIN_CHILD_SCENIC = "1";
        public static final String IS_NOT_CONTAIN_CHILD_SCENIC = "2";

        /* 子景点类型 */
        public static final String SUB_SCENIC_TYPE_NORMAL = "1";
        public static final String SUB_SCENIC_TYPE_ACTIVITY = "2";

        /* 子景点是否是室内景点 */
        public static final String IS_INDOOR = "1";
        public static final String IS_NOT_INDOOR = "2";

        public static class ServiceType {
            /**
             * Service-type codes are not contiguous: "-1" for other, then "3" to "10", with "1"
             * and "2" unused. "10" also equals SharedCallBack.TYPE_SCENIC, which belongs to a
             * different family.
             */
            public static final String TYPE_OTHER = "-1";
            public static final String TYPE_TOILET = "3";
            public static final String TYPE_PASSAGEWAY = "4";
            public static final String TYPE_BUS_STATION = "5";
            public static final String TYPE_SHOP_POINT = "6";
            public static final String TYPE_GROGSHOP = "7";
            public static final String TYPE_PARK = "8";

            public static final String TYPE_RECOMMEND = "9";
            public static final String TYPE_SCENIC = "10";
        }

    }

    public static class FreeFlow {
        /**
         * Non-final statics hold process-wide state shared by every reader, start as false each
         * time the process starts, and are read and written without synchronization.
         */
        public static boolean isFreeFlowMode = false;
        public static final String scenicStyleId = "-1";
        public static final String scenicLanId = "-1";
        public static boolean isTiped = false;
    }

    // 离线包
    public static class Offline {
        public static final String OFFLINE_PACK_LIST = "offlinePackList";
        public static final String curBasePackPrefix = "curBasePack_";//当前解压的离线包对应的景区
        public static final String curEntirePackPrefix = "curEntirePack_";//当前解压的离线包对应的景区

        // 文件夹路径
        public static final String AREA_ENTIRE_DIR_PREFIX = "scenicEntireDir";//下载离线后解压存放的文件夹路径
        /**
         * The entire-pack prefix text begins with "scenic" while the base one begins with "area",
         * so match directory names on the text, not the field name.
         */
        public static final String AREA_BASE_DIR_PREFIX = "areaBaseDir";

        public static final String SCENIC_VOICE_DIR_PREFIX = "scenicVoiceDir";
        public static final String SCENIC_MAP_DIR_PREFIX = "scenicMapDir";
        public static final String JSON_FILE_NAME = "scenic"; //离线文件名称

        /**
         * Offline package kinds "1" to "4"; the directory prefixes above cover the same four:
         * entire, base, voice and map.
         */
        public static final String TYPE_ENTIRE = "1";//离线包类型
        public static final String TYPE_BASE = "2";
        public static final String TYPE_MAP = "3";
        public static final String TYPE_VOICE = "4";
    }

    public static class Download {
        /**
         * Prefix for download identifiers, e.g. "dl_" plus "42" gives "dl_42".
         */
        public static final String downloadPrefix = "dl_";
    }

    public static class PushSetting {
        public static final String IS_RECEIVE = "1";
        public static final String NOT_RECEIVE = "2";
    }

    public static class TTSCompose {
        /**
         * Key names for the background-mix settings. key_bg_open takes the values below, where "0"
         * means on and "1" off, the reverse of the "1"-means-yes pattern used elsewhere.
         */
        public static final String key_bg_volume = "key_bg_volume";
        public static final String key_content_volume = "key_content_volume";
        public static final String key_start_offset = "key_start_offset";
        public static final String key_end_offset = "key_end_offset";
        public static final String key_bg_open = "key_bg_open";

        public static final String value_bg_open_yes = "0";
        public static final String value_bg_open_no = "1";


    }

    /* start 用于分享回调页面的类型 */
    public static class SharedCallBack {
        /**
         * Callback page types are strings "10" and "11", while the share channels below are ints,
         * so the two groups are read and compared differently.
         */
        public static final String TYPE_SCENIC = "10";
        public static final String TYPE_LVJI_HEAD_LINE = "11";

        /**
         * The share channels here count from 0 while REPOST_TYPE_* counts from "1": TYPE_WEIXIN is
         * 0 but REPOST_TYPE_WECHAT is "1", an offset of one across all six channels up to
         * TYPE_ALIPAY 5 against "6".
         */
        public static final int TYPE_WEIXIN = 0;
        public static final int TYPE_WEIXIN_CIRCLE = 1;
        public static final int TYPE_QQ = 2;
        public static final int TYPE_QZONE = 3;
        public static final int TYPE_SINA = 4;
        public static final int TYPE_ALIPAY = 5;
    }
    /* end 用于分享回调页面的类型 */

    public static final String BUNDLE_KEY_AREA_ID = "areaId";

    /**
     * Bundle keys name extras passed between screens, and the same text must be used to put and to
     * get a value. Some texts differ from the field name: BUNDLE_KEY_HAS_USER_IN_SCENIC is
     * "hasInScenic" and BUNDLE_KEY_SUB_INDOOR_ID is "indoorId".
     */
    public static final String BUNDLE_KEY_TRAVEL_ID = "travelId";

    public static final String BUNDLE_KEY_HAS_USER_IN_SCENIC = "hasInScenic";

    public static final String BUNDLE_KEY_TOPIC_ID = "topicId";
    public static final String BUNDLE_KEY_TOPIC_NAME = "topicName";

    public static final String BUNDLE_KEY_SCENIC_NAME = "scenicName";
    public static final String BUNDLE_KEY_SCENIC_ID = "scenicId";
    public static final String BUNDLE_KEY_SCENIC_PIC = "scenicPic";
    public static final String BUNDLE_KEY_SUB_INDOOR_ID = "indoorId";
    /**
     * Its text "cityId" differs from User.cityId, which is "User.cityId", so the two keys cannot
     * stand in for each other.
     */
    public static final String BUNDLE_KEY_CITY_ID = "cityId";
// end for bundle key
}

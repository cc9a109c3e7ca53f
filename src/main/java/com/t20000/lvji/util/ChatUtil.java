/*
 * Keeps the app's fixed chat conversations in the local database and refreshes their last-message
 * fields when push messages arrive. Each init method is a get-or-create: it asks DaoOperate for
 * the stored conversation and builds, saves and returns a new one only when none is found, using a
 * fixed id string ("-1" circle notice, "-2" head line, "-3" official notice, "-4" order notice,
 * "1" customer service). Each addAndUpdate method runs its work through AsyncExecutor: it calls
 * the matching init method, overwrites the message fields, saves with updateConversation, and then
 * sends ConversationUpdateEvent from runAfter. The circle and order updates do nothing unless the
 * user is logged in.
 */
package com.t20000.lvji.util;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;

/**
 * IM聊天工具类
 */

public class ChatUtil {

    /*=============================Private Constructor Start=================================*/
    private ChatUtil() {
    }

    /**
     * Holder class: the single ChatUtil is built when getInstance first touches this class, and
     * the JVM's class initialisation makes sure only one instance is created.
     */
    private static class Singleton {
        private static final ChatUtil instance = new ChatUtil();
    }
    /*=============================Private Constructor End=================================*/

    /*=============================Public Methods Start=================================*/
    public static ChatUtil getInstance() {
        return Singleton.instance;
    }

    /**
     * 会话初始化
     */
    public void initConversation() {
        // Creates four conversations in order: official notice, circle notice, head line, customer
        // service. The order notice conversation is not made here; it appears on the first
        // addAndUpdateOrderNoticeConversation call.
        AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Boolean>() {
            @Override
            protected Boolean running() {
                // Because each init call is get-or-create, calling initConversation again adds no
                // second row once the getter finds the saved one.
                ChatUtil.getInstance().initOfficialNoticeConversation();
                ChatUtil.getInstance().initCircleNoticeConversation();
                ChatUtil.getInstance().initLvjiHeadLineConversation();
                ChatUtil.getInstance().initCustomerServiceConversation();
                return true;
            }

            @Override
            protected void runAfter(Boolean done) {
                // Every running() in this class returns true, so the list-refresh event is sent
                // each time the work finishes.
                if (done) ConversationUpdateEvent.send();
            }
        });
    }

    /**
     * 取消息互动消息会话,初始话圈子通知消息
     */
    public Conversation initCircleNoticeConversation() {
        // If the getter returns nothing, a new conversation is built with id "-1", push type "2",
        // zero unread count, empty content and the current user id from AuthHelper, then saved
        // with addConversation.
        Conversation circleNoticeConversation = DaoOperate.getInstance().getCircleNoticeConversation();
        if (circleNoticeConversation == null) {
            //无存在圈子通知会话,需要生成新会话
            circleNoticeConversation = new Conversation(
                    null,
                    System.currentTimeMillis(),//会话更新时间
                    null,//不赋值消息昵称
                    null,//不赋值消息头像url
                    "",//不赋值消息创建时间
                    2,//当前为常驻会话
                    "-1",//会话ID,常驻会话从-1开始递减
                    System.currentTimeMillis(),//赋值当前会话更新时间
                    false,//不默认置顶
                    Long.valueOf(0L),//为收到消息,不需要赋值消息ID
                    0,//为收到消息,当前未读消息数为0
                    "",//为收到消息,不需要赋值消息内容
                    0,//为收到消息,不需要赋值消息发送状态
                    "",
                    AuthHelper.getInstance().getUserId(),//当前用户ID
                    "",
                    "2",
                    true,//默认显示会话窗口
                    false,//默认为非免打扰
                    false//默认非消息草稿
            );
            //保存初始化会话到数据库
            DaoOperate.getInstance().addConversation(circleNoticeConversation);
        }
        // The same object is returned whether loaded or newly created, so callers can change its
        // fields and pass it straight to updateConversation.
        return circleNoticeConversation;
    }

    /**
     * 取消息订单通知消息会话,初始话订单通知消息
     */
    public Conversation initOrderNoticeConversation() {
        // Same get-or-create as the circle notice, with id "-4" and push type "3". Its only caller
        // here is the order update, so the row is first made when the first order push arrives.
        Conversation orderNoticeConversation = DaoOperate.getInstance().getOrderNoticeConversation();
        if (orderNoticeConversation == null) {
            //无存在订单通知会话,需要生成新会话
            orderNoticeConversation = new Conversation(
                    null,
                    System.currentTimeMillis(),//会话更新时间
                    null,//不赋值消息昵称
                    null,//不赋值消息头像url
                    "",//不赋值消息创建时间
                    5,//当前订单通知为默认显示
                    "-4",//会话ID,常驻会话从-1开始递减
                    System.currentTimeMillis(),//赋值当前会话更新时间
                    false,//不默认置顶
                    Long.valueOf(0L),//为收到消息,不需要赋值消息ID
                    0,//为收到消息,当前未读消息数为0
                    "",//为收到消息,不需要赋值消息内容
                    0,//为收到消息,不需要赋值消息发送状态
                    "",
                    AuthHelper.getInstance().getUserId(),//当前用户ID
                    "",
                    "3",
                    true,//订单通知默认显示会话窗口
                    false,//默认为非免打扰
                    false//默认非消息草稿
            );
            //保存初始化会话到数据库
            DaoOperate.getInstance().addConversation(orderNoticeConversation);
        }
        // Callers get a non-null conversation in both branches.
        return orderNoticeConversation;
    }

    /**
     * 取绿迹头条会话,初始话绿迹头条会话
     */
    public Conversation initLvjiHeadLineConversation() {
        // Get-or-create with id "-2" and push type "1", the same type the head-line update writes
        // back.
        Conversation lvjiHeadLineConversation = DaoOperate.getInstance().getLvjiHeadLineConversation();
        if (lvjiHeadLineConversation == null) {
            //无存在绿迹头条会话,需要生成新会话
            lvjiHeadLineConversation = new Conversation(
                    null,
                    System.currentTimeMillis(),//会话更新时间
                    null,//不赋值消息昵称
                    null,//不赋值消息头像url
                    "",//不赋值消息创建时间
                    3,//当前为常驻会话
                    "-2",//会话ID,常驻会话从-1开始递减
                    System.currentTimeMillis(),//赋值当前会话更新时间
                    false,//不默认置顶
                    Long.valueOf(0L),//为收到消息,不需要赋值消息ID
                    0,//为收到消息,当前未读消息数为0
                    "",//为收到消息,不需要赋值消息内容
                    0,//为收到消息,不需要赋值消息发送状态
                    "",
                    AuthHelper.getInstance().getUserId(),//当前用户ID
                    "",
                    "1",
                    true,//默认显示会话窗口
                    false,//默认为非免打扰
                    false//默认非消息草稿
            );
            //保存初始化会话到数据库
            DaoOperate.getInstance().addConversation(lvjiHeadLineConversation);
        }
        // The returned object is what addAndUpdateLvjiHeadLineConversation changes and saves.
        return lvjiHeadLineConversation;
    }

    /**
     * 初始话绿迹客服会话
     */
    public Conversation initCustomerServiceConversation() {
        // Differs from the other init methods: it has a nickname from a string resource, the
        // welcome text as its message content, an empty push type, and it sends
        // ConversationUpdateEvent itself after saving. On a first run of initConversation this
        // gives a second event after the one from runAfter.
        Conversation customerServiceConversation = DaoOperate.getInstance().getCustomerServiceConversation();
        if (customerServiceConversation == null) {
            //无存在绿迹客服会话,需要生成新会话
            customerServiceConversation = new Conversation(
                    null,
                    System.currentTimeMillis(),//会话更新时间
                    AppContext.getInstance().getString(R.string.str_customer_service_name),//客服昵称
                    null,//不赋值消息头像url
                    "",//不赋值消息创建时间
                    0,//当前为常驻会话
                    "1",//客服会话ID
                    System.currentTimeMillis(),//赋值当前会话更新时间
                    false,//不默认置顶
                    Long.valueOf(0L),//为收到消息,不需要赋值消息ID
                    0,//为收到消息,当前未读消息数为0
                    Const.Chat.CUSTOMER_SERVICE_WELCOME,//客服欢迎语
                    0,//为收到消息,不需要赋值消息发送状态
                    "",
                    AuthHelper.getInstance().getUserId(),//当前用户ID
                    "",
                    "",//不使用推送
                    true,//默认显示会话窗口,
                    false,//默认为非免打扰
                    false//默认非消息草稿
            );
            //保存初始化会话到数据库
            DaoOperate.getInstance().addConversation(customerServiceConversation);
            //通知有消息更新
            ConversationUpdateEvent.send();
        }
        // An existing conversation is returned without sending any event.
        return customerServiceConversation;
    }

    /**
     * 取官方通知消息会话,初始话官方通知消息
     */
    public Conversation initOfficialNoticeConversation() {
        // Get-or-create for the official notice conversation, id "-3". The push type field is "5"
        // here, and updates keep it at "5".
        Conversation officialNoticeConversation = DaoOperate.getInstance().getOfficialNoticeConversation();
        if (officialNoticeConversation == null) {
            //无存在官方通知会话,需要生成新会话
            officialNoticeConversation = new Conversation(
                    null,
                    System.currentTimeMillis(),//会话更新时间
                    null,//不赋值消息昵称
                    null,//不赋值消息头像url
                    "",//不赋值消息创建时间
                    4,//当前为常驻会话
                    "-3",//会话ID,常驻会话从-1开始递减
                    System.currentTimeMillis(),//赋值当前会话更新时间
                    false,//不默认置顶
                    Long.valueOf(0L),//为收到消息,不需要赋值消息ID
                    0,//为收到消息,当前未读消息数为0
                    "",//为收到消息,不需要赋值消息内容
                    0,//为收到消息,不需要赋值消息发送状态
                    "",
                    AuthHelper.getInstance().getUserId(),//当前用户ID
                    "",
                    "5",//官方通知消息
                    true,//默认显示会话窗口
                    false,//默认为非免打扰
                    false//默认非消息草稿
            );
            //保存初始化会话到数据库
            DaoOperate.getInstance().addConversation(officialNoticeConversation);
        }
        // Callers always receive a conversation, found or newly saved.
        return officialNoticeConversation;
    }

    /**
     * 添加到更新绿迹头条绿迹头条会话
     */
    public void addAndUpdateLvjiHeadLineConversation(final String title, final long time) {
        AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Boolean>() {
            @Override
            protected Boolean running() {
                // Fetching inside running means the first head-line push can both create the row
                // and fill it in one pass.
                Conversation conversation = ChatUtil.getInstance().initLvjiHeadLineConversation();
                //更新会话时间
                conversation.setLastMsg(title);
                // The time comes from the caller, not the current clock, so it reflects the
                // message's own time.
                conversation.setLastMsgTime(time);
                //更新推送消息内容
                conversation.setLvjiPushMsg(title);
                //设置该条消息类型（版本变更,门票价格变更....）用于跳转处理
                conversation.setPushMsgType("1");
                //更新会话
                DaoOperate.getInstance().updateConversation(conversation);
                // Only lastMsg, lastMsgTime, lvjiPushMsg and push type change; unread count and
                // other fields keep their stored values.
                return true;
            }

            @Override
            protected void runAfter(Boolean done) {
                // Sent after updateConversation, so listeners read the saved values.
                if (done) ConversationUpdateEvent.send();
            }
        });
    }

    /**
     * 添加到更新绿迹消息互动会话
     */
    public void addAndUpdateCircleNoticeConversation(final String title, final long time) {
        // Without login the method returns before scheduling anything, so no circle conversation
        // is created and no event is sent.
        if (!AuthHelper.getInstance().isLogin()) {
            return;
        }
        AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Boolean>() {
            @Override
            protected Boolean running() {
                Conversation conversation = ChatUtil.getInstance().initCircleNoticeConversation();
                //更新会话时间
                conversation.setLastMsg(title);
                // Unlike the head-line update, lvjiPushMsg is left as it is here; only the last
                // message, its time and the push type change.
                conversation.setLastMsgTime(time);
                //设置该条消息类型（圈子通知,视频上热价,评论回复...），用于跳转处理
                conversation.setPushMsgType("2");
                //更新会话
                DaoOperate.getInstance().updateConversation(conversation);
                // The Boolean returned here is the value runAfter receives as done.
                return true;
            }

            @Override
            protected void runAfter(Boolean done) {
                if (done) ConversationUpdateEvent.send();
            }
        });
    }

    /**
     * 添加到更新绿迹订单通知会话
     */
    public void addAndUpdateOrderNoticeConversation(final String title, final long time) {
        // Same login gate as the circle update: a logged-out user gets no order conversation.
        if (!AuthHelper.getInstance().isLogin()) {
            return;
        }
        AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Boolean>() {
            @Override
            protected Boolean running() {
                // This is the place where the order notice conversation is first created.
                Conversation conversation = ChatUtil.getInstance().initOrderNoticeConversation();
                if (conversation != null) {
                    //更新会话时间
                    conversation.setLastMsg(title);
                    conversation.setLastMsgTime(time);
                    //设置该条消息类型
                    conversation.setPushMsgType("3");
                    //更新会话
                    DaoOperate.getInstance().updateConversation(conversation);
                }
                // Returns true whether or not the update ran, so the event is sent in both cases.
                return true;
            }

            @Override
            protected void runAfter(Boolean done) {
                if (done) ConversationUpdateEvent.send();
            }
        });
    }

    /**
     * 添加到更新绿迹官方通知会话
     */
    public void addAndUpdateOfficialNoticeConversation(final String title, final long time) {
        // Same fields as the head-line update, but with push type "5" and stored in the official
        // notice conversation.
        AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Boolean>() {
            @Override
            protected Boolean running() {
                // get-or-create first, so an official push before initConversation still finds a
                // conversation to write into.
                Conversation conversation = ChatUtil.getInstance().initOfficialNoticeConversation();
                //更新会话时间
                conversation.setLastMsg(title);
                conversation.setLastMsgTime(time);
                //更新推送消息内容
                conversation.setLvjiPushMsg(title);
                //设置该条消息类型（版本变更,门票价格变更....）用于跳转处理
                conversation.setPushMsgType("5");
                //更新会话
                DaoOperate.getInstance().updateConversation(conversation);
                return true;
            }

            @Override
            protected void runAfter(Boolean done) {
                if (done) ConversationUpdateEvent.send();
            }
        });
    }
    /*=============================Public Methods End=================================*/

}

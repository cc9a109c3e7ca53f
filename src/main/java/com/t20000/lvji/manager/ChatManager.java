/*
 * Connects the app's account session to the Hyphenate IM SDK and turns SDK callbacks into EventBus
 * events and local database records. App login and logout events drive loginIM and logoutIM, and a
 * successful IM login registers this single instance as the SDK's conversation, message, chat
 * room, contact and group listener. Each incoming chat batch is posted message by message, and a
 * worker thread then builds a Conversation summary from the batch's last message for the
 * notification manager. Command messages are parsed as JSON CmdPush payloads and dispatched by
 * type: friend recommendations, counters, group-chat changes or group creation. Friend invitations
 * become stored request records, and an invitation is held in requestUserId/requestReason until
 * the sender's profile is available.
 */
package com.t20000.lvji.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatRoomManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMContactManager;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.chat.EMTextMessageBody;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.api.CachedGroupDetailApiClient;
import com.t20000.lvji.api.CachedUserInfoApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.ChatGroupDetail;
import com.t20000.lvji.bean.ChatGroupTypeInfo;
import com.t20000.lvji.bean.CmdPush;
import com.t20000.lvji.bean.MyRequestFriend;
import com.t20000.lvji.bean.ScenicChatGroupDetail;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.db.ConversationDaoOperate;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.AcceptAddFriendEvent;
import com.t20000.lvji.event.AddContactEvent;
import com.t20000.lvji.event.CmdCreateGroupChatForCodeEvent;
import com.t20000.lvji.event.CmdGroupChatEvent;
import com.t20000.lvji.event.DeleteContactEvent;
import com.t20000.lvji.event.HasGainGoldenPeasEvent;
import com.t20000.lvji.event.HasVisitMeEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.NewRequestEvent;
import com.t20000.lvji.event.RecommendContactEvent;
import com.t20000.lvji.event.UpdateGroupMsgEvent;
import com.t20000.lvji.event.UpdateUserMsgEvent;
import com.t20000.lvji.event.user.RefreshUserInfoEvent;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;
import com.t20000.lvji.ui.chat.event.MessageDeliveryAckReceivedEvent;
import com.t20000.lvji.ui.chat.event.MessageReadAckReceivedEvent;
import com.t20000.lvji.ui.chat.event.MessageReceivedEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Const;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.GroupChatCompositeHelper;
import com.t20000.lvji.util.GroupChatHelper;
import com.t20000.lvji.util.MNotificationManager;
import com.t20000.lvji.util.Md5Utils;
import com.t20000.lvji.util.TranslateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance receives every SDK callback, so state such as isIMLogin and the pending
 * friend request is kept once for the whole app.
 */
public class ChatManager extends BaseManager implements
        EMConversationListener, EMMessageListener, EMChatRoomChangeListener, EMContactListener, EMGroupChangeListener {

    /**
     * Private, so the only instance is the one created by the Singleton holder.
     */
    private ChatManager() {}

    public static ChatManager getInstance() {
        return Singleton.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen exactly once even under concurrent first calls.
     */
    private static class Singleton {
        private final static ChatManager instance = new ChatManager();
    }

    /**
     * Set to true only in the login onSuccess callback and back to false only in the logout
     * onSuccess callback. loginIM and logoutIM use it to decide whether they have any work to do.
     */
    private boolean isIMLogin;


    /**
     * Registers the shared instance on the event bus so the onEvent handlers below are delivered.
     * If a user is already signed in when the manager starts, IM login begins at once instead of
     * waiting for a LoginEvent.
     */
    @Override
    public IManager init(IManagerFactory iManagerFactory) {
        super.init(iManagerFactory);
        ChatManager manager = getInstance();
        // Without this registration, the LoginEvent, LogoutEvent, SimpleUserInfo,
        // UpdateUserMsgEvent and UpdateGroupMsgEvent handlers would never run.
        EventBusUtil.register(manager);
        if (AuthHelper.getInstance().isLogin()) loginIM(AuthHelper.getInstance().getUserId());
        return manager;
    }

    /**
     * Reads the user id from AuthHelper at delivery time, not from the event object.
     */
    public void onEventMainThread(LoginEvent event) {
        loginIM(AuthHelper.getInstance().getUserId());
    }

    public void onEventMainThread(LogoutEvent event) {
        logoutIM();
    }

    /**
     * The base class stores the factory as an interface, and this cast narrows it to the concrete
     * ManagerFactory.
     */
    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    /**
     *  IM登录注册事件监听
     */
    public void addEmListener(){
        // Each SDK manager is null-checked before use, so a missing manager only skips its own
        // listeners. The contact listener is set rather than added, so this instance replaces any
        // previous contact listener.
        if (EMClient.getInstance().chatManager() != null){
            // 会话监听
            EMClient.getInstance().chatManager().addConversationListener(this);
            // 实时消息监听
            EMClient.getInstance().chatManager().addMessageListener(this);
        }
        // The three managers are read once into locals and then checked one by one.
        EMChatRoomManager emChatRoomManager = EMClient.getInstance().chatroomManager();
        EMGroupManager emGroupManager = EMClient.getInstance().groupManager();
        EMContactManager emContactManager = EMClient.getInstance().contactManager();
        if (emChatRoomManager != null){
            // 聊天室成员变化监听
            emChatRoomManager.addChatRoomChangeListener(this);
        }
        if (emContactManager != null){
            // 联系人变化监听
            emContactManager.setContactListener(this);
        }
        if (emGroupManager != null){
            emGroupManager.addGroupChangeListener(this);
        }
    }

    /**
     *  退出登陆的时候,清空事件监听
     */
    public void removeEmListener(){
        // Removes the conversation and message listeners, plus the chat room and contact listeners
        // when the chat room manager is present. Called from the logout success callback.
        if (EMClient.getInstance().chatManager() != null){
            // 会话监听
            EMClient.getInstance().chatManager().removeConversationListener(this);
            // 实时消息监听
            EMClient.getInstance().chatManager().removeMessageListener(this);
        }
        if (EMClient.getInstance().chatroomManager() != null){
            // 聊天室成员变化监听
            EMClient.getInstance().chatroomManager().removeChatRoomChangeListener(this);
            // 联系人变化监听
            EMClient.getInstance().contactManager().removeContactListener(this);
        }
    }

    /**
     * Wall-clock milliseconds of the last successful IM login. It stays 0 until the first success
     * and is read through getEmLoginTime.
     */
    private long emLoginTime;
    /**
     * Does nothing when isIMLogin is already true. Any failure, whether an error callback or an
     * exception thrown by the login call, reschedules the same call with the same userId after
     * 2000 ms. Retries therefore repeat until a login succeeds, and each retry checks isIMLogin
     * again first.
     */
    public void loginIM(final String userId) {
        if (!isIMLogin) {
            LogUtil.d("userId:::" + userId);
            try {
                // 密码为盐值与用户id拼接后的MD5
                EMClient.getInstance().login(userId, Md5Utils.md5("IM_PASSWORD_SALT" + userId), new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        // The flag is set before the listeners are added, so any loginIM retry
                        // that is still queued becomes a no-op.
                        isIMLogin = true;
                        // Listeners are attached only after a successful login, not in init.
                        addEmListener();
                        if (EMClient.getInstance().groupManager() != null){
                            // Loads the locally stored groups and conversations into the SDK, so
                            // later conversation lookups and unread counts see existing data.
                            EMClient.getInstance().groupManager().loadAllGroups();
                        }
                        if (EMClient.getInstance().chatManager() != null){
                            EMClient.getInstance().chatManager().loadAllConversations();
                        }
                        emLoginTime = System.currentTimeMillis();
                        LogUtil.d("登录聊天服务器成功！");
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        LogUtil.d("登录登录聊天服务器 " + progress);
                    }

                    @Override
                    public void onError(int code, final String message) {
                        LogUtil.d("登录聊天服务器失败！" + message);
                        // Posted through AppContext with a 2000 ms delay, so the retry does not
                        // loop immediately inside the failing callback.
                        AppContext.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loginIM(userId);
                            }
                        }, 2000);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                // A synchronous exception from the login call gets the same 2000 ms retry as an
                // error callback.
                AppContext.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginIM(userId);
                    }
                }, 2000);
            }
        }
    }

    /**
     * Does nothing unless isIMLogin is true. Exceptions from the logout call are only printed.
     */
    public void logoutIM(){
        try {
            if (isIMLogin) {
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // Clearing the flag is what allows the next loginIM call to log in again.
                        isIMLogin = false;
                        LogUtil.d("注销聊天服务器成功");
                        // Listeners are detached only after the SDK confirms logout. A failed
                        // logout leaves them attached and the flag still true.
                        ChatManager.getInstance().removeEmListener();
                    }
                    @Override
                    public void onError(int code, String message) {
                        LogUtil.d("注销聊天服务器失败 " + message);
                    }
                    @Override
                    public void onProgress(int progress, String status) {
                        LogUtil.d("注销聊天服务器中 " + progress);
                        // Each progress report schedules another logoutIM after 2000 ms. Once a
                        // success has cleared isIMLogin, those scheduled calls do nothing.
                        AppContext.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                logoutIM();
                            }
                        }, 2000);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public long getEmLoginTime(){
        return emLoginTime;
    }

    /**
     * Holds a conversation id set by other code through setCurChatId. Nothing in this class reads
     * it.
     */
    private String curChatId;
    public String getCurChatId() {
        return curChatId;
    }
    public void setCurChatId(String curChatId) {
        this.curChatId = curChatId;
    }

    /**
     * Relays the SDK's conversation-change callback as an app ConversationUpdateEvent without
     * inspecting what changed.
     */
    @Override
    public void onCoversationUpdate() {
        LogUtil.d("会话更新");
        ConversationUpdateEvent.send();
    }


    /**
     * Posts every message as its own MessageReceivedEvent, then one ConversationUpdateEvent for
     * the batch. The notification summary is built off the callback thread because it may call the
     * server synchronously. Only the last message of the batch shapes the summary, so the batch
     * must not be empty.
     */
    @Override
    public void onMessageReceived(final List<EMMessage> messages) {
        LogUtil.d("收到消息");
        for (int i = 0; i < messages.size(); i++) {
            MessageReceivedEvent.send(messages.get(i));
        }
        ConversationUpdateEvent.send();
        ThreadManager.getInstance().executeShortTask(new Runnable() {
            @Override
            public void run() {
                // A new arrival clears the removed flag, so a conversation the user had hidden is
                // shown again in the notification data.
                Conversation conv = new Conversation();
                conv.setHasRemoved(false);
                EMMessage message = messages.get(messages.size() - 1);
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    // Tries the cached profile first and falls back to a blocking fetch on this
                    // worker thread. If both return nothing, the summary keeps no nickname or
                    // avatar.
                    SimpleUserInfo userInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message.getUserName());
                    if (userInfo == null) {
                        userInfo = CachedUserInfoApiClient.getApi().getSyncSimpleUserInfo(message.getUserName());
                    }
                    if (userInfo != null) {
                        if(userInfo.getContent() != null) {
                            conv.setNickName(userInfo.getContent().getNickname());
                            conv.setAvatar(userInfo.getContent().getHeadPicThumbName());
                        }
                    }
                } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    // 这里处理群聊的相关信息
                    String isChatGroup = null;

                    try {
                        // Asks the server which kind of group this conversation is. On any
                        // exception, isChatGroup stays null and the naming branch below is skipped
                        // entirely.
                        ChatGroupTypeInfo info = ApiClient.getApi().checkIsChatGroup(message.conversationId(), AuthHelper.getInstance().getUserId());
                        isChatGroup = info.getContent().getIsChatGroup();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    conv.setGroupChatType(isChatGroup);

                    // "1" marks a temporary group, per the existing comments. Any other non-empty
                    // value is handled as a scan-code group with its own detail API.
                    if(!TextUtils.isEmpty(conv.getGroupChatType())) {
                        if ("1".equals(conv.getGroupChatType())) {
                            //临时群组聊天
                            ChatGroupDetail chatGroupDetail = GroupChatHelper.getInstance().getCacheGroupDetail(message.conversationId());
                            if (chatGroupDetail == null) {
                                chatGroupDetail = GroupChatHelper.getInstance().getSyncGroupDetail(message.conversationId());
                            }
                            conv.setNickName(chatGroupDetail.getContent().getRoomName());
                            //通过群聊id返回群聊头像
                            String path = GroupChatCompositeHelper.getInstance().getGroupAvatarPath(message.conversationId());
                            if (path != null) {
                                conv.setAvatar(path);
                            }
                        } else {
                            //扫码群组聊天
                            ScenicChatGroupDetail scenicChatGroupDetail = CachedGroupDetailApiClient.getApi().getCacheGroupDetail(message.conversationId());
                            if (scenicChatGroupDetail == null) {
                                scenicChatGroupDetail = CachedGroupDetailApiClient.getApi().getSyncGroupDetail(message.conversationId());
                            }
                            conv.setNickName(scenicChatGroupDetail.getContent().getName());
                            //扫码获取照片名字
                            conv.setAvatar(scenicChatGroupDetail.getContent().getPicName());
                        }
                    }
                }

                // The defaults cover message types the switch does not list, such as video or
                // file: they give an empty preview with the text type code.
                String lastMsg = "";
                int lastMsgType = Const.Chat.MSG_TYPE_TEXT;    // 0 文本 1 图片 2 位置 3 语音
                switch (message.getType()) {
                    case TXT:
                        // 文本消息
                        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                        // The custom int attribute "type" selects the text sub-kind and defaults
                        // to 0 when absent. A value matching none of the three constants leaves
                        // the preview empty.
                        int type = message.getIntAttribute("type", 0);

                        if (type == Const.Chat.TYPE_TEXT) {
                            // 文本消息
                            //未确认的消息先交给翻译处理
                            if (!message.isAcked()){
                                TranslateHelper.getInstance().addChatMessage(message);
                            }
                            lastMsg = body.getMessage();
                        } else if (type == Const.Chat.TYPE_CONTACT) {
                            lastMsg = "[名片]";
                        } else if (type == Const.Chat.TYPE_HI) {
                            lastMsg = "[Hi]";
                        }
                        break;
                    case IMAGE:
                        lastMsgType = Const.Chat.MSG_TYPE_IMAGE;
                        lastMsg = "[图片]";
                        break;
                    case LOCATION:
                        lastMsgType = Const.Chat.MSG_TYPE_LOCATION;
                        lastMsg = "[位置]";
                        break;
                    case VOICE:
                        lastMsgType = Const.Chat.MSG_TYPE_VOICE;
                        lastMsg = "[语音]";
                        break;
                }

                // A single chat is keyed by the sender's user name, while a group chat is keyed by
                // the recipient, which is the group id.
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    conv.setChatId(message.getUserName());
                    conv.setType(Const.Chat.CONVERSATION_TYPE_CHAT);
                    // The unread count comes from the stored conversation when one exists.
                    // Otherwise it is the batch size: for example, three messages arriving for a
                    // brand-new conversation give an unread count of 3. If the SDK chat manager is
                    // null, the count is left unset.
                    if (EMClient.getInstance().chatManager() != null){
                        EMConversation conversation = ConversationDaoOperate.getInstance().getConversation(message.getUserName());
                        if (conversation == null){
                            conv.setUnReadMsgCount(messages.size());
                        }else{
                            conv.setUnReadMsgCount(conversation.getUnreadMsgCount());
                        }
                    }
                } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    conv.setChatId(message.getTo());
                    conv.setType(Const.Chat.CONVERSATION_TYPE_GROUP_CHAT);
                    if (EMClient.getInstance().chatManager() != null){
                        EMConversation conversation = ConversationDaoOperate.getInstance().getConversation(message.getTo());
                        if (conversation == null){
                            conv.setUnReadMsgCount(messages.size());
                        }else{
                            conv.setUnReadMsgCount(conversation.getUnreadMsgCount());
                        }
                    }
                } else {
                    conv.setChatId(message.getUserName());
                    conv.setType(Const.Chat.CONVERSATION_TYPE_CHAT);
                }
                conv.setLastMsg(lastMsg);
                conv.setLastMsgType(lastMsgType);
                conv.setLastMsgTime(message.getMsgTime());
                conv.setLastMsgFrom(message.getFrom());

                // The notification manager is called on the main thread through AppContext.post,
                // after all blocking lookups have finished.
                AppContext.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        MNotificationManager.getInstance().dealChatNotification(conv);
                    }
                });
            }
        });
    }


    /**
     * The whole batch is handled in order on one worker task. Each message has its own try/catch,
     * so a malformed payload is logged and skipped without stopping the rest.
     */
    @Override
    public void onCmdMessageReceived(final List<EMMessage> messages) {
        LogUtil.d("收到透传消息");
        //收到透传消息
        ThreadManager.getInstance().executeShortTask(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < messages.size(); i++) {
                    try {
                        //获取消息body
                        EMMessage message = messages.get(i);
                        EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                        String action = cmdMsgBody.action();//获取自定义action
                        LogUtil.d("action=" + action);
                        // The command body's action string is JSON, parsed into CmdPush. Its type
                        // field picks one of the branches "1" to "5", and any other type is
                        // ignored.
                        CmdPush cmdPush = JSON.parseObject(action, CmdPush.class);
                        //获取消息的type
                        String type = cmdPush.getType();
                        LogUtil.d("-----> cmd type=" + type);
                        //如果是1代表的是推荐的好友类型
                        if (type.equals("1")) {
                            // Each recommended contact not already in the request table is stored
                            // with request state "3" and isContact "1". Contacts already stored
                            // are left as they are, but RecommendContactEvent still reports the
                            // full list size.
                            ArrayList<CmdPush.Contact> contactList = cmdPush.getContacts();
                            LogUtil.d(contactList.get(0).getNickname());
                            for (int j = 0; j < contactList.size(); j++) {
                                if (!DaoOperate.getInstance().checkUserIsRequest(contactList.get(j).getId(), AuthHelper.getInstance().getUserId())) {
                                    //用户id
                                    String userId = contactList.get(j).getId();
                                    //创建好友对象
                                    MyRequestFriend userItem = new MyRequestFriend();
                                    //头像名
                                    userItem.setHead(contactList.get(j).getHeadPicThumbName());
                                    //头像名字后缀
                                    userItem.setHeadSuffix(contactList.get(j).getHeadPicThumbSuffix());
                                    //用户昵称
                                    userItem.setNickName(contactList.get(j).getNickname());
                                    //请求的原因.
                                    userItem.setReason("");
                                    userItem.setUserId(userId);
                                    //当前登录用户id
                                    userItem.setLoginUserId(AuthHelper.getInstance().getUserId());
                                    userItem.setRequestState("3");
                                    userItem.setIsContact("1");
                                    //手机号码
                                    userItem.setPhone(contactList.get(j).getPhone());
                                    DaoOperate.getInstance().addRequestFriend(userId, userItem.getLoginUserId(), userItem);
                                }
                            }
                            RecommendContactEvent.send(contactList.size());
                        } else if (type.equals("2")) {
                            // Sends the stored per-user visit count plus one; for example, a
                            // stored 2 sends 3. The property itself is not written here.
                            HasVisitMeEvent.send(AppContext.getProperty(AuthHelper.getInstance().getUserId() + "hasNewVisite", 0) + 1);
                        } else if (type.equals("3")) {
                            // Works like the visit counter, using the per-user "gainGoldenPeas"
                            // property plus one.
                            HasGainGoldenPeasEvent.send(AppContext.getProperty(AuthHelper.getInstance().getUserId() + "gainGoldenPeas", 0) + 1);
                        } else if (type.equals("4")) {
                            LogUtil.v("CMD" + action);
                            // Overwrites the payload's roomId with this message's conversation id,
                            // so all later group handling uses the conversation the command
                            // arrived in.
                            cmdPush.getData().setRoomId(message.conversationId());
                            // subType=5 时判断当前用户是否在通知的用户列表中
                            boolean isScreen = false;
                            // For subType "5", isScreen becomes true only when the current user is
                            // in the payload's userIds list.
                            if ("5".equals(cmdPush.getData().getSubType())) {
                                isScreen = cmdPush.getData().getUserIds().contains(AuthHelper.getInstance().getUserId());
                            }
                            // For subType "9", a command whose userId is the current user's is
                            // skipped completely: continue moves to the next message, so it is not
                            // stored and no event is sent.
                            if ("9".equals(cmdPush.getData().getSubType())) {
                                if (AuthHelper.getInstance().getUserId().equals(cmdPush.getData().getUserId())) {
                                    continue;
                                }
                            }

                            // The command message is stored in the group conversation as
                            // acknowledged and read. If a message with the same id is already
                            // stored, it is updated instead of inserted, so a redelivered command
                            // does not appear twice.
                            EMConversation conversation = ConversationDaoOperate.getInstance().getConversation(message.conversationId(), EMConversation.EMConversationType.GroupChat, true);
                            EMMessage storedMessage = ConversationDaoOperate.getInstance().getMessage(conversation, message.getMsgId(), true);
                            if (storedMessage != null) {
                                message.setAcked(true);
                                message.setUnread(false);
                                conversation.updateMessage(message);
                            } else {
                                message.setAcked(true);
                                message.setUnread(false);
                                conversation.insertMessage(message);
                            }
                            // GroupChatHelper receives the payload together with the message time
                            // and the screen flag.
                            GroupChatHelper.getInstance().handleCmdData(cmdPush.getData(), message.getMsgTime(), isScreen);
                            // Only a group rename, a member join, a member leave or an avatar
                            // change touch the local Conversation row. Other group commands only
                            // produce the event at the end.
                            if (cmdPush.getData().isChangeGroupName() || cmdPush.getData().isJoinGroupChat() || cmdPush.getData().isMemberLeaveGroupChat() || cmdPush.getData().isChangeGroupAvatar()) {
                                Conversation savedConversation = DaoOperate.getInstance().getConversation(cmdPush.getData().getRoomId(), AuthHelper.getInstance().getUserId());
                                // When the current user is not screened, the local row is created
                                // or refreshed. When screened, an existing row is only marked
                                // removed.
                                if (!isScreen) {
                                    if(savedConversation == null){
                                        //数据库中没有该群会话，则需要新建群会话
                                        Long createTime = System.currentTimeMillis();
                                        String groupChatId = cmdPush.getData().getRoomId();
                                        String avatarPath = GroupChatCompositeHelper.getInstance().getGroupAvatarPath(groupChatId);
                                        Long updateTime = System.currentTimeMillis();
                                        ChatGroupDetail chatGroupDetail = null;
                                        Boolean isOpen = false;
                                        Integer uploadCount = 0;
                                        Long unLockTime = 0L;
                                        Integer deleted = 0;
                                        Long id = null;
                                        String userId = AuthHelper.getInstance().getUserId();
                                        Boolean isGroupChat = false;
                                        String roomName = null;
                                        Boolean isCustomNameAndCount = false;
                                        chatGroupDetail = GroupChatHelper.getInstance().getCacheGroupDetail(groupChatId);
                                        if(chatGroupDetail == null) {
                                            chatGroupDetail = GroupChatHelper.getInstance().getSyncGroupDetail(cmdPush.getData().getRoomId());
                                        }
                                        if (chatGroupDetail != null) {
                                            isCustomNameAndCount = chatGroupDetail.getContent().isCustomGroupName();
                                            roomName = chatGroupDetail.getContent().getRoomName();
                                        }
                                        Conversation groupConv = new Conversation(id, createTime, roomName, avatarPath, "1", 1, groupChatId, updateTime, isOpen, unLockTime, uploadCount, "", deleted, "", userId, "", "", isGroupChat, isCustomNameAndCount, false);
                                        DaoOperate.getInstance().addConversation(groupConv);
                                        ConversationUpdateEvent.send();
                                    }else{
                                        // Any of the four actions revives a hidden conversation.
                                        // That revival is saved only in the branches below that
                                        // call updateConversation.
                                        savedConversation.setHasRemoved(false);
                                        // For a group whose name was set by hand, only a rename
                                        // changes the nickname. The row is still saved and an
                                        // update event sent for all four actions.
                                        if (savedConversation.getIsCustomGroupName()) {
                                            if (cmdPush.getData().isChangeGroupName()) {
                                                savedConversation.setNickName(cmdPush.getData().getOtherName());
                                            }
                                            DaoOperate.getInstance().updateConversation(savedConversation);
                                            ConversationUpdateEvent.send();
                                        } else if (cmdPush.getData().isChangeGroupName()) {
                                            if (cmdPush.getData().isChangeGroupName()) {
                                                savedConversation.setNickName(cmdPush.getData().getOtherName());
                                                savedConversation.setIsCustomGroupName(true);
                                                DaoOperate.getInstance().updateConversation(savedConversation);
                                                ConversationUpdateEvent.send();
                                            }
                                        } else if (cmdPush.getData().isJoinGroupChat()||cmdPush.getData().isMemberLeaveGroupChat()) {
                                            ChatGroupDetail chatGroupDetail = GroupChatHelper.getInstance().getSyncGroupDetail(savedConversation.getChatId());
                                            if (chatGroupDetail != null) {
                                                savedConversation.setNickName(chatGroupDetail.getContent().getRoomName());
                                                DaoOperate.getInstance().updateConversation(savedConversation);
                                                ConversationUpdateEvent.send();
                                            }
                                        }
                                    }
                                } else {
                                    // A screened user's existing conversation is flagged removed
                                    // and saved. With no stored row, nothing happens.
                                    if (savedConversation != null) {
                                        savedConversation.setHasRemoved(true);
                                        DaoOperate.getInstance().updateConversation(savedConversation);
                                        ConversationUpdateEvent.send();

                                    }
                                }
                            }
                            // Sent for every type "4" command that reached this point, whether or
                            // not the local row changed.
                            CmdGroupChatEvent.getEvent().send(cmdPush.getData());
                        } else if (type.equals("5")) {
                            LogUtil.v("CMD" + action);
                            // Type "5" is passed straight on as a CmdCreateGroupChatForCodeEvent,
                            // without storing the message.
                            CmdCreateGroupChatForCodeEvent.getEvent().send(cmdPush.getData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Each read receipt in the batch is posted as its own MessageReadAckReceivedEvent, in SDK
     * order.
     */
    @Override
    public void onMessageRead(List<EMMessage> messages) {
        LogUtil.d("收到已读回执");
        for (int i = 0; i < messages.size(); i++) {
            EMMessage message = messages.get(i);
            EventBusUtil.post(new MessageReadAckReceivedEvent(message));
        }
    }

    /**
     * Delivery receipts are relayed one event per message, just like read receipts.
     */
    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        LogUtil.d("收到已送达回执");
        for (int i = 0; i < messages.size(); i++) {
            EMMessage message = messages.get(i);
            EventBusUtil.post(new MessageDeliveryAckReceivedEvent(message));
        }
    }

    /**
     * Message changes are only logged, and no event is posted.
     */
    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        LogUtil.d("消息状态变动");
    }

    /**
     * The chat room callbacks here only log and change no state.
     */
    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
        LogUtil.d("聊天室被删除 roomId:" + roomId + " roomName:" + roomName);
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
        LogUtil.d("聊天室成员加入 roomId:" + roomId + " participant:" + participant);

    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
        LogUtil.d("聊天室成员退出 roomId:" + roomId + " roomName:" + roomName + " participant:" + participant);

    }

    @Override
    public void onRemovedFromChatRoom(String roomId, String roomName, String participant) {
        LogUtil.d("聊天室成员被踢 roomId:" + roomId + " roomName:" + roomName + " participant:" + participant);

    }

    /**
     * The group invitation and join-request callbacks up to onAutoAcceptInvitationFromGroup only
     * log. Group membership is handled through the type "4" commands instead.
     */
    @Override
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
        LogUtil.d("当前用户收到加入群组邀请 groupId:" + groupId +
                " groupName:" + groupName + " inviter:" + inviter + " reason:" + reason);
    }

    @Override
    public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
        LogUtil.d("用户申请加入群 groupId:" + groupId +
                " groupName:" + groupName + " applicant:" + applicant + " reason:" + reason);

    }

    @Override
    public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
        LogUtil.d("加群申请被对方接受 groupId:" + groupId +
                " groupName:" + groupName + " accepter:" + accepter);

    }

    @Override
    public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {
        LogUtil.d("加群申请被拒绝 groupId:" + groupId +
                " groupName:" + groupName + " decliner:" + decliner + " reason:" + reason);

    }

    @Override
    public void onInvitationAccepted(String groupId, String invitee, String reason) {
        LogUtil.d("群组邀请被接受 groupId:" + groupId + " invitee:" + invitee + " reason:" + reason);

    }

    @Override
    public void onInvitationDeclined(String groupId, String invitee, String reason) {
        LogUtil.d("群组邀请被拒绝 groupId:" + groupId + " invitee:" + invitee + " reason:" + reason);

    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
        LogUtil.d("当前登录用户被管理员移除出群组 groupId:" + groupId + " groupName:" + groupName);
    }

    @Override
    public void onGroupDestroyed(String groupId, String groupName) {
        LogUtil.d("群组被解散 groupId:" + groupId + " groupName:" + groupName);
    }

    @Override
    public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
        LogUtil.d("群组被解散 groupId:" + groupId + " inviter:" + inviter + " inviteMessage:" + inviteMessage);
    }

    /**
     *  联系人添加的处理
     */
    @Override
    public void onContactAdded(String userId) {
        // Only the event is sent. Nothing is written to the local database for a new contact.
        LogUtil.d("增加了联系人:" + userId);
        //通知联系人列表新增一个联系人
        AddContactEvent.send(userId);
    }

    /*
    * 刷新通讯录
    * */
    @Override
    public void onContactDeleted(String userId) {
        // The event carries no id, so receivers have to reload the contact list as a whole.
        LogUtil.d("被删除:" + userId);
        DeleteContactEvent.send();
    }

    /**
     * The invitation currently waiting for the sender's profile. A newer invitation overwrites an
     * older pending one, and handleRequest clears both fields once the profile is found.
     */
    private String requestUserId;
    private String requestReason;
    @Override
    public void onContactInvited(String fromUser, String reason) {
        LogUtil.d("收到好友邀请:" + fromUser + " " + reason);
        // The fields are stored before handleRequest runs, so they stay set if the profile is not
        // cached and a fetch is started.
        requestUserId = fromUser;
        requestReason = reason;
        handleRequest(fromUser,reason);
    }

    /**
     * Relays acceptance as an AcceptAddFriendEvent with the accepting user's id.
     */
    @Override
    public void onFriendRequestAccepted(String userId) {
        LogUtil.d("好友请求被同意:" + userId);
        AcceptAddFriendEvent.send(userId);
    }

    @Override
    public void onFriendRequestDeclined(String userId) {
        LogUtil.d("好友请求被拒绝：" + userId);
    }

    /**
     * Retries the pending invitation when a profile arrives whose id matches requestUserId.
     * Profiles for other users are ignored, and the pending fields stay set.
     */
    public void onEventMainThread(SimpleUserInfo userInfo) {
        if (!TextUtils.isEmpty(requestUserId) || !TextUtils.isEmpty(requestReason)){
            if (userInfo != null && userInfo.getContent() != null){
                if (userInfo.getContent().getId().equals(requestUserId)){
                    handleRequest(requestUserId,requestReason);
                }
            }
        }
    }

    /**
     * The admin, owner, mute, announcement, shared-file and recall callbacks up to
     * onMessageRecalled have empty bodies.
     */
    @Override
    public void onAdminAdded(String groupId, String administrator) {

    }

    @Override
    public void onAdminRemoved(String groupId, String administrator) {

    }

    @Override
    public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {

    }

    public void onEventMainThread(RefreshUserInfoEvent refreshUserInfoEvent) {

    }

    @Override
    public void onMemberExited(String groupId, String member) {

    }

    @Override
    public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {

    }

    @Override
    public void onMuteListRemoved(String groupId, List<String> mutes) {

    }

    @Override
    public void onAnnouncementChanged(String groupId, String announcement) {

    }

    @Override
    public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {

    }

    @Override
    public void onSharedFileDeleted(String groupId, String fileId) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {

    }

    /**
     * Delivered on a background thread by the event bus, so the database write stays off the main
     * thread.
     */
    public void onEventAsync(UpdateUserMsgEvent event){
        DaoOperate.getInstance().updateUserInfo(event.getUserInfo());
    }


    /**
     * A scenic group detail takes priority: it sets the avatar from picName and the nickname from
     * name. A regular group detail sets the room name and custom-name flag, and replaces the
     * avatar only when a composite avatar path exists. Both branches expect a stored conversation
     * for this chat id and the current user.
     */
    public void onEventAsync(UpdateGroupMsgEvent event){
        if (event.getScenicGroupDetail() != null){
            String groupChatId = event.getChatId();
            ScenicChatGroupDetail scenicChatGroupDetail = event.getScenicGroupDetail();
            Conversation conversation = DaoOperate.getInstance().getConversation(groupChatId, AuthHelper.getInstance().getUserId());
            conversation.setAvatar(scenicChatGroupDetail.getContent().getPicName());
            conversation.setChatId(groupChatId);
            conversation.setNickName(scenicChatGroupDetail.getContent().getName());
            DaoOperate.getInstance().updateConversation(conversation);
        }else if (event.getChatGroupDetail() != null){
            String groupChatId = event.getChatId();
            ChatGroupDetail chatGroupDetail = event.getChatGroupDetail();
            Conversation conversation = DaoOperate.getInstance().getConversation(groupChatId, AuthHelper.getInstance().getUserId());
            String path = GroupChatCompositeHelper.getInstance().getGroupAvatarPath(groupChatId);
            if (path != null){
                conversation.setAvatar(path);
            }
            conversation.setChatId(groupChatId);
            conversation.setNickName(chatGroupDetail.getContent().getRoomName());
            conversation.setIsCustomGroupName(chatGroupDetail.getContent().isCustomGroupName());
            DaoOperate.getInstance().updateConversation(conversation);
        }
    }

    /**
     * Uses only the cached profile. On a cache miss it starts getSimpleUserInfo and returns,
     * leaving the pending fields set so that onEventMainThread(SimpleUserInfo) can call this again
     * for a matching profile.
     */
    private void handleRequest(String chatId,String reason){
        SimpleUserInfo info = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(chatId);
        if (info == null){
            CachedUserInfoApiClient.getApi().getSimpleUserInfo(chatId);
        }else {
            String loginUserId = AuthHelper.getInstance().getUserId();
            if (info.getContent() != null){
                // Pending fields are cleared before anything is stored, so a later matching
                // profile event does not process the same invitation twice.
                requestUserId = null;
                requestReason = null;
                // A first request from this user is stored with state "0" and the reason. The
                // per-user new-request counter is raised by one, and the event carries the new
                // value; for example, 2 becomes 3.
                if (!DaoOperate.getInstance().checkUserIsRequest(chatId,loginUserId)){
                    MyRequestFriend requestItem = new MyRequestFriend();
                    requestItem.setUserId(info.getContent().getId());
                    requestItem.setLoginUserId(loginUserId);
                    requestItem.setNickName(info.getContent().getNickname());
                    requestItem.setHead(info.getContent().getHeadPicThumbName());
                    requestItem.setHeadSuffix(info.getContent().getHeadPicThumbSuffix());
                    requestItem.setRequestState("0");
                    requestItem.setReason(reason);
                    DaoOperate.getInstance().addRequestFriend(chatId,requestItem.getLoginUserId(),requestItem);
                    int hasNewRequest = AppContext.getProperty(AuthHelper.getInstance().getUserId() + "hasNewRequest", 0) ;
                    AppContext.setProperty(AuthHelper.getInstance().getUserId() + "hasNewRequest", hasNewRequest + 1);
                    NewRequestEvent.send(hasNewRequest+1,reason,chatId);
                }else {
                    // For a user already stored, a counter of 0 is set to 1 and the event is sent
                    // with 1000. A non-zero counter is sent unchanged. Either way, the stored
                    // request is reset to state "0" with the new reason.
                    int hasNewRequest = AppContext.getProperty(AuthHelper.getInstance().getUserId() + "hasNewRequest", 0);
                    if(hasNewRequest == 0){
                        AppContext.setProperty(AuthHelper.getInstance().getUserId() + "hasNewRequest", 1);
                        NewRequestEvent.send(1000,reason,chatId);
                    }else{
                        NewRequestEvent.send(hasNewRequest,reason,chatId);
                    }
                    MyRequestFriend requestItem = DaoOperate.getInstance().getUserRequest(chatId,loginUserId);
                    requestItem.setReason(reason);
                    requestItem.setRequestState("0");
                    DaoOperate.getInstance().updateUserRequest(requestItem);
                }
            }
        }
    }
}

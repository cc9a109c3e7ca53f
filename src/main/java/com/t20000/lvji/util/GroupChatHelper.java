/*
 * Holds the state of one group chat at a time in a single shared instance: the room detail, the
 * member list (tagged with its room id) and a user-id-to-name map. init compares the requested
 * room id with the rooms the held detail and list belong to, and for each half decides whether to
 * reuse it, load it from the disk cache and local database, or fetch it from the API. Each async
 * fetch stores its half, and ChatGroupMsgDetailEvent is sent once both halves name the same room.
 * handleCmdData applies pushed membership, rename and avatar commands, and the bus handlers patch
 * the member list after local edits. unRegister and clearCache drop the held halves.
 */
package com.t20000.lvji.util;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.ChatGroupDetail;
import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.bean.CmdPush;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.base.CacheParamsFactory;
import com.t20000.lvji.cache.params.GroupDetailCacheParams;
import com.t20000.lvji.cache.scenic.ChatGroupDetailCache;
import com.t20000.lvji.db.ChatGroupMemberInfo;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.ChatGroupMsgDetailEvent;
import com.t20000.lvji.event.RefreshGroupChatTip;
import com.t20000.lvji.event.RefreshMemberListEvent;
import com.t20000.lvji.event.RemoveChatMemberSuccessEvent;
import com.t20000.lvji.event.SelectFriendToChatSuccessEvent;
import com.t20000.lvji.event.UserHasRemovedEvent;
import com.t20000.lvji.ui.chat.GroupChatActivity;
import com.t20000.lvji.ui.chat.NewChatGroupMsgActivity;
import com.t20000.lvji.ui.user.NewGroupContactActivity;
import com.t20000.lvji.util.composite.CompositeImageUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupChatHelper {

    /**
     * Holder class: the instance is built when Singleton is first touched, by ordinary class
     * initialisation.
     */
    public static class Singleton{
        private static final GroupChatHelper instance = new GroupChatHelper();
    }

    /**
     * Every call registers the instance with EventBusUtil again, including the calls this class
     * makes from its own event handlers. The matching unregister happens only in unRegister.
     */
    public static GroupChatHelper getInstance(){
        EventBusUtil.register(Singleton.instance);
        return Singleton.instance;
    }

    /**
     * User id to display name for the current room. It is rebuilt from database rows or from the
     * fetched member list, and extended when friends are added locally.
     */
    private ArrayMap<String,String> userNamesMap = new ArrayMap<>();
    private ChatGroupDetail groupDetail;
    private ChatGroupMemberList memberList;
    /**
     * Set by handleCmdData when a join or leave push for the current room triggers refetches.
     * While true, the first fetch callback that finds both halves matching skips
     * ChatGroupMsgDetailEvent and resets the flag, so the second callback sends the only event.
     * getSyncGroupDetail also bypasses the held detail while it is true.
     */
    private boolean hasRefresh = false;
    /**
     * When true, the network fetch methods return at once and init rebuilds state only from local
     * storage. It is set by init and by handleCmdData.
     */
    private boolean hasRemoved;
    private final ChatGroupDetailCache cache = CacheFactory.create(ChatGroupDetailCache.class);

    private GroupChatHelper() {
    }

    public ArrayMap<String, String> getUserNamesMap() {
        return userNamesMap;
    }

    public ChatGroupDetail getDetail() {
        return groupDetail;
    }

    public ChatGroupMemberList getMemberList() {
        return memberList;
    }

    /**
     * Entry point when a room is opened. roomId must be non-null, because it is compared with
     * equals. With hasRemoved true, the held halves are discarded and rebuilt off the main thread.
     * With hasRemoved false, each half is kept only if it already belongs to roomId.
     */
    public void init(final String roomId, boolean hasRemoved){
        this.hasRemoved = hasRemoved;
        if(hasRemoved){
            memberList = null;
            groupDetail = null;
            // The disk-cached detail is used instead of the network, because the fetch methods
            // refuse to run while hasRemoved is set. groupDetail may stay null if nothing was
            // cached for this room.
            ThreadManager.getInstance().executeShortTask(new Runnable() {
                @Override
                public void run() {
                    groupDetail = getDiskCacheGroupDetail(roomId);
                    List<ChatGroupMemberInfo> infoList = DaoOperate.getInstance().getAllChatGroupMemberInfo(AuthHelper.getInstance().getUserId(), roomId);
                    // The member list is built from database rows and tagged with roomId, so later
                    // equality checks on room id match this room.
                    memberList = new ChatGroupMemberList();
                    ArrayList<ChatGroupMemberList.ChatGroupMember> members = new ArrayList<>();
                    memberList.setContent(members);
                    memberList.setRoomId(roomId);
                    if (userNamesMap.size() > 0) {
                        userNamesMap.clear();
                    }
                    for (ChatGroupMemberInfo information : infoList) {
                        final ChatGroupMemberList.ChatGroupMember mapping = ChatGroupMemberList.mapping(information);
                        userNamesMap.put(mapping.getUserId(), mapping.getNickname());

                        members.add(mapping);
                    }
                    // Sent after both halves are rebuilt, even if the disk cache returned no
                    // detail.
                    ChatGroupMsgDetailEvent.getEvent().send();
                }
            });
            return;
        }
        // If no list is held, or the held list is for another room, the name map is filled from
        // the database straight away. This gives names to show before any network list arrives.
        if (memberList == null
                || !roomId.equals(memberList.getRoomId())) {
            ThreadManager.getInstance().executeShortTask(new Runnable() {
                @Override
                public void run() {
                    List<ChatGroupMemberInfo> infoList = DaoOperate.getInstance().getAllChatGroupMemberInfo(AuthHelper.getInstance().getUserId(), roomId);
                    if (userNamesMap.size() > 0) {
                        userNamesMap.clear();
                    }
                    for (ChatGroupMemberInfo member : infoList) {
                        userNamesMap.put(member.getMemberId(), member.getMemberName());
                    }
                    RefreshGroupChatTip.getEvent().send();
                }
            });
        }
        // Avatar composition is started on every non-removed init, whichever branch below is
        // taken.
        GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(roomId);
        // With neither half held, both are fetched. The name map is cleared on this thread, and
        // the database task above or the member-list callback fills it again.
        if (groupDetail == null && memberList == null) {
            getMsgGroupDetail(roomId);
            getMsgGroupMemberList(roomId);
            if (userNamesMap.size() > 0) {
                userNamesMap.clear();
            }
        } else if (groupDetail != null && memberList != null) {
            // Example: the held detail is for room A and the list for room B, and init("A") is
            // called. The detail matches and the list does not, so only the list is refetched.
            // With init("C") neither matches, so the else branch at the end refetches both.
            if (roomId.equals(groupDetail.getContent().getRoomId())
                    || roomId.equals(memberList.getRoomId())) {
                // The held list belongs to roomId here, so only the detail is refetched. The early
                // return keeps that list and its names.
                if (!roomId.equals(groupDetail.getContent().getRoomId())) {
                    groupDetail = null;
                    getMsgGroupDetail(roomId);
                    return;
                }
                if (!roomId.equals(memberList.getRoomId())) {
                    memberList = null;
                    getMsgGroupMemberList(roomId);
                    if (userNamesMap.size() > 0) {
                        userNamesMap.clear();
                    }
                } else {
                    //刷新界面
                    ChatGroupMsgDetailEvent.getEvent().send();
                }
            } else {
                groupDetail = null;
                memberList = null;
                getMsgGroupDetail(roomId);
                getMsgGroupMemberList(roomId);
                if (userNamesMap.size() > 0) {
                    userNamesMap.clear();
                }
            }
        } else if (groupDetail != null) {
            if (roomId.equals(groupDetail.getContent().getRoomId())) {
                if (memberList != null && roomId.equals(memberList.getRoomId())) {
                    //刷新界面
                    ChatGroupMsgDetailEvent.getEvent().send();
                } else {
                    memberList = null;
                    getMsgGroupMemberList(roomId);
                    if (userNamesMap.size() > 0) {
                        userNamesMap.clear();
                    }
                }

            } else {
                // The detail is for another room and no list is held, so both halves are fetched.
                groupDetail = null;
                getMsgGroupDetail(roomId);
                getMsgGroupMemberList(roomId);
            }
        } else {
            // A member list held without a detail cannot be trusted as current. The detail is
            // refetched, and the member list too when it belongs to another room.
            groupDetail = null;
            if (!roomId.equals(memberList.getRoomId())) {
                memberList = null;
                getMsgGroupMemberList(roomId);
            }
            getMsgGroupDetail(roomId);
        }

    }

    /**
     * Tears down only when none of the three chat screens is still open and not finishing.
     * Otherwise another screen still relies on this state. userNamesMap and hasRemoved are left
     * unchanged.
     */
    public void unRegister(){
        Activity groupChatActivity = AppManager.getActivity(GroupChatActivity.class);
        Activity chatMsgActivity = AppManager.getActivity(NewChatGroupMsgActivity.class);
        Activity contactActivity = AppManager.getActivity(NewGroupContactActivity.class);
        if((groupChatActivity != null && !groupChatActivity.isFinishing())
                || (chatMsgActivity != null && !chatMsgActivity.isFinishing())
                || (contactActivity != null && !contactActivity.isFinishing())){
            return;
        }
        EventBusUtil.unregister(this);
        hasRefresh = false;
        groupDetail = null;
        memberList = null;
    }

    /**
     * Reads the detail for one group through the cache, keyed by group id. It returns null on a
     * miss and only logs a hit.
     */
    public ChatGroupDetail getCacheGroupDetail(String groupId){
        ChatGroupDetail detail = (ChatGroupDetail) cache.get(CacheParamsFactory.create(GroupDetailCacheParams.class).putGroupId(groupId));
        if(detail != null){
            LogUtil.d("从内存读取成功 groupId " + groupId);
        }
        return detail;
    }

    /**
     * Same lookup as getCacheGroupDetail, but reads only the disk layer. init uses it when network
     * fetches are blocked.
     */
    public ChatGroupDetail getDiskCacheGroupDetail(String groupId){
        ChatGroupDetail detail = (ChatGroupDetail) cache.getDiskCache(CacheParamsFactory.create(GroupDetailCacheParams.class).putGroupId(groupId));
        if(detail != null){
            LogUtil.d("从本地磁盘读取成功 groupId " + groupId);
        }
        return detail;
    }

    /**
     * Fetches the detail into groupDetail. Nothing is sent if the matching member list has not
     * arrived yet, because the member-list callback makes the same check and sends the event when
     * it finishes second.
     */
    public synchronized void getMsgGroupDetail(final String groupId) {
        if(hasRemoved){
            return;
        }
        ApiClient.getApi().getChatRoomDetail(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String msg) {
                if (result.isOK()) {
                    groupDetail = (ChatGroupDetail) result;
                    if(memberList != null
                            && memberList.getRoomId().equals(groupDetail.getContent().getRoomId())){
                        // A push may have set hasRefresh. In that case this callback stays silent
                        // and clears the flag, so only the later member-list callback sends the
                        // event.
                        if (!hasRefresh) {
                            ChatGroupMsgDetailEvent.getEvent().send();
                        }
                        hasRefresh = false;
                    }
                    LogUtil.d("从网络读取成功 groupId " + groupId);
                    // The fetched object is written to the cache off the callback thread, under
                    // the requested groupId.
                    ThreadManager.getInstance().executeShortTask(new Runnable() {
                        @Override
                        public void run() {
                            cache.put(CacheParamsFactory.create(GroupDetailCacheParams.class).putGroupId(groupId), groupDetail);
                            LogUtil.d("存入内存成功 groupId " + groupId);
                        }
                    });
                } else {
                    LogUtil.e("获取群聊信息失败 " + result.msg);
                    groupDetail = null;
                    ChatGroupMsgDetailEvent.getEvent().send();
                }
            }

            @Override
            protected void onApiError(String error) {
                super.onApiError(error);
                groupDetail = null;
                ChatGroupMsgDetailEvent.getEvent().send();
            }
        }, AuthHelper.getInstance().getUserId(), groupId);
    }

    /**
     * Unlike getMsgGroupDetail, the result is posted on the bus and never stored in groupDetail. A
     * held detail for the same room is reposted without a request. A failed result or an error
     * posts nothing.
     */
    public synchronized void getGroupDetail(final String groupId) {
        if(hasRemoved){
            return;
        }
        if(groupDetail != null && groupId.equals(groupDetail.getContent().getRoomId())){
            EventBusUtil.post(groupDetail);
            return;
        }
        ApiClient.getApi().getChatRoomDetail(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String msg) {
                if (result.isOK()) {
                    final ChatGroupDetail finalDetail = (ChatGroupDetail) result;
                    EventBusUtil.post(finalDetail);
                    LogUtil.d("从网络读取成功 groupId " + groupId);
                    ThreadManager.getInstance().executeShortTask(new Runnable() {
                        @Override
                        public void run() {
                            cache.put(CacheParamsFactory.create(GroupDetailCacheParams.class).putGroupId(groupId), finalDetail);
                            LogUtil.d("存入内存成功 groupId " + groupId);
                        }
                    });
                }
            }
        }, AuthHelper.getInstance().getUserId(), groupId);
    }

    /**
     * Blocks the calling thread until a valid detail is returned, retrying every 5000 ms with no
     * limit. When hasRemoved is set it returns the held detail as is, which may be null or for
     * another room. Interrupts are printed and the loop goes on.
     */
    public ChatGroupDetail getSyncGroupDetail(final String groupId) {
        if(hasRemoved){
            return groupDetail;
        }
        if(!hasRefresh && groupDetail != null && groupId.equals(groupDetail.getContent().getRoomId())){
            return groupDetail;
        }

        while (true) {
            try {
                final ChatGroupDetail finalDetail = ApiClient.getApi().getSyncChatRoomDetail(groupId, AuthHelper.getInstance().getUserId());
                // A response counts only when it is non-null, has content and reports OK.
                // Otherwise the loop sleeps and tries again.
                if (finalDetail != null && finalDetail.getContent() != null && finalDetail.isOK()) {
                    EventBusUtil.post(finalDetail);
                    LogUtil.d("从网络读取成功 groupId " + groupId);
                    ThreadManager.getInstance().executeShortTask(new Runnable() {
                        @Override
                        public void run() {
                            cache.put(CacheParamsFactory.create(GroupDetailCacheParams.class).putGroupId(groupId), finalDetail);
                            LogUtil.d("存入内存成功 groupId " + groupId);
                        }
                    });
                    return finalDetail;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取群聊成员详情
     *
     * @param roomId
     */
    public synchronized void getMsgGroupMemberList(final String roomId) {
        if(hasRemoved){
            return;
        }
        ApiClient.getApi().getChatGroupMemberList(new SimpleApiCallback() {

            @Override
            public void onApiSuccess(Result result, String msg) {
                super.onApiSuccess(result, msg);
                if (result.isOK()) {
                    memberList = (ChatGroupMemberList) result;
                    // The response is tagged with the requested roomId. The room comparisons in
                    // init, handleCmdData and the detail callback depend on this tag.
                    memberList.setRoomId(roomId);

                    boolean refreshAvatar = true;
                    final ArrayList<String> avatarUserIds = new ArrayList<>();
                    String property = AppContext.getProperty(CompositeImageUtils.getInstance().getSpKey(roomId), "");
                    // With no stored composite value for this room, the avatar is composed
                    // directly and the comparison below is skipped, so the loop collects nothing.
                    if (TextUtils.isEmpty(property)) {
                        GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(roomId);
                        refreshAvatar = false;
                    }
                    // Collects, in list order, the ids of up to 9 members that have a picture.
                    // Example: 12 members with pictures for the first 10 gives the first 9 ids.
                    // hasRefreshGroupAvatar then compares them with the stored value.
                    for (ChatGroupMemberList.ChatGroupMember member : memberList.getContent()) {
                        if(!TextUtils.isEmpty(member.getPicName())){
                            if (refreshAvatar) {
                                if (avatarUserIds.size() < 9) {
                                    avatarUserIds.add(member.getUserId());
                                }
                            }
                        }
                    }
                    if (refreshAvatar
                            && GroupChatCompositeHelper.getInstance().hasRefreshGroupAvatar(property, avatarUserIds)) {
                        GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(roomId);
                    }

                    // The members are saved first and then read back, so the name map follows the
                    // stored rows for this user and room.
                    ThreadManager.getInstance().executeShortTask(new Runnable() {
                        @Override
                        public void run() {
                            DaoOperate.getInstance().addAllChatGroupMemberInfo(AuthHelper.getInstance().getUserId(),
                                    memberList);
                            List<ChatGroupMemberInfo> infoList = DaoOperate.getInstance().getAllChatGroupMemberInfo(AuthHelper.getInstance().getUserId(), memberList.getRoomId());
                            if (userNamesMap.size() > 0) {
                                userNamesMap.clear();
                            }
                            for (ChatGroupMemberInfo member : infoList) {
                                userNamesMap.put(member.getMemberId(), member.getMemberName());
                            }
                            // The event is sent only when the detail is held for the same room.
                            // Otherwise the detail callback sends it later.
                            if(groupDetail == null){
                                return;
                            }
                            if(!memberList.getRoomId().equals(groupDetail.getContent().getRoomId())){
                                return;
                            }
                            if (!hasRefresh) {
                                ChatGroupMsgDetailEvent.getEvent().send();
                            }
                            hasRefresh = false;
                        }
                    });

                } else {
                    // On failure the list is dropped and the event is still sent, as in
                    // getMsgGroupDetail.
                    LogUtil.e("获取群成员信息失败 " + result.msg);
                    memberList = null;
                    ChatGroupMsgDetailEvent.getEvent().send();
                }
            }

            @Override
            protected void onApiError(String error) {
                super.onApiError(error);
                memberList = null;
                ChatGroupMsgDetailEvent.getEvent().send();
            }
        }, roomId, AuthHelper.getInstance().getUserId());
    }

    /**
     * 获取群聊成员详情
     *
     * @param roomId
     */
    public synchronized void getGroupMemberList(final String roomId) {
        if(hasRemoved){
            return;
        }
        if(memberList != null && roomId.equals(memberList.getRoomId())){
            EventBusUtil.post(memberList);
            return;
        }
        ApiClient.getApi().getChatGroupMemberList(new SimpleApiCallback() {

            @Override
            public void onApiSuccess(Result result, String msg) {
                super.onApiSuccess(result, msg);
                if (result.isOK()) {
                    final ChatGroupMemberList finalMemberList = (ChatGroupMemberList) result;
                    // Tagged with roomId before posting, so receivers can match it to a room.
                    finalMemberList.setRoomId(roomId);
                    EventBusUtil.post(finalMemberList);
                }
            }

            @Override
            protected void onApiError(String error) {
                super.onApiError(error);

            }
        }, roomId, AuthHelper.getInstance().getUserId());
    }

    /**
     * Applies one pushed group command. isCurrentRoom holds only when both halves are held and
     * both name the push's room. With isExist true, the listed users are marked as having left in
     * the database. For the current room this also sets hasRemoved, which stops the refetches
     * further down.
     */
    public void handleCmdData(CmdPush.CmdData data, long curTime, boolean isExist){
        //是否为当前群聊天，因为groupDetail最后返回，要判断起始为当前群聊
        boolean isCurrentRoom = groupDetail != null && memberList != null
                && groupDetail.getContent().getRoomId().equals(data.getRoomId())
                && memberList.getRoomId().equals(data.getRoomId());

        if(isCurrentRoom && isExist){
            hasRemoved = true;
            UserHasRemovedEvent.getEvent().send();//此用户已被移除，不从新获取网络数据啦
        }else{
            // Any other push, including one for a different room, clears hasRemoved.
            hasRemoved = false;
        }

        if(isExist){//被移除也放入数据库啊,本地保存时离开群聊，为被踢，在取出
            ArrayMap<String, ChatGroupMemberInfo> infoMap = DaoOperate.getInstance().getAllChatGroupMemberInfoMap(AuthHelper.getInstance().getUserId(), data.getRoomId());
            // The operator is the pushing user, looked up in the local rows. When it is unknown,
            // each removed row keeps its previous operator name.
            ChatGroupMemberInfo operator = infoMap.get(data.getUserId());

            for (String removeUserId : data.getUserIds()) {
                ChatGroupMemberInfo removeUser = infoMap.get(removeUserId);
                if(removeUser != null){
                    removeUser.setIsLeaveGroupChat(true);
                    removeUser.setGroupUserId(data.getUserId());
                    removeUser.setGroupUserName(operator == null ? removeUser.getGroupUserName() : operator.getMemberName());
                    DaoOperate.getInstance().updateChatGroupMemberInfo(removeUser);
                }
            }

            if(isCurrentRoom){
                RefreshGroupChatTip.getEvent().send();
            }
        }

        if(hasRemoved){
            return;
        }

        // For the current room the member list is always refetched, and the detail is refetched
        // too unless one of subtypes 5, 3 or 4 was performed by the signed-in user. In that case
        // hasRefresh goes back to false, so the member-list callback alone sends the event.
        if(data.isMemberLeaveGroupChat() || data.isJoinGroupChat()){
            if(isCurrentRoom){
                //添加我进群时返回的非我操作的时候不刷新接口
                hasRefresh = true;
                if("5".equals(data.getSubType())
                        || "3".equals(data.getSubType())
                        || "4".equals(data.getSubType())){
                    if(!data.getUserId().equals(AuthHelper.getInstance().getUserId())){
                        getMsgGroupDetail(data.getRoomId());
                    }else {
                        hasRefresh = false;
                    }
                }else {
                    getMsgGroupDetail(data.getRoomId());
                }
                getMsgGroupMemberList(data.getRoomId());
            }

            // The same database marking as the isExist block above, applied here to the users
            // listed in a subtype 5 push.
            if("5".equals(data.getSubType())){//移除群聊
                ArrayMap<String, ChatGroupMemberInfo> infoMap = DaoOperate.getInstance().getAllChatGroupMemberInfoMap(AuthHelper.getInstance().getUserId(), data.getRoomId());
                ChatGroupMemberInfo operator = infoMap.get(data.getUserId());

                for (String removeUserId : data.getUserIds()) {
                    ChatGroupMemberInfo removeUser = infoMap.get(removeUserId);
                    if(removeUser != null){
                        removeUser.setIsLeaveGroupChat(true);
                        removeUser.setGroupUserId(data.getUserId());
                        removeUser.setGroupUserName(operator == null ? removeUser.getGroupUserName() : operator.getMemberName());
                        DaoOperate.getInstance().updateChatGroupMemberInfo(removeUser);
                    }
                }

                if(isCurrentRoom){
                    RefreshGroupChatTip.getEvent().send();
                }
            }
        }

        // The held detail is renamed in place from the push's other name, and its edit flag is set
        // to "1", without a network request.
        if (data.isChangeGroupName()) {//发现修改群组名称的消息，就刷新群组名称
            if (isCurrentRoom) {
                if (groupDetail != null
                        && groupDetail.getContent().getRoomId().equals(data.getRoomId())
                        ) {
                    groupDetail.getContent().setIsExistEdit("1");
                    groupDetail.getContent().setRoomName(data.getOtherName());
                }
                if (memberList != null && memberList.getRoomId().equals(data.getRoomId())) {
                    //刷新界面
                    ChatGroupMsgDetailEvent.getEvent().send();
                }
            }
        }

        //处理头像刷新
        String property = AppContext.getProperty(CompositeImageUtils.getInstance().getSpKey(data.getRoomId()), "");
        // With no stored composite value the avatar is recomposed. A stored value that splits on
        // "_" into at least two parts is checked against the push first. A value with no "_"
        // forces recomposition.
        if (TextUtils.isEmpty(property)) {
            //直接刷新
            GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(data.getRoomId());
        } else {
            String[] s = property.split("_");
            if (s.length >= 2) {//群头像更改
                if (GroupChatCompositeHelper.getInstance().hasRefreshGroupAvatar(property, data)) {
                    GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(data.getRoomId());
                }

            } else {//直接刷新
                GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(data.getRoomId());
            }
        }
    }

    /**
     * Adds the chosen friends to the local list so the screen updates before the server confirms.
     * A null memberList is skipped. "2" is stored as the creator flag of each added friend,
     * then the detail is refetched.
     */
    public void onEventMainThread(SelectFriendToChatSuccessEvent event){
        for(int i =0;i<event.getCheckedItems().size();i++){
            MyContactList.MyContact item = (MyContactList.MyContact) event.getCheckedItems().get(i);
            ChatGroupMemberList.ChatGroupMember member = new ChatGroupMemberList.ChatGroupMember();
            member.setUserId(item.getFriendId());
            member.setIsCreator("2");
            member.setNickname(item.getNickname());
            member.setPicName(item.getHeadPicThumbName());

            userNamesMap.put(item.getFriendId(), item.getNickname());
            if (memberList != null) {
                memberList.getContent().add(member);
            }
        }
        String property = AppContext.getProperty(CompositeImageUtils.getInstance().getSpKey(event.getChatId()), "");
        if(GroupChatCompositeHelper.getInstance().hasRefreshGroupAvatar(property, null, true)){
            //直接刷新
            GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(event.getChatId());
        }
        RefreshMemberListEvent.getEvent().send();
        GroupChatHelper.getInstance().getMsgGroupDetail(event.getChatId());
    }

    /**
     * Removes the checked members from the held list only when the event is for the held room.
     * Removal relies on the members' equals. The group avatar check receives the removed user ids.
     */
    public void onEventMainThread(RemoveChatMemberSuccessEvent event){
        if(memberList != null){
            if(event.getGroupChatId().equals(memberList.getRoomId())){
                memberList.getContent().removeAll(event.getCheckedItems());
            }
        }
        String property = AppContext.getProperty(CompositeImageUtils.getInstance().getSpKey(event.getGroupChatId()), "");
        if(GroupChatCompositeHelper.getInstance().hasRefreshGroupAvatar(property, event.getUserIds(),false)){
            GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(event.getGroupChatId());
        }
        RefreshMemberListEvent.getEvent().send();
        // The detail is refetched so the screens get the server's view after the local removal.
        GroupChatHelper.getInstance().getMsgGroupDetail(event.getGroupChatId());
    }

    /**
     * Drops only the in-memory halves. The name map, the flags, the detail cache and the database
     * rows are kept.
     */
    public void clearCache(){
        memberList = null;
        groupDetail = null;
    }

    public boolean getHasRemoved(){
        return hasRemoved;
    }

}

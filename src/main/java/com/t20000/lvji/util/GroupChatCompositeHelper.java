/*
 * Keeps one app-wide queue of chat group ids whose composite avatar must be built, and builds them
 * one at a time. getUserAvatarsAndComposite queues a group; when idle, it records the group in
 * compositeRoomId, fetches the member heads and passes up to nine avatar URLs to the compositor. A
 * CompositeImageEvent, or the zero-member or inviter-quit event, clears compositeRoomId and starts
 * the next queued group. Groups that ended without an image are kept in compositeFailureIds and
 * retried once the queue is empty.
 */
package com.t20000.lvji.util;

import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.ChatGroupMemberAvatarList;
import com.t20000.lvji.bean.CmdPush;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.CompositeImageEvent;
import com.t20000.lvji.event.GroupChatMemberIsZeroEvent;
import com.t20000.lvji.event.InviterQuitGroupChatEvent;
import com.t20000.lvji.util.composite.CompositeImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class GroupChatCompositeHelper {
    /**
     * The group now being fetched or composited. Null or empty means idle, so the next call may
     * start work.
     */
    private String compositeRoomId;
    /**
     * Groups whose last attempt ended without an image file; a group is removed again on a later
     * success.
     */
    private ArrayList<String> compositeFailureIds = new ArrayList<>();
    /**
     * Pending groups in arrival order, including the one in progress; a group already present is
     * not added twice.
     */
    private ArrayList<String> groupIds = new ArrayList<>();
    private String imageDir;

    /**
     * Created on the first getInstance call and registered on the event bus there. It is never
     * unregistered, so its handlers stay active from then on.
     */
    private GroupChatCompositeHelper() {
        EventBusUtil.register(this);
    }

    private static class SingleTon {
        private static GroupChatCompositeHelper instance = new GroupChatCompositeHelper();
    }

    public static GroupChatCompositeHelper getInstance() {
        return SingleTon.instance;
    }

    /**
     * 是否需要检查合成群头像即排除九个以上的群成员变化
     */
    public boolean hasRefreshGroupAvatar(String ids, CmdPush.CmdData data) {
        boolean result = false;
        if (data.isJoinGroupChat()) {//加入
            ArrayList<String> uids = new ArrayList<>();
            String[] idParts = ids.split("_");
            if (idParts.length == 2) {
                String joinedMemberIds = idParts[1];
                String[] memberIds = joinedMemberIds.split(",");
                if (memberIds.length <= 9) {
                    result = true;
                }
            } else {
                result = true;
            }
        } else if (data.isMemberLeaveGroupChat()) {//成员离开
            ArrayList<String> uids = new ArrayList<>();
            if ("9".equals(data.getSubType())) {
                uids.add(data.getUserId());
            } else {
                uids.addAll(data.getUserIds());
            }
            String[] idParts = ids.split("_");
            if (idParts.length == 2) {
                String joinedMemberIds = idParts[1];
                for (String uid : uids) {
                    if (joinedMemberIds.contains(uid)) {
                        result = true;
                        break;
                    }
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 是否需要检查合成群头像即排除九个以上的群成员变化
     */
    public boolean hasRefreshGroupAvatar(String ids, ArrayList<String> uids, boolean isJoin) {
        boolean result = false;
        if (isJoin) {//加入
            String[] idParts = ids.split("_");
            if (idParts.length == 2) {
                String joinedMemberIds = idParts[1];
                String[] memberIds = joinedMemberIds.split(",");
                if (memberIds.length <= 9) {
                    result = true;
                }
            } else {
                result = true;
            }
        } else {//成员离开
            String[] idParts = ids.split("_");
            if (idParts.length == 2) {
                String joinedMemberIds = idParts[1];
                for (String uid : uids) {
                    if (joinedMemberIds.contains(uid)) {
                        result = true;
                        break;
                    }
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Compares the stored list with uids id by id. It refreshes when the counts differ or any
     * stored id is missing: stored a,b against b,a gives false, and against a,c gives true.
     */
    public boolean hasRefreshGroupAvatar(String ids, ArrayList<String> uids) {
        boolean result = false;
        String[] idParts = ids.split("_");
        if (idParts.length == 2) {
            String joinedMemberIds = idParts[1];
            String[] memberIds = joinedMemberIds.split(",");
            if (memberIds.length != uids.size()) {
                result = true;
            } else {
                for (String member : memberIds) {
                    if (!uids.contains(member)) {
                        result = true;
                        break;
                    }
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    public void getUserAvatarsAndComposite(String roomId) {
        getUserAvatarsAndComposite(roomId, null);
    }

    /**
     * roomId must not be null. A call for the group in progress is ignored. Otherwise the group is
     * queued, and work starts only when idle; queued groups wait for the event handlers to start
     * them.
     */
    public void getUserAvatarsAndComposite(final String roomId, final String uid) {
        if (roomId.equals(compositeRoomId)) {
            return;
        }
        if (groupIds.contains(roomId)) {
            //尚在列表中
        } else {
            groupIds.add(roomId);
        }
        //如果正在合成中，不需要重复添加合成房间
        if (!TextUtils.isEmpty(compositeRoomId)) {
            return;
        }
        compositeRoomId = roomId;
        ApiClient.getApi().getChatGroupBefor9MemberHead(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String url) {
                super.onApiSuccess(result, url);
                ChatGroupMemberAvatarList avatars = (ChatGroupMemberAvatarList) result;
                // An empty member list ends this group through the zero-member event, whose
                // handler here moves on to the next group.
                if (avatars.getContent().getHeadList().size() == 0) {
                    //没有群员
                    GroupChatMemberIsZeroEvent.getEvent().send();
                    return;
                }
                ArrayList<ChatGroupMemberAvatarList.AvatarBean> avatarBeans = avatars.getContent().getHeadList();
                ArrayList<String> avatarUrls = new ArrayList<>();
                ArrayList<String> uids = new ArrayList<>();
                StringBuilder sign = new StringBuilder();
                boolean containsOwner = false;
                // Members without a picture name are skipped, and only the first nine that have
                // one are used; sign concatenates their URLs. The uid check still scans every
                // member, not only those nine.
                for (int i = 0; i < avatarBeans.size(); i++) {
                    ChatGroupMemberAvatarList.AvatarBean avatarBean = avatarBeans.get(i);
                    if (!TextUtils.isEmpty(avatarBean.getPicName())) {
                        //先过滤没有头像的
                        if (avatarUrls.size() < 9) {//最多合成前9个
                            uids.add(avatarBean.getUserId());
                            sign.append(ApiClient.getFileUrl(avatarBean.getPicName()));
                            avatarUrls.add(ApiClient.getFileUrl(avatarBean.getPicName()));
                        }
                    }
                    if (!TextUtils.isEmpty(uid)) {
                        if (uid.equals(avatarBean.getUserId())) {
                            containsOwner = true;
                        }
                    }
                }
                if (!TextUtils.isEmpty(uid) && !containsOwner) {
                    //邀请人已不在获取到的群成员中，视为已退群
                    InviterQuitGroupChatEvent.getEvent().send();
                    return;
                }
                CompositeImageUtils.getInstance().compositeImage(roomId, avatarUrls, sign.toString(), TextUtils.join(",", uids));
            }

            @Override
            protected void onApiError(String error) {
                super.onApiError(error);
                // A failed request is reported as a CompositeImageEvent with no file, so it takes
                // the same path as a failed composite.
                CompositeImageEvent.getInstance().send(roomId, null, null);
            }
        }, roomId);
    }


    /**
     * 根据群id获取群的合成头像
     */
    public String getGroupAvatarPath(String roomId) {
        // The file name is the hash of roomId plus .png in the app cache directory. The directory
        // is looked up once, then reused; null is returned only when the hash is null.
        String name = Md5Utils.md5(roomId);
        if (imageDir == null) {
            imageDir = FileUtils.getCacheDir(AppContext.getInstance());
        }
        if (name != null) {
            File file = new File(imageDir, name + ".png");
            return file.getAbsolutePath();
        }
        return null;
    }

    public File getGroupAvatarFile(String roomId) {
        String name = Md5Utils.md5(roomId);
        if (imageDir == null) {
            imageDir = FileUtils.getCacheDir(AppContext.getInstance());
        }
        if (name != null) {
            File file = new File(imageDir, name + ".png");
            return file;
        }
        return null;
    }

    public void onEventMainThread(final CompositeImageEvent event) {
        // A failure while this is the only queued group drops it, then after 3000 ms clears
        // compositeRoomId and queues the same group again. So a lone failing group is retried
        // every three seconds.
        if (event.getImageFile() == null && groupIds.size() == 1) {//只有一个合成
            if (groupIds.contains(event.getGroupId())) {
                //尚在列表中
                groupIds.remove(event.getGroupId());
            }
            AppContext.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    compositeRoomId = "";
                    getUserAvatarsAndComposite(event.getGroupId());
                }
            }, 3000);
        } else {
            // Otherwise the finished group leaves the queue, and its failure entry is added or
            // removed depending on whether a file came back.
            if (groupIds.contains(event.getGroupId())) {
                //尚在列表中
                groupIds.remove(event.getGroupId());
            }
            //修改合成失败列表
            if (event.getImageFile() == null) {
                if (!compositeFailureIds.contains(event.getGroupId())) {
                    compositeFailureIds.add(event.getGroupId());
                }
            } else if (event.getImageFile() != null) {
                if (compositeFailureIds.contains(event.getGroupId())) {
                    //尚在列表中
                    compositeFailureIds.remove(event.getGroupId());
                }
            }
            if (groupIds.size() == 0) {
                compositeRoomId = "";
            }
            // The queue head starts next. When the queue is empty, the first failed group is
            // retried instead, which puts it back in the queue.
            Iterator<String> iterator = groupIds.iterator();
            if (iterator.hasNext()) {
                compositeRoomId = "";
                getUserAvatarsAndComposite(iterator.next());
            } else {
                //重试合成失败的群
                if (compositeFailureIds.size() > 0) {
                    iterator = compositeFailureIds.iterator();
                    compositeRoomId = "";
                    getUserAvatarsAndComposite(iterator.next());
                }
            }
        }
    }

    public void onEventMainThread(GroupChatMemberIsZeroEvent event) {
        startNextGroup();
    }

    public void onEventMainThread(InviterQuitGroupChatEvent event) {
        startNextGroup();
    }

    /**
     * Drops the group in progress, marks the helper idle and starts the queue head, if there is
     * one.
     */
    private void startNextGroup() {
        groupIds.remove(compositeRoomId);
        compositeRoomId = "";
        if (!groupIds.isEmpty()) {
            getUserAvatarsAndComposite(groupIds.get(0));
        }
    }
}

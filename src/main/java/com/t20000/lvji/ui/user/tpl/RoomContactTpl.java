/*
 * Renders one group chat room row and opens that room's chat when the row is tapped. render shows
 * the stored composite group avatar only when both the file and its saved timestamp exist;
 * otherwise it hides the avatar and asks GroupChatCompositeHelper to build it. The row listens on
 * EventBus only while it is attached to the window, and onEventMainThread shows the avatar once a
 * CompositeImageEvent for this room arrives. onItemClick makes sure a local Conversation exists,
 * working on a background thread, and then opens the group chat on the main thread.
 */
package com.t20000.lvji.ui.user.tpl;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.ChatGroupDetail;
import com.t20000.lvji.bean.MyRoomContactList;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.CompositeImageEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.GroupChatCompositeHelper;
import com.t20000.lvji.util.GroupChatHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.util.composite.CompositeImageUtils;

import java.io.File;

public class RoomContactTpl extends BaseTpl<MyRoomContactList.MyRoomContact> {

    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.name)
    TextView name;

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registration follows attach and detach, so only rows currently on screen receive
        // CompositeImageEvent; the unregister call below must stay paired with this one.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void render() {

        File groupAvatar = GroupChatCompositeHelper.getInstance().getGroupAvatarFile(bean.getRoomId());
        String timeStampSpKey = CompositeImageUtils.getInstance().getSpKey(bean.getRoomId());
        // The timestamp is read from the app properties with an empty default, and it is passed on
        // to displayCircleAvatar together with the file. An empty value counts as no usable
        // avatar, even when the file exists.
        String timeStamp = AppContext.getProperty(timeStampSpKey, "");

        if (groupAvatar != null  && groupAvatar.exists() && !TextUtils.isEmpty(timeStamp)) {
            Uri avatarUri = Uri.fromFile(groupAvatar);
            avatar.setVisibility(View.VISIBLE);
            ImageDisplayUtil.displayCircleAvatar(_activity, avatarUri, avatar, timeStamp);
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space in the layout, so the row does
            // not shift when the composite image arrives later.
            avatar.setVisibility(View.INVISIBLE);
            // The result comes back later as a CompositeImageEvent and is handled in
            // onEventMainThread.
            GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(bean.getRoomId());
        }
        // When the room name is null or empty, the room id is shown instead.
        if(TextUtils.isEmpty(bean.getRoomName())) name.setText(bean.getRoomId());
        else name.setText(bean.getRoomName());

    }

    @Override
    protected void onItemClick() {
        // The wait dialog stays up until the runnable posted back to the main thread hides it.
        _activity.showWaitDialog();
        ThreadManager.getInstance().executeShortTask(new Runnable() {
            @Override
            public void run() {
                // 本地数据库没有该会话时，先添加到会话列表
                Conversation conversation = DaoOperate.getInstance().getConversation(bean.getRoomId(), AuthHelper.getInstance().getUserId());
                // A conversation is created only when none exists for this room id and the current
                // user id.
                if(conversation == null) {
                    Boolean customGroupName = false;
                    // customGroupName is fetched only when no group detail is cached, through a
                    // blocking call on this worker thread; with a cached detail, or when the fetch
                    // returns null, it stays false.
                    if (GroupChatHelper.getInstance().getCacheGroupDetail(bean.getRoomId()) == null) {
                        ChatGroupDetail groupDetail = GroupChatHelper.getInstance().getSyncGroupDetail(bean.getRoomId());
                        if (groupDetail != null) {
                            customGroupName = groupDetail.getContent().isCustomGroupName();
                        }
                    }
                    // The Conversation constructor is positional, so these arguments must keep
                    // their order; they fill in the room's name, picture, id, the current user and
                    // customGroupName, with fixed values elsewhere.
                    Conversation newConversation = new Conversation(
                            null,
                            System.currentTimeMillis(),
                            bean.getRoomName(),
                            bean.getRoomPicName(),
                            "1",
                            1,
                            bean.getRoomId(),
                            System.currentTimeMillis(),
                            false,
                            0L,
                            0,
                            "",
                            0,
                            "",
                            AuthHelper.getInstance().getUserId(),
                            "",
                            ""
                            ,false ,
                            customGroupName
                            ,false);
                    DaoOperate.getInstance().addConversation(newConversation);
                }

                // Opening the chat and hiding the dialog touch the UI, so they are posted back to
                // the main thread from the worker.
                ac.post(new Runnable() {
                    @Override
                    public void run() {
                        UIHelper.showGroupChat(_activity, bean.getRoomId(), false);
                        _activity.hideWaitDialog();
                    }
                });
            }
        });
    }

    public void onEventMainThread(CompositeImageEvent compositeImageEvent) {
        // Every attached row receives every event, so events for other rooms are ignored by
        // comparing room ids.
        if(bean.getRoomId().equals(compositeImageEvent.getGroupId())) {
            String timeStampSpKey = CompositeImageUtils.getInstance().getSpKey(bean.getRoomId());
            String timeStamp = AppContext.getProperty(timeStampSpKey, "");
            // If the file or the saved timestamp is missing, the avatar keeps its current
            // visibility.
            if(compositeImageEvent.getImageFile() != null && compositeImageEvent.getImageFile().exists() &&
                    !TextUtils.isEmpty(timeStamp)) {
                avatar.setVisibility(View.VISIBLE);
                Uri avatarUri = Uri.fromFile(compositeImageEvent.getImageFile());
                ImageDisplayUtil.displayCircleAvatar(_activity, avatarUri, avatar, timeStamp);
            }
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_room_contact;
    }
}

/*
 * Shows the members gathered under a group-chat room code and lets the user enter that chat. The
 * panel stays hidden below the screen until an AuthRoomKeyEvent with state 0 arrives. That handler
 * stores the room-key info and member list, then slides the panel up. Later member-join pushes add
 * people to the same list, which ChatNumbersAdapter draws in the grid. The enter button joins an
 * existing room or creates one through ApiClient, and the API callbacks open the chat and finish
 * the calling activities.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.AuthRoomKeyInfo;
import com.t20000.lvji.bean.CmdPush;
import com.t20000.lvji.bean.CreateChatRoomInfo;
import com.t20000.lvji.bean.GroupChatSimpleInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.AuthRoomKeyEvent;
import com.t20000.lvji.event.CmdCreateGroupChatForCodeEvent;
import com.t20000.lvji.ui.chat.SelectFriendToChatActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.PasswordView;

import java.util.ArrayList;

public class WaitEnterGroupChatHolder extends BaseHolder {

    @BindView(R.id.code)
    PasswordView code;

    @BindView(R.id.chatNumbers)
    GridView chatNumbers;

    @BindView(R.id.enterGroupChat)
    TextView enterGroupChat;

    private ChatNumbersAdapter adapter;
    /**
     * Taken from roomKeyInfo's content and read directly by the adapter; it is appended to in
     * place, so each change needs notifyDataSetChanged to redraw the grid.
     */
    private ArrayList<AuthRoomKeyInfo.Member> memberList;

    /**
     * Set only by an accepted AuthRoomKeyEvent; onClick and the member-push handler read it, so
     * they rely on that event having come first.
     */
    private AuthRoomKeyInfo roomKeyInfo;
    /**
     * The auth code of the accepted event, sent as the room key when a new room has to be created.
     */
    private String roomKey;

    public WaitEnterGroupChatHolder(Context context) {
        super(context);
    }

    public WaitEnterGroupChatHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Subscribing only while attached means room-key and member events posted while the view
        // is off the window are not seen.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_wait_enter_group_chat;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Parks the panel one screen height below its place, which is the start value of the
        // slide-in animation in the AuthRoomKeyEvent handler.
        getRoot().setTranslationY(TDevice.getScreenHeight());
        getRoot().setVisibility(View.GONE);

        initGridView();
    }

    private void initGridView() {
        adapter = new ChatNumbersAdapter();
        chatNumbers.setAdapter(adapter);
    }

    @OnClick({R.id.enterGroupChat})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.enterGroupChat) {
            // An existing-group flag of "1" joins the known roomId; any other value creates a room
            // from the room key and the temporary room id, passing the current user id twice.
            if (roomKeyInfo.getContent().getIsExistChatGroup().equals("1")) {
                ApiClient.getApi().joinChatRoom(this, AuthHelper.getInstance().getUserId(), roomKeyInfo.getContent().getRoomId(), "2", null);
            } else {
                ApiClient.getApi().createChatRoom(this, null, AuthHelper.getInstance().getUserId(), roomKey, roomKeyInfo.getContent().getTemporaryRoomId(), "2", AuthHelper.getInstance().getUserId());
            }
        }
    }

    @Override
    public void onApiStart(String method) {
        super.onApiStart(method);
        _activity.showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String method) {
        super.onApiSuccess(result, method);
        _activity.hideWaitDialog();
        if (result.isOK()) {//请求成功
            String roomId = null;
            // The method name tells which result subclass came back, so the cast matches the call
            // made in onClick; any other method name leaves roomId null.
            if (method.equals("joinChatRoom")) {
                roomId = ((GroupChatSimpleInfo) result).getContent().getRoomId();
            } else if (method.equals("createChatRoom")) {
                roomId = ((CreateChatRoomInfo) result).getContent().getRoomId();
            }

            // With an empty room id the wait dialog is already hidden and nothing else happens.
            // Otherwise the chat screen opens, a still-running SelectFriendToChatActivity is
            // finished, and the host activity is finished too.
            if (!TextUtils.isEmpty(roomId)) {
                UIHelper.showGroupChat(_activity, roomId, false);
                Activity activity = AppManager.getActivity(SelectFriendToChatActivity.class);
                if (activity != null) {
                    activity.finish();
                }
                _activity.finish();
            }
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String method) {
        super.onApiError(method);
        _activity.hideWaitDialog();
        // The toast tells a server fault from a lost connection by checking connectivity at the
        // moment of the error.
        if (TDevice.hasInternet()) {
            AppContext.showToast(R.string.tip_service_error);
        } else {
            AppContext.showToast(R.string.tip_network_exception);
        }
    }

    public void onEventMainThread(AuthRoomKeyEvent e) {
        // Only auth state 0 is handled; any other state leaves the panel hidden and the stored
        // info unchanged.
        if (e.getAuthState() == 0) {
            code.setText(e.getAuthCode());
            roomKeyInfo = e.getAuthRoomKeyInfo();
            memberList = roomKeyInfo.getContent().getMemberList();
            getRoot().setVisibility(View.VISIBLE);

            roomKey = e.getAuthCode();

            // Fades from half to full opacity while moving from one screen height below to its
            // laid-out place, linearly over 300 ms; on a 1920-pixel-high screen translationY goes
            // from 1920 to 0.
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1f);
            PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, TDevice.getScreenHeight(), 0);
            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(getRoot(), alphaHolder, translationYHolder).setDuration(300);
            anim.setInterpolator(new LinearInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            anim.start();
        }
    }

    public void onEventMainThread(CmdCreateGroupChatForCodeEvent e) {
        CmdPush.CmdData data = e.getData();
        // Only subtype "1" pushes for the same temporary room as the accepted room key add a
        // member; pushes for other rooms are ignored.
        if (data.getSubType().equals("1")) {
            if (roomKeyInfo.getContent().getTemporaryRoomId().equals(data.getTemporaryRoomId())) {
                AuthRoomKeyInfo.Member member = AuthRoomKeyInfo.mapping(data);
                // Duplicates are skipped by the list's contains check, which relies on Member's
                // equality, so a repeated push does not add a second cell.
                if (!memberList.contains(member)) {
                    memberList.add(member);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Kept in each grid cell's tag so recycled cells skip the findViewById lookups.
     */
    private class ChatNumberHolder {
        public TextView name;
        public View defaultAvatar;
        public ImageView avatar;
    }

    public class ChatNumbersAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell after the members holds a default avatar; with three members the grid
            // shows four cells, and before any list is set it shows none.
            return memberList == null ? 0 : memberList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for that trailing position, whose index equals the member count, and
            // getView draws null as the placeholder.
            return (memberList == null || position >= memberList.size()) ? null : memberList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatNumberHolder holder;
            View view;
            if (convertView == null) {
                holder = new ChatNumberHolder();
                view = LayoutInflater.from(_activity).inflate(R.layout.item_wait_enter_group_chat_number, parent, false);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.defaultAvatar = view.findViewById(R.id.default_avatar);
                holder.avatar = (ImageView) view.findViewById(R.id.avatar);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ChatNumberHolder) convertView.getTag();
            }
            AuthRoomKeyInfo.Member member = (AuthRoomKeyInfo.Member) getItem(position);
            // Both branches set every child's visibility because a recycled cell may still show
            // the other kind's state.
            if (member == null) {
                holder.name.setVisibility(View.GONE);
                holder.defaultAvatar.setVisibility(View.VISIBLE);
                holder.avatar.setVisibility(View.GONE);

            } else {
                holder.name.setVisibility(View.VISIBLE);
                holder.defaultAvatar.setVisibility(View.GONE);
                holder.avatar.setVisibility(View.VISIBLE);

                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(member.getPicName()), holder.avatar);
                holder.name.setText(member.getNickname());
            }


            return view;
        }
    }
}

/*
 * Shows one search result that is either a person (type "1") or a group (type "2"). render shows
 * the add button only for another user who is not yet a friend, or for a group that has not been
 * joined. The button opens the friend-reason screen for a person and runs the row-click path for a
 * group. The row click opens user detail for a person. For a group it adds a local conversation
 * and opens the chat, first joining the group through the API if the user is not yet a member.
 */
package com.t20000.lvji.ui.user.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SearchUserList;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class SearchUserReulstTpl extends BaseTpl<SearchUserList.SearchUser> {

    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.addAction)
    TextView addAction;

    @Override
    public void render() {
        // The avatar is loaded from the URL that ApiClient builds from the thumbnail name.
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getPicThumbName()), avatar);
        name.setText(bean.getName());
        // For example, type "1" with isFriend "2" but an id equal to the current user's still
        // hides the button, because the self check comes first.
        if("1".equals(bean.getType())) { // 个人
            // The current user id must be non-null, because equals is called on it.
            if(AuthHelper.getInstance().getUserId().equals(bean.getId())) { // 判断是否自己
                addAction.setVisibility(View.INVISIBLE);
            } else if("1".equals(bean.getIsFriend())) { // 是好友
                addAction.setVisibility(View.INVISIBLE);
            } else if("2".equals(bean.getIsFriend())) { // 非好友
                addAction.setText("加为好友");
                addAction.setVisibility(View.VISIBLE);
            } else {
                // Any other isFriend value, including null, hides the button.
                addAction.setVisibility(View.INVISIBLE);
            }
        } else if("2".equals(bean.getType())) { // 群
            if("1".equals(bean.getIsJoin())) { // 已加入
                addAction.setVisibility(View.INVISIBLE);
            } else if("2".equals(bean.getIsJoin())) { // 未加入
                addAction.setText("加入群聊");
                addAction.setVisibility(View.VISIBLE);
            } else {
                // Any isJoin value other than "1" or "2" hides the button.
                addAction.setVisibility(View.INVISIBLE);
            }
        } else { // 其它
            // Any type other than "1" or "2", including null, hides the button.
            addAction.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.ViewIds.addAction})
    public void onClick(View v) {
        switch (v.getId()) {
            // Only addAction is bound to this handler, so other ids are ignored.
            case R.ViewIds.addAction:
                // For a person the button does not open user detail as the row click does; it goes
                // straight to the friend-reason screen.
                if("1".equals(bean.getType())) {
                    UIHelper.showAddFriendReason(_activity, bean.getId());
                } else if("2".equals(bean.getType())) { // 加群
                    onItemClick();
                }
                break;
        }
    }

    @Override
    protected void onItemClick() {
        // 用户，跳转用户详情，群聊， 跳转群聊天室或直接加入
        if(bean.getType().equals("1")) { // 用户
            // The wrapper carries only the other user's id.
            RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder().setOtherUserId(bean.getId()).build();
            UIHelper.showUserDetail(_activity, wrapper);
        } else if("2".equals(bean.getType())) { // 群
            String isJoin = bean.getIsJoin();
            if("1".equals(isJoin)) { // 直接加入聊天列表
                // An existing member needs no API call: the code only makes sure the conversation
                // exists and opens the chat, with type 1.
                addConversation(bean.getId(), bean.getName(), bean.getPicThumbName(), 1);
            } else if("2".equals(isJoin)) { // 直接加入群组，成功后加入聊天列表
                // The join request sends the group id and the current user id, which are passed
                // after the callback.
                ApiClient.getApi().joinGroup(new ApiCallbackAdapter() {
                    @Override
                    public void onApiStart(String tag) {
                        _activity.showWaitDialog("处理中");
                    }

                    @Override
                    public void onApiSuccess(Result data, String tag) {
                        _activity.hideWaitDialog();
                        // On success, isJoin is set to "1" and the adapter is refreshed, so the
                        // button hides on the next render before the chat opens; a non-OK result
                        // goes to ac.handleErrorCode.
                        if(data.isOK()) {
                            LogUtil.d("加入群组成功");
                            bean.setIsJoin("1");
                            listViewAdapter.notifyDataSetChanged(); // 同步更新界面
                            addConversation(bean.getId(), bean.getName(), bean.getPicThumbName(), 1);
                        } else
                            ac.handleErrorCode(_activity, data.status, data.msg);
                    }

                    @Override
                    protected void onApiError(String tag) {
                        // On error only the dialog is dismissed; isJoin stays "2", so the button
                        // remains visible for a retry.
                        _activity.hideWaitDialog();
                    }
                }, bean.getId(), AuthHelper.getInstance().getUserId());

            }
        }
    }

    /**
     * Shows a wait dialog, then on a worker thread creates a local Conversation if none exists for
     * this chat id and the current user. Afterwards it posts back to the main thread to open the
     * chat and hide the dialog.
     */
    private void addConversation(final String mChatId, String mNickName, String mAvatar, int mType) {
        _activity.showWaitDialog();
        ThreadManager.getInstance().executeShortTask(new Runnable() {
            @Override
            public void run() {
                // 本地数据库没有该会话时，先添加到会话列表
                Conversation conversation = DaoOperate.getInstance().getConversation(mChatId, AuthHelper.getInstance().getUserId());
                if(conversation == null) {
                    String isChatGroup;
                    // Only type 1 asks the server whether the id is a chat group, through a
                    // blocking call on this worker thread. Any exception, including a null
                    // content, leaves isChatGroup empty, so the conversation is still saved.
                    if (mType == 1) {
                        try {
                            isChatGroup = ApiClient.getApi().checkIsChatGroup(mChatId,
                                    AuthHelper.getInstance().getUserId()).getContent().getIsChatGroup();
                        } catch (Exception e) {
                            e.printStackTrace();
                            isChatGroup = "";
                        }
                    } else {
                        isChatGroup = "";
                    }
                    // The constructor is positional; the argument order must match Conversation's
                    // constructor.
                    Conversation newConversation = new Conversation(
                            null,
                            System.currentTimeMillis(),
                            mNickName,
                            mAvatar,
                            isChatGroup,
                            mType,
                            mChatId,
                            System.currentTimeMillis(),
                            false,
                            0L,
                            0,
                            "",
                            0,
                            "",
                            AuthHelper.getInstance().getUserId(),
                            "",
                            "1"
                            ,false,
                            false,
                            false
                    );
                    DaoOperate.getInstance().addConversation(newConversation);
                }

                ac.post(new Runnable() {
                    @Override
                    public void run() {
                        // 打开聊天界面
                        UIHelper.showChat(_activity, mChatId, mNickName, mAvatar, 1);
                        _activity.hideWaitDialog();
                    }
                });
            }
        });
    }

    /**
     * Provides the row layout that the bound views are looked up in.
     */
    @Override
    public int onLayoutId() {
        return R.layout.item_search_user_result;
    }
}

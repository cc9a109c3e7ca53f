/*
 * Runs the group detail screen for one chat room, whose id comes from the launching intent. The
 * flow starts in onLayoutAfter: it wires the loading helper, toggles and description measuring,
 * then calls getDetail, which passes this activity as the API callback. onApiStart, onApiSuccess
 * and onApiError below drive the loading helper, and a successful response is stored in
 * groupDetail and drawn by render. The activity is registered on the event bus from onCreate to
 * onDestroy, so the push-type and nickname screens it opens can report changes back through the
 * onEventMainThread methods. Quitting goes through a confirm dialog, an API call, then local and
 * Hyphenate cleanup.
 */
package com.t20000.lvji.ui.chat;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicChatGroupDetail;
import com.t20000.lvji.blur.Blurry;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.ConversationDeleteEvent;
import com.t20000.lvji.event.ModifyGroupNickNameEvent;
import com.t20000.lvji.event.SelectPushTypeEvent;
import com.t20000.lvji.event.UpdateGroupMsgEvent;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.TopBarView;

import java.util.ArrayList;

public class ChatGroupMsgActivity extends BaseActivity{
    /**
     * Intent extra key for the chat room id that onLayoutBefore reads into chatId.
     */
    public static final String BUNDLE_CHAT_ID="chatId";
    @BindView(R.id.contentLayout) RelativeLayout contentLayout;
    @BindView(R.id.topBar) TopBarView topBar;
    @BindView(R.id.back) TextView back;
    @BindView(R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.number) TextView number;
    @BindView(R.id.chatTopToggle) ToggleButton chatTopToggle;
    @BindView(R.id.receiveAtMsg) ToggleButton receiveAtMsg;
    @BindView(R.id.pushType) TextView pushType;
    @BindView(R.id.nickName) TextView nickName;
    @BindView(R.id.memberCount) TextView memberCount;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.headBg) ImageView headBg;
    @BindView(R.id.quitGroup) TextView quitGroup;

    /**
     * Stays null until the first successful detail response. onApiError uses that null to choose
     * between the empty and fail views, and the avatar, QR code, push state and nickname clicks
     * read its content.
     */
    private ScenicChatGroupDetail groupDetail;
    private String chatId;
    private SimpleLoadViewHelper loadViewHelper;
    /**
     * Collapsed height of the description, measured on the first global layout; 0 means it has not
     * been measured yet.
     */
    private int descriptionHeight;
    /**
     * Current push mode code, one of "1", "2" or "3", starting at "1". render and
     * SelectPushTypeEvent update it, and it is handed to the selection screen as the current
     * choice.
     */
    private String preSelectType="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the onEventMainThread handlers only get
        // events while the activity exists.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_chat_group_msg;
    }

    @OnClick({R.id.back,R.id.avatar,R.id.description,R.id.quitGroup,
            R.id.memberList,R.id.groupQrCode,R.id.groupMsgState,R.id.myNickName})
    public void onClick(View v){
        // All bound clicks arrive here and are dispatched by view id.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.avatar:
                // Without a picture name there is nothing to preview.
                if (TextUtils.isEmpty(groupDetail.getContent().getPicName())){
                    return;
                }
                ArrayList<ImageInfo> infoList=new ArrayList<>();
                ImageInfo info=new ImageInfo();
                String url=ApiClient.getFileUrl(groupDetail.getContent().getPicName());
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                // Hands the image viewer a one-item list, opened at index 0, with the file URL,
                // the avatar's 85dp size and its window position.
                info.setImageViewWidth((int) TDevice.dpToPixel(85));
                info.setImageViewHeight((int) TDevice.dpToPixel(85));
                int[] location=new int[2];
                avatar.getLocationInWindow(location);
                info.imageViewX=location[0];
                info.imageViewY=location[1];
                infoList.add(info);
                UIHelper.showImages(_activity,infoList,0);
                break;
            case R.id.description:
                // The first tap expands the text, because the layout listener fixed the height to
                // descriptionHeight. Later taps alternate between that collapsed height and
                // WRAP_CONTENT.
                if (description.getLayoutParams().height==ViewGroup.LayoutParams.WRAP_CONTENT){
                    description.getLayoutParams().height=descriptionHeight;
                    description.requestLayout();
                }else {
                    description.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
                    description.requestLayout();
                }
                break;
            case R.id.quitGroup:
                ConfirmDialog dialog=new ConfirmDialog(_activity);
                dialog.render("是否退出该群?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApiClient.getApi().quitGroup(new ApiCallbackAdapter(){
                            @Override
                            public void onApiStart(String apiName) {
                                // Disables the button while the request runs so it cannot be sent
                                // twice. Both success and error turn it back on.
                                quitGroup.setClickable(false);
                                showWaitDialog();
                            }

                            @Override
                            public void onApiSuccess(Result result, String apiName) {
                                quitGroup.setClickable(true);
                                hideWaitDialog();
                                // On an OK result the user leaves the Hyphenate chat room at once.
                                // Local messages, member info and the conversation are cleared on
                                // a background task. Any other status goes to handleErrorCode.
                                if (result.isOK()){
                                    //退出环信群
                                    EMClient.getInstance().chatroomManager().leaveChatRoom(chatId);
                                    ThreadManager.getInstance().executeShortTask(new Runnable() {
                                        @Override
                                        public void run() {

                                            DaoOperate.getInstance().clearChatMessage(AuthHelper.getInstance().getUserId(),chatId);
                                            DaoOperate.getInstance().clearAllChatGroupMemberInfo(AuthHelper.getInstance().getUserId(),chatId);
                                            Conversation conv=DaoOperate.getInstance().getConversation(chatId,AuthHelper.getInstance().getUserId());
                                            // Only when a local conversation record exists is it
                                            // removed, together with the SDK conversation and its
                                            // messages, and the conversation list is told to
                                            // refresh.
                                            if (conv!=null){
                                                //删除数据库会话
                                                DaoOperate.getInstance().removeConversation(conv);
                                                //删除  环信会话(包括消息)
                                                EMClient.getInstance().chatManager().deleteConversation(conv.getChatId(),true);
                                                // 通知更新会话列表
                                                ConversationUpdateEvent.send();
                                            }
                                        }
                                    });
                                    AppContext.showToastWithIcon(R.string.tip_leave_chat_room_success);

                                    finish();
                                    // Also asks AppManager to finish ChatActivity, so leaving this
                                    // screen does not land back in the group's chat.
                                    AppManager.getAppManager().finishActivity(ChatActivity.class);
                                    return;
                                }
                                ac.handleErrorCode(_activity,result.status,result.msg);
                            }

                            @Override
                            protected void onApiError(String apiName) {
                                quitGroup.setClickable(true);
                                hideWaitDialog();
                            }
                        },chatId,AuthHelper.getInstance().getUserId());
                    }
                }).show();
                break;
            case R.id.memberList:
                UIHelper.showGroupMemberList(_activity,chatId);
                break;
            case R.id.groupQrCode:
                // Builds the QR payload by string concatenation, with an empty expirationTime and
                // inviterId and type "1". For chatId "123" it gives
                // {"LvJiGroupChat":{"expirationTime":"","inviterId":"","roomId":"123","type":"1"}}.
                String qrContent="{\"LvJiGroupChat\":{\"expirationTime\":\"\",\"inviterId\":\"\",\"roomId\":\"";
                qrContent=qrContent.concat(chatId).concat("\",\"type\":\"1\"}}");
                UIHelper.showGroupQrCode(_activity,groupDetail.getContent().getName(),qrContent,7);
                break;
            case R.id.groupMsgState:
                // The choice made on the selection screen comes back through SelectPushTypeEvent.
                UIHelper.showSelectGroupPushState(_activity,preSelectType,groupDetail.getContent().getGroupId());
                break;
            case R.id.myNickName:
                // The trimmed current nickname is passed in, and the new one comes back through
                // ModifyGroupNickNameEvent.
                UIHelper.showModifyNickName(_activity,nickName.getText().toString().trim(),groupDetail.getContent().getGroupId());
                break;
        }
    }
    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Every API call and database lookup on this screen is keyed on this id.
        chatId=intentStr(BUNDLE_CHAT_ID);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The title stays blank until render puts the group name there.
        topBar.setTitle("").setLeftText("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadViewHelper=new SimpleLoadViewHelper();
        // The retry action of the load view fetches the detail again.
        loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail();
            }
        });
        // The conversation is looked up once here, and the pin toggle changes this same object;
        // when there is no local conversation the toggle does nothing.
        final Conversation conv=DaoOperate.getInstance().getConversation(chatId,AuthHelper.getInstance().getUserId());
        chatTopToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (conv==null){
                    return;
                }
                // Pinning stores the current time and sets the flag, and unpinning clears them to
                // false and 0. The database write runs on a background task, while
                // ConversationDeleteEvent is sent right away with the chat id.
                if (on){
                    conv.setTopTime(System.currentTimeMillis());
                    conv.setIsTop(true);
                }else {
                    conv.setIsTop(false);
                    conv.setTopTime(0L);
                }
                ThreadManager.getInstance().executeShortTask(new Runnable() {
                    @Override
                    public void run() {
                        DaoOperate.getInstance().updateConversation(conv);
                    }
                });
                ConversationDeleteEvent.send(conv.getChatId());
            }
        });
        receiveAtMsg.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on){
                    AppContext.showToast(R.string.tip_receive_at_msg);
                }else {
                    AppContext.showToast(R.string.tip_cancel_receive_at_msg);
                }
            }
        });
        // On the first layout pass this records the height the description has under its layout's
        // line limit. It then lifts the line limit but fixes the height to that value, so the text
        // stays collapsed until tapped. The descriptionHeight check keeps later layout passes from
        // redoing this.
        description.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (descriptionHeight==0){
                    descriptionHeight=description.getHeight();
                    description.setMaxLines(Integer.MAX_VALUE);
                    description.getLayoutParams().height=descriptionHeight;
                    description.requestLayout();
                }
            }
        });
        getDetail();
    }

    private void getDetail() {
        // Passing this activity as the callback sends the response to onApiStart, onApiSuccess and
        // onApiError below.
        ApiClient.getApi().getChatGroupDetail(this,chatId,AuthHelper.getInstance().getUserId());
    }

    private void render() {
        topBar.setTitle(groupDetail.getContent().getName());
        // Loads a 300x300 bitmap. If the activity is still alive, it shows the bitmap, blurs a
        // capture of the avatar into headBg, and then shows the avatar again as a circle. A failed
        // load leaves the views unchanged.
        ImageDisplayUtil.loadImage(_activity, ApiClient.getFileUrl(groupDetail.getContent().getPicName()), 300, 300, new ImageDisplayUtil.LoadCallback() {
            @Override
            public void onLoad(Bitmap bitmap) {
                if (_activity==null||_activity.isFinishing()){
                    return;
                }
                avatar.setImageBitmap(bitmap);
                Blurry.with(_activity).capture(avatar).into(headBg);
                ImageDisplayUtil.displayCircle(_activity, ApiClient.getFileUrl(groupDetail.getContent().getPicName()), avatar);
            }

            @Override
            public void onLoadFailed(Exception e) {

            }
        });
        name.setText(groupDetail.getContent().getName());
        number.setText("群号："+groupDetail.getContent().getGroupId());
        description.setText("群简介："+groupDetail.getContent().getIntro());
        memberCount.setText(groupDetail.getContent().getJoinCount()+"人");
        final Conversation conversation=DaoOperate.getInstance().getConversation(chatId,AuthHelper.getInstance().getUserId());
        // isTop is a Boolean, and a null value counts as not pinned.
        if (conversation!=null&&conversation.getIsTop()!=null&&conversation.getIsTop()){
            chatTopToggle.setToggleOn(false);
        }else {
            chatTopToggle.setToggleOff(false);
        }
        nickName.setText(groupDetail.getContent().getNickname());
        // Codes "1", "2" and "3" each set a label and preSelectType. Any other non-empty code
        // leaves both as they were. An empty status shows the label for "1" without changing
        // preSelectType.
        if (!TextUtils.isEmpty(groupDetail.getContent().getMsgStatus())){
            if (groupDetail.getContent().getMsgStatus().equals("1")) {
                pushType.setText("接收并推送");
                preSelectType="1";
            }else if (groupDetail.getContent().getMsgStatus().equals("2")){
                pushType.setText("接收不推送");
                preSelectType="2";
            }else if (groupDetail.getContent().getMsgStatus().equals("3")){
                pushType.setText("屏蔽");
                preSelectType="3";
            }
        }else {
            //默认接收并推送
            pushType.setText("接收并推送");
        }
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // ratio = scrollY / (screenWidth*260/375 - statusBarHeight - 44dp), clamped to
                // 0..1. For example, with width 1080, status bar 72 and 44dp = 132, the divisor is
                // 748.8-72-132 = 544.8. A scrollY of 272 then gives about 0.5, so the top bar and
                // the back button are both at half opacity. At 1 the status bar mode switches to
                // true.
                float alphaRatio= (scrollView.getScrollY()/(TDevice.getScreenWidth()*260f/375-TDevice.getStatusBarHeight()-TDevice.dpToPixel(44)));
                if (alphaRatio<0){
                    alphaRatio=0;
                }
                if (alphaRatio>1){
                    alphaRatio=1;
                }
                if (alphaRatio<1){
                    TDevice.setStatusBarMode(_activity,false);
                }else {
                    TDevice.setStatusBarMode(_activity,true);
                }
                topBar.setAlpha(alphaRatio);
                back.setAlpha(1-alphaRatio);
            }
        });
    }

    @Override
    public void onApiStart(String apiName) {
        // Any API started with this activity as callback shows the loading view.
        loadViewHelper.showLoading();
    }

    @Override
    public void onApiSuccess(Result result, String apiName) {
        // Only the detail request is handled; other API names are ignored.
        if (apiName.equals("getChatGroupDetail")){
            if (result.isOK()){
                loadViewHelper.restore();
                // The cast depends on this API returning a ScenicChatGroupDetail.
                groupDetail= (ScenicChatGroupDetail) result;
                // 通知更新相应的头像和名字
                UpdateGroupMsgEvent.send(groupDetail,null,chatId);
                render();
                return;
            }
            ac.handleErrorCode(_activity,result.status,result.msg);
        }
    }

    @Override
    protected void onApiError(String apiName) {
        // With no detail ever loaded the empty view is shown; otherwise the fail view is shown.
        if (groupDetail==null){
            loadViewHelper.showEmpty();
        }else {
            loadViewHelper.showFail();
        }
    }

    public void onEventMainThread(SelectPushTypeEvent event){
        // Uses the same code-to-label mapping as render. An unknown code still replaces
        // preSelectType but leaves the label as it was.
        preSelectType=event.getSelectType();
        if (preSelectType.equals("1")){
            pushType.setText("接收并推送");
        }else if (preSelectType.equals("2")){
            pushType.setText("接收不推送");
        }else if (preSelectType.equals("3")){
            pushType.setText("屏蔽");
        }
    }

    public void onEventMainThread(ModifyGroupNickNameEvent event){
        nickName.setText(event.getNickName());
    }
}

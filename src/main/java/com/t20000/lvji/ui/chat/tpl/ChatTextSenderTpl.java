/*
 * Displays one sent text chat message as a list row and keeps it current. render reads the row's
 * ObjectWrapper and fills in the sender name and avatar, the emoji-rendered text, the
 * delivered/read tips and the translation state. While the row is attached it is subscribed to
 * events, so delivery acks, read acks and fetched user info update the message and redraw it.
 * Long-pressing the text or the translation opens a menu to collect, copy, toggle translation or
 * delete. The click, menu and event handlers all read the fields that render sets, so render has
 * to run before any of them.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.api.CachedUserInfoApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.db.ChatMessage;
import com.t20000.lvji.db.ConversationDaoOperate;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.ui.chat.event.MessageDeliveryAckReceivedEvent;
import com.t20000.lvji.ui.chat.event.MessageReadAckReceivedEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TranslateHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ChatTextSenderTpl extends BaseTpl<ObjectWrapper>{

	@BindView(R.ViewIds.avatar)
	ImageView avatar;

	@BindView(R.ViewIds.name)
	TextView name;

	@BindView(R.ViewIds.content)
	TextView content;

	@BindView(R.ViewIds.tipRead)
	TextView tipRead;

	@BindView(R.ViewIds.tipArrived)
	TextView tipArrived;

	@BindView(R.ViewIds.divider)
	View divider;

	@BindView(R.ViewIds.transLanguage)
	TextView transLanguage;

	@BindView(R.ViewIds.transState)
	TextView transState;

	@BindView(R.ViewIds.chatContent)
	LinearLayout chatContent;

	@BindView(R.ViewIds.contentLayout)
	RelativeLayout contentLayout;

	/**
	 * Message for the current row, set in render; the ack and user-info handlers compare incoming
	 * ids against it.
	 */
	private EMMessage message;

	private EMTextMessageBody messageBody;

	/**
	 * Translation record for this message, looked up by message id in TranslateHelper's map; it is
	 * null when none exists, and the translate menu item branches on that.
	 */
	private ChatMessage chatMessage;

	/**
	 * Chat id from object3 of the bean; it selects the customer-service display and finds the
	 * conversation when the message is deleted.
	 */
	private String chatId;

	private ArrayList<String> arrayList;

	@Override
	public int onLayoutId() {
		return R.layout.item_chat_text_sender;
	}

	/**
	 * Subscribes on attach and unsubscribes on detach, so only rows on screen react to the event
	 * handlers at the end of this class.
	 */
	@Override
	public void onViewAttachedToWindow(View itemView) {
		super.onViewAttachedToWindow(itemView);
		EventBusUtil.registerSticky(this);
	}

	@Override
	public void onViewDetachedFromWindow(View itemView) {
		super.onViewDetachedFromWindow(itemView);
		EventBusUtil.unregister(this);
	}

	@Override
	public void onLayoutAfter() {
		// Caps the bubble text width at the screen width minus 100dp; for example, a 1080px-wide
		// screen at density 3 gives 1080 - 300 = 780px.
		content.setMaxWidth((int)(TDevice.getScreenWidth() - TDevice.dpToPixel(100.0F)));
	}

	@Override
	public void render() {

		// The bean carries the EMMessage in object, a cached emoji SpannableString in object2 and
		// the chat id in object3.
		message = (EMMessage) bean.getObject();
		messageBody = (EMTextMessageBody) message.getBody();

		chatId = (String) bean.getObject3();
		//获取呢称和头像
		if("1".equals(chatId)){
			name.setText(_activity.getString(R.string.str_customer_service_name));
			ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_customer_service,avatar);
		}else{
			String avatarStr = message.getStringAttribute("avatar",null);
			String nameStr = message.getStringAttribute("nick",null);
			// The name and avatar attributes are used directly only when both are present; if
			// either one is missing, the code falls through to the user cache.
			if(avatarStr != null && nameStr != null){
				name.setText(nameStr);
				ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(avatarStr),avatar);
			}else{
				// The name is blanked so a recycled row does not keep the previous sender's name.
				// On a cache miss, info is requested, and the SimpleUserInfo handler below fills
				// the attributes and re-renders once such info is posted.
				name.setText("");
				SimpleUserInfo cacheSimpleUserInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message.getFrom());
				if(cacheSimpleUserInfo == null){
					CachedUserInfoApiClient.getApi().getSimpleUserInfo(message.getFrom());
				}else{
					// Writing the cached values back onto the message lets later renders take the
					// attribute path without another cache lookup.
					message.setAttribute("avatar",cacheSimpleUserInfo.getContent().getHeadPicThumbName());
					message.setAttribute("nick",cacheSimpleUserInfo.getContent().getNickname());
					name.setText(cacheSimpleUserInfo.getContent().getNickname());
					ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(cacheSimpleUserInfo.getContent().getHeadPicThumbName()),avatar);
				}
			}
		}

		// Emoji parsing runs once per message; the result is cached in object2 and reused by later
		// renders and by the copy menu item.
		if(bean.getObject2() != null){
			SpannableString spannableString = (SpannableString) bean.getObject2();
			content.setText(spannableString);
		}else{
			SpannableString spannableString = SpanStringUtils.getEmotionContent(_activity, TDevice.spToPixel(18.0F), messageBody.getMessage());
			bean.setObject2(spannableString);
			content.setText(spannableString);
		}

		if(message.isDelivered()){
			tipArrived.setVisibility(View.VISIBLE);
		}else{
			tipArrived.setVisibility(View.GONE);
		}

		// The read state wins over the delivered state: a message that is both delivered and acked
		// shows only the read tip.
		if(message.isAcked()){
			tipRead.setVisibility(View.VISIBLE);
			tipArrived.setVisibility(View.GONE);
		}else{
			tipRead.setVisibility(View.GONE);
		}


		// One-to-one chats hide the sender name; any other chat type shows it.
		if(message.getChatType() ==  EMMessage.ChatType.Chat){
			name.setVisibility(View.GONE);
		}else{
			name.setVisibility(View.VISIBLE);
		}

		chatMessage = TranslateHelper.getInstance().getChatMessageMap().get(message.getMsgId());
		// A null hide flag counts as not hidden, so translation shows by default whenever a record
		// exists.
		if(chatMessage != null && (chatMessage.getHasHideTrans() == null || ! chatMessage.getHasHideTrans())){
			String language = chatMessage.getLanguage();
			// When translated text exists, the success icon, state label and translation are
			// shown; when there is no text but translation is in progress, only the state line is
			// shown; otherwise the whole translation area is hidden.
			if(!TextUtils.isEmpty(language)){
				SpannableString spannableString = SpanStringUtils.getEmotionContent(AppContext.getInstance(),TDevice.spToPixel(18.0F),language);
				transState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_chat_trans_success,0,0,0);
				transState.setText(_activity.getString(R.string.str_chat_translate_state));
				transLanguage.setText(spannableString);
				divider.setVisibility(View.VISIBLE);
				transState.setVisibility(View.VISIBLE);
				transLanguage.setVisibility(View.VISIBLE);
			}else{
				if(chatMessage.getHasTransing()){
					transState.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
					transState.setText("正翻译中...");
					divider.setVisibility(View.VISIBLE);
					transState.setVisibility(View.VISIBLE);
					transLanguage.setVisibility(View.GONE);
				}else{
					divider.setVisibility(View.GONE);
					transState.setVisibility(View.GONE);
					transLanguage.setVisibility(View.GONE);
				}
			}
		}else{
			divider.setVisibility(View.GONE);
			transState.setVisibility(View.GONE);
			transLanguage.setVisibility(View.GONE);
		}
	}

	/**
	 * Tapping the avatar opens the detail screen for the message's sender.
	 */
	@OnClick({R.ViewIds.avatar})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.ViewIds.avatar:
				RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder().setOtherUserId(message.getFrom()).build();
				UIHelper.showUserDetail(_activity, wrapper);
				break;
			default:
				break;
		}
	}


	/**
	 * Returns true so the long press is consumed and no click follows it.
	 */
	@OnLongClick({R.ViewIds.content,R.ViewIds.transLanguage})
	public boolean longClick(View view) {

		AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
		// Item indices 0 to 3 map to collect, copy, translate or hide, and delete; the third label
		// depends on whether the translation is currently visible.
		builder.setItems(new String[]{"收藏","复制",transLanguage.getVisibility() == View.GONE? "翻译" : "隐藏翻译","删除"},new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch(which){
					case 0:
						// Collect sends the message time formatted to the second, the sender, the
						// current user, the text and, for chat rooms only, a nickname from the
						// activity intent; the remaining API parameters are null.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						String sendDate = sdf.format(message.getMsgTime());
						String nickname = null;
						if(message.getChatType() == EMMessage.ChatType.ChatRoom){
							nickname = intentStr("nickname");
						}
						ApiClient.getApi().addChatCollect(new ApiCallbackAdapter(){

							@Override
							public void onApiStart(String tag) {
								_activity.showWaitDialog();
							}

							@Override
							public void onApiSuccess(Result result, String tag) {
								_activity.hideWaitDialog();
								if(result.isOK()){
									AppContext.showToastWithIcon(R.string.tip_add_collect_success);
								}else{
									// A non-OK result is passed to the shared error-code handler.
									ac.handleErrorCode(_activity, result.status, result.msg);
								}
							}

							@Override
							protected void onApiError(String response) {
								// The wait dialog opened in onApiStart is also closed on error,
								// after the adapter's default handling.
								super.onApiError(response);
								_activity.hideWaitDialog();
							}
						},sendDate,message.getFrom(), AuthHelper.getInstance().getUserId(),nickname,messageBody.getMessage(),null,null,null,null,null,null);
						break;
					case 1:
						// Copy uses the cached spannable, building and caching it first if absent;
						// toString yields the plain characters without spans.
						if(bean.getObject2() != null){
							SpannableString spanned = (SpannableString) bean.getObject2();
							TDevice.copyTextToBoard(spanned.toString());
						}else{
							SpannableString spannableString = SpanStringUtils.getEmotionContent(_activity, TDevice.spToPixel(18.0F), messageBody.getMessage());
							bean.setObject2(spannableString);
							TDevice.copyTextToBoard(spannableString.toString());
						}
						break;
					case 2:
						// Showing translation with an existing record clears the hide flag, starts
						// a translation only if no text exists yet, saves the record on a
						// background thread and refreshes the list so render redraws it.
						if(transLanguage.getVisibility() == View.GONE){
							if(chatMessage != null){
								chatMessage.setHasHideTrans(false);
								if(TextUtils.isEmpty(chatMessage.getLanguage())){
									transState.setText("正翻译中...");
									transState.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
									transState.setVisibility(View.VISIBLE);
									TranslateHelper.getInstance().translate(message,messageBody.getMessage(),chatMessage);
								}
								ThreadManager.getInstance().executeShortTask(new Runnable() {
									@Override
									public void run() {
										DaoOperate.getInstance().updateChatMessage(chatMessage);
									}
								});
								listViewAdapter.notifyDataSetChanged();
							}else{
								transState.setText("正翻译中...");
								transState.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
								transState.setVisibility(View.VISIBLE);
								TranslateHelper.getInstance().translate(message,messageBody.getMessage(),null);
							}
						}else{
							// Hiding sets and saves the flag so later renders keep the translation
							// hidden; the views are hidden directly rather than through a refresh.
							if(chatMessage != null){
								chatMessage.setHasHideTrans(true);
								ThreadManager.getInstance().executeShortTask(new Runnable() {
									@Override
									public void run() {
										DaoOperate.getInstance().updateChatMessage(chatMessage);
									}
								});
							}
							divider.setVisibility(View.GONE);
							transState.setVisibility(View.GONE);
							transLanguage.setVisibility(View.GONE);
						}
						break;
					case 3:
						// Delete removes the message from the conversation store, from the list
						// data at this row's position and from the local chat table, then
						// refreshes the list.
						EMConversation emConversation = ConversationDaoOperate.getInstance().getConversation(chatId);
						ConversationDaoOperate.getInstance().removeMessage(emConversation,message.getMsgId());
						listViewData.remove(position);
						DaoOperate.getInstance().removeChatMessage(AuthHelper.getInstance().getUserId(),message.conversationId(),message.getMsgId());
						listViewAdapter.notifyDataSetChanged();
						break;
				}
			}
		});
		AlertDialog noticeDialog = builder.create();
		noticeDialog.show();
		return true;
	}

	/**
	 * A read ack for this row's message marks it acked; the posted refresh makes render show the
	 * read tip.
	 */
	public void onEventMainThread(MessageReadAckReceivedEvent event) {
		if (event.getEmMsg().getMsgId().equals(message.getMsgId())) {
			message.setAcked(true);
			ac.post(new Runnable() {
				@Override
				public void run() {
					listViewAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * A delivery ack for this row's message marks it delivered; render then shows the arrived tip
	 * unless the message is also acked.
	 */
	public void onEventMainThread(MessageDeliveryAckReceivedEvent event) {
		if (event.getEmMsg().getMsgId().equals(message.getMsgId())) {
			message.setDelivered(true);
			ac.post(new Runnable() {
				@Override
				public void run() {
					listViewAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * Info for this row's sender is stored on the message and the row is re-rendered at once,
	 * replacing the blank name set in render.
	 */
	public void onEventMainThread(SimpleUserInfo simpleUserInfo) {
		if(message.getFrom().equals(simpleUserInfo.getContent().getId())){
			message.setAttribute("avatar",simpleUserInfo.getContent().getHeadPicThumbName());
			message.setAttribute("nick",simpleUserInfo.getContent().getNickname());
			render();
		}
	}
}

/*
 * Builds the header of the friend-selection list: group-chat entry points, a search box that
 * filters the list, and a horizontal strip of selected members. onLayoutBefore reads the selection
 * type from SelectFriendToChatActivity. onLayoutAfter and the event handler depend on that type,
 * the first to hide entries and the second to ignore events for other types. bind supplies the
 * letter layout and the list helper that the search watcher uses, so it must run before any text
 * is typed. Each matching SelectGroupChatMemberEvent moves a running count, resizes the strip from
 * that count, and then adds or removes the member in the strip's adapter.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.CreateGroupChatHeaderAdapter;
import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.base.widget.HorizontalListView;
import com.t20000.lvji.event.SelectGroupChatMemberEvent;
import com.t20000.lvji.ui.chat.SelectFriendToChatActivity;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

public class SelectFriendToChatHeader extends BaseListViewHeaderHolder {

	@BindView(R.id.selectGroupChat)
	TextView selectGroupChat;
	@BindView(R.id.input)
	EditText input;
	@BindView(R.id.searchText)
	TextView searchText;
	@BindView(R.id.searchIcon)
	ImageView searchIcon;
	@BindView(R.id.horizontalListView)
	HorizontalListView horizontalListView;
	@BindView(R.id.createGroupChatForFace)
	TextView createGroupChatForFace;
	@BindView(R.id.createGroupContent)
	LinearLayout createGroupContent;
	private ListViewHelper listViewHelper;
	private CreateGroupChatHeaderAdapter adapter;
	private LinearLayout.LayoutParams params;
	private LinearLayout letterLayout;
	/**
	 * Pixel sizes set in initHorizontalListView and used only to compute the strip width.
	 */
	private float padding, imageWidth, spaceValue;
	private float minWidth;
	/**
	 * Number of members shown in the strip; each matching event moves it by one.
	 */
	private int size;
	private float height;
	private String selectType;

	public SelectFriendToChatHeader(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}

	public SelectFriendToChatHeader(Context context) {
		super(context);
	}

	@Override
	public int onLayoutId() {
		return R.layout.view_create_group_chat_header;
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		super.onViewAttachedToWindow(v);
		EventBusUtil.register(this);
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		super.onViewDetachedFromWindow(v);
		EventBusUtil.unregister(this);
	}

	@Override
	public void onLayoutBefore() {
		super.onLayoutBefore();
		// The host activity must be SelectFriendToChatActivity, or this cast throws. The type is
		// read here because onLayoutAfter needs it.
		selectType = ((SelectFriendToChatActivity)_activity).getSelectType();
	}

	@Override
	public void onLayoutAfter() {
		super.onLayoutAfter();
		// Type "2" hides only the group-chat entry, type "3" hides both entries, and any other
		// type keeps both.
		if(selectType.equals("2")){
			selectGroupChat.setVisibility(View.GONE);
		}else if (selectType.equals("3")){
			selectGroupChat.setVisibility(View.GONE);
			createGroupChatForFace.setVisibility(View.GONE);
		}
		input.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty query shows the search prompt, the letter layout and the group entries;
				// any text hides them and shows the search icon instead.
				if(s.length() == 0){
					searchText.setVisibility(View.VISIBLE);
					letterLayout.setVisibility(View.VISIBLE);
					createGroupContent.setVisibility(View.VISIBLE);
					searchIcon.setVisibility(View.GONE);
				}else{
					searchText.setVisibility(View.GONE);
					letterLayout.setVisibility(View.GONE);
					createGroupContent.setVisibility(View.GONE);
					searchIcon.setVisibility(View.VISIBLE);
				}
				((BaseListAdapter) listViewHelper.getAdapter()).getFilter().filter(s);
			}
		});
		initHorizontalListView();
	}

	private void initHorizontalListView() {
		params = (LinearLayout.LayoutParams) horizontalListView.getLayoutParams();
		// The adapter gets the same selection type as the header; it is passed again with each
		// member added or removed.
		adapter = new CreateGroupChatHeaderAdapter(selectType);
		horizontalListView.setAdapter(adapter);

		padding = TDevice.dpToPixel(12);
		imageWidth = TDevice.dpToPixel(40);//头像宽度
		spaceValue = TDevice.dpToPixel(8);//间距
		minWidth = TDevice.dpToPixel(125);//最小宽度
		height = TDevice.dpToPixel(48);
		// The strip starts empty, and only member events set its width.
		size = 0;
		horizontalListView.setScrollBarSize(0);
	}

	@OnClick({R.id.selectGroupChat, R.id.searchText, R.id.createGroupChatForFace})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selectGroupChat:
			UIHelper.showNewGroupContact(_activity);
			break;
			case R.id.createGroupChatForFace:
				UIHelper.showCreateGroupChatForCode(_activity);
			break;
			case R.id.searchText:
				// Activates the search box: the prompt is hidden, the input becomes focusable, the
				// keyboard opens, and the input widens to the full row.
				searchText.setVisibility(View.GONE);
				input.setFocusable(true);
				input.setFocusableInTouchMode(true);
				input.setClickable(true);
				input.requestFocus();
				TDevice.showSoftKeyboard(input);
				input.setCursorVisible(true);
				input.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				input.requestLayout();
				break;
		}
	}

	public void bind(LinearLayout letterLayout, ListViewHelper helper) {
		this.letterLayout = letterLayout;
		this.listViewHelper = helper;
		listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING ||
						scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					TDevice.hideSoftKeyboard(input);
					// With no text, the prompt and group entries return and the input becomes
					// inactive again; with text typed, only the keyboard closes.
					if(input.length() == 0) {
						searchText.setVisibility(View.VISIBLE);
						createGroupContent.setVisibility(View.VISIBLE);
						searchIcon.setVisibility(View.GONE);
						input.setFocusable(false);
						input.setFocusableInTouchMode(false);
						input.setClickable(false);
						input.setCursorVisible(false);
						input.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
						input.requestLayout();
					}
				}
			}
		});
	}

	public void onEventMainThread(SelectGroupChatMemberEvent event) {
		// Events that carry another selection type change neither the count nor the strip.
		if(selectType.equals(event.getSelectType())){
			if(event.isAdd()){
				size ++;
			}else{
				size --;
			}
			if(size != 0){
				// The width is size avatars, plus the gaps between them, plus padding. At 3 px per
				// dp (padding 36, avatar 120, gap 24, minimum 375) and with 3 members, it is 3 *
				// 144 - 24 + 36 = 444 px.
				float calculateSize = size * (spaceValue + imageWidth) - spaceValue + padding;
				// On a 1080 px screen, a width of 444 leaves 636, which is at least 375, so the
				// strip is 444 wide. With 6 members the strip would need 876 and leave only 204,
				// so it is capped at 1080 - 375 = 705.
				if((TDevice.getScreenWidth() - calculateSize) >= minWidth){ // 剩余宽度 不小于 最小宽度
					params.width = (int) calculateSize;
					params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				}else {
					params.width = (int) (TDevice.getScreenWidth() - minWidth);
					params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				}
			} else {
				// With no members, the strip collapses to zero width.
				params.width = 0;
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			// The strip is resized before the adapter changes. The params object is the one read
			// in initHorizontalListView, reused for every event.
			horizontalListView.setLayoutParams(params);
			if(event.isAdd()){
				adapter.addItem(event.getBean(), event.getSelectType());
			}else {
				adapter.removeItem(event.getBean(),event.getSelectType());
			}
		}
	}
}

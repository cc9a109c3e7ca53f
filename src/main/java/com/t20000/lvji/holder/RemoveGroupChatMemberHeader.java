/*
 * Header above a group member list for choosing members to remove, made of a search box that
 * filters the list and a horizontal strip of the members picked so far. The strip is set up in
 * onLayoutAfter, and the list and letter index arrive later through bind. Both must be in place
 * before the user types or scrolls, since the text watcher and scroll listener use them. Picks
 * arrive as bus events, which update a count, resize the strip and add or remove the member in the
 * strip's adapter.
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
import com.t20000.lvji.adapter.RemoveChatMemberHeaderAdapter;
import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.base.widget.HorizontalListView;
import com.t20000.lvji.event.SelectRemoveGroupChatMemberEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

public class RemoveGroupChatMemberHeader extends BaseListViewHeaderHolder {

	@BindView(R.id.horizontalListView) HorizontalListView horizontalListView;
	@BindView(R.id.input) EditText input;
	@BindView(R.id.searchText) TextView searchText;
	@BindView(R.id.searchIcon) ImageView searchIcon;
	private LinearLayout letterLayout;
	private ListViewHelper listViewHelper;
	private LinearLayout.LayoutParams params;
	private RemoveChatMemberHeaderAdapter adapter;
	/**
	 * Number of members currently shown in the strip. Each add event raises it and each remove
	 * event lowers it.
	 */
	private int size;
	private float padding;
	private float imageWidth;
	private float spaceValue;
	private float minWidth;
	private float height;

	public RemoveGroupChatMemberHeader(Context context) {
		super(context);
	}

	public RemoveGroupChatMemberHeader(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		super.onViewAttachedToWindow(v);
		// Stays registered until the activity is destroyed, so selection events made while the
		// header is scrolled off screen still reach it.
		EventBusUtil.register(this);
	}

	@Override
	protected void onActivityDestroy() {
		super.onActivityDestroy();
		EventBusUtil.unregister(this);
	}

	@Override
	public void onLayoutBefore() {
		super.onLayoutBefore();
	}

	@Override
	public void onLayoutAfter() {
		super.onLayoutAfter();
		input.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty query restores the search hint and letter index, and any text hides
				// them. The list adapter must be a BaseListAdapter, or the cast below throws on
				// the first keystroke.
				if (s.length() == 0) {
					searchText.setVisibility(View.VISIBLE);
					letterLayout.setVisibility(View.VISIBLE);
					searchIcon.setVisibility(View.GONE);
				} else {
					searchText.setVisibility(View.GONE);
					letterLayout.setVisibility(View.GONE);
					searchIcon.setVisibility(View.VISIBLE);
				}
				((BaseListAdapter) listViewHelper.getAdapter()).getFilter().filter(s);
			}
		});
		initHorizontalListView();
	}

	private void initHorizontalListView() {
		// The strip's own layout params are kept and edited in place by each selection event.
		params = (LinearLayout.LayoutParams) horizontalListView.getLayoutParams();
		adapter = new RemoveChatMemberHeaderAdapter();
		horizontalListView.setAdapter(adapter);
		padding = TDevice.dpToPixel(12.0F);
		imageWidth = TDevice.dpToPixel(40.0F);
		spaceValue = TDevice.dpToPixel(8.0F);
		minWidth = TDevice.dpToPixel(125.0F);
		height = TDevice.dpToPixel(48.0F);
		size = 0;
		horizontalListView.setScrollBarSize(0);
	}

	public void bind(LinearLayout letterLayout, ListViewHelper listViewHelper) {
		this.letterLayout = letterLayout;
		this.listViewHelper = listViewHelper;
		this.listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any drag or fling hides the keyboard, and an empty input falls back to the
				// collapsed, unfocusable state that onClick undoes.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					TDevice.hideSoftKeyboard(input);
					if (input.length() == 0) {
						searchText.setVisibility(View.VISIBLE);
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

	/**
	 * Expands the input to full width and gives it focus and the keyboard, the reverse of the
	 * collapse done on scroll.
	 */
	@OnClick(R.id.searchText) public void onClick(View v) {
		if (v.getId() == R.id.searchText) {
			searchText.setVisibility(View.GONE);
			input.setFocusable(true);
			input.setFocusableInTouchMode(true);
			input.setClickable(true);
			input.requestFocus();
			TDevice.showSoftKeyboard(input);
			input.setCursorVisible(true);
			input.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
			input.requestLayout();
		}
	}

	public void onEventMainThread(SelectRemoveGroupChatMemberEvent event) {
		if (event.isAdd()) {
			size ++;
		} else {
			size --;
		}
		// The strip's width is size items of imageWidth with spaceValue between them, plus
		// padding, capped so that at least minWidth stays for the search box. With dp equal to
		// pixels and a screen width of 360, three items give 3*48-8+12=148, leaving 212, so the
		// width is 148. Five items give 244, leaving only 116, so the width becomes 360-125=235.
		if (size != 0) {
			float stripWidth = size * (spaceValue + imageWidth) - spaceValue + padding;
			if ((TDevice.getScreenWidth() - stripWidth) >= minWidth) {
				params.width = (int) stripWidth;
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			} else {
				params.width = (int) (TDevice.getScreenWidth() - minWidth);
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			}
		} else {
			// With no picks the strip takes no width.
			params.width = 0;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		horizontalListView.setLayoutParams(params);
		if (event.isAdd()) {
			adapter.addItem(event.getBean());
		} else {
			adapter.removeItem(event.getBean());
		}
	}

	@Override
	public int onLayoutId() {
		return R.layout.view_remove_group_chat_member_header;
	}
}

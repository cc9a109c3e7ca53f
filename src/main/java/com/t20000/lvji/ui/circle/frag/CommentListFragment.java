/*
 * Comment tab, page 0 of PostDetailActivity's pager. It loads the post's comments from the API 14
 * per page, renders each as an emoji span, and lists them below a header whose image height
 * follows PostDetailHeightEvent. A placeholder load-view row stands in while the list is empty and
 * is removed once real rows exist. Scrolling hides the add-comment bar and, while this tab is
 * showing, broadcasts the header offset so the other tab can match it; offsets from the other tab
 * are applied here. The list refreshes on setup, on RefreshPostDetailEvent, and on login and
 * logout; a posted CircleComment is prepended.
 */
package com.t20000.lvji.ui.circle.frag;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.BaseLoadViewData;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.CircleCommentList;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.event.HideAddCommentBarEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.PostDetailHeightEvent;
import com.t20000.lvji.event.PostDetailLoadStateEvent;
import com.t20000.lvji.event.PostDetailScrollEvent;
import com.t20000.lvji.event.RefreshPostDetailEvent;
import com.t20000.lvji.ui.circle.PostDetailActivity;
import com.t20000.lvji.ui.circle.tpl.CommentLoadViewTpl;
import com.t20000.lvji.ui.circle.tpl.CommentTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class CommentListFragment extends BaseListFragment<Object> {

	/**
	 * View-type indices that are also positions in onListViewTypeClassesReady, so they must stay 0
	 * and 1 in that order; TPL_COMMENT also serves as this tab's pager index and scroll-event
	 * type.
	 */
	public static final int TPL_COMMENT = 0;
	public static final int TPL_LOADVIEW = 1;
	/**
	 * Adapter tag key: true while the header is the first visible row and at least 38dp of it is
	 * still on screen.
	 */
	public static final String IS_HEAD_SHOW = "isHeadShow";
	private Circle circle;
	/**
	 * Placeholder row kept in listViewData; the notify runnable switches its type to 1 when the
	 * list comes back empty.
	 */
	private BaseLoadViewData loadViewData;
	private View header;
	private ImageView headImage;
	private String circleId;

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBusUtil.register(this);
	}

	@Override public void onDestroy() {
		super.onDestroy();
		EventBusUtil.unregister(this);
	}

	@Override public void onAttach(Activity activity) {
		super.onAttach(activity);
		LogUtil.d("comment attach");
	}

	@Override public void onDetach() {
		super.onDetach();
		LogUtil.d("comment detach");
	}

	@Override public void onLayoutBefore() {
		// The intent carries either a full Circle or just a circleId; load() prefers the Circle
		// when present.
		circle = (Circle) _activity.getIntent().getSerializableExtra("circle");
		circleId = _activity.getIntent().getStringExtra("circleId");
	}

	@Override public void onListViewReady() {
		super.onListViewReady();
		header = View.inflate(_activity, R.layout.view_post_detail_header, null);
		headImage = (ImageView) header.findViewById(R.id.headImage);
		listView.addHeaderView(header);
		// Keeps the placeholder rule after notifications: an empty list gets the placeholder (type
		// 1), a list of more than one item loses it, and a single item is left as is.
		listViewAdapter.setNotifyRunnable(new Runnable() {
			@Override public void run() {
				if (listViewData.size() == 0) {
					loadViewData.setType(1);
					listViewData.add(loadViewData);
					listViewAdapter.notifyDataSetChanged();
				} else if (listViewData.size() > 1 && listViewData.contains(loadViewData)) {
					listViewData.remove(loadViewData);
					listViewAdapter.notifyDataSetChanged();
				}
			}
		});
		// Pull-to-refresh is off, so reloads happen only through explicit refresh() calls.
		pulltoRefreshListView.setPullRefreshEnabled(false);
		listViewHelper.addOnScrollListener(new AbsListView.OnScrollListener() {
			@Override public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					HideAddCommentBarEvent.send();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int top = header.getTop();
				// Example: with a 300px header and 38dp = 76px, min is -224, so the reported
				// offset never falls below -224 and 38dp of header remains.
				int min = (int) (-header.getHeight() + TDevice.dpToPixel(38));
				listViewAdapter.putTag(IS_HEAD_SHOW, true);
				// When the header is no longer the first visible row, or has scrolled above min,
				// the offset is pinned to min and the header is flagged hidden.
				if (firstVisibleItem > 0) {
					listViewAdapter.putTag(IS_HEAD_SHOW, false);
					top = min;
				} else if (top < min) {
					listViewAdapter.putTag(IS_HEAD_SHOW, false);
					top = min;
				}
				// Only the visible tab broadcasts; the PostDetailScrollEvent handler below ignores
				// events carrying its own type.
				if (((PostDetailActivity)_activity).pager.getCurrentItem() == TPL_COMMENT) {
					PostDetailScrollEvent.send(top, TPL_COMMENT);
				}
			}
		});
		// The placeholder is added before the first refresh so the list shows it while loading.
		loadViewData = new BaseLoadViewData(TPL_LOADVIEW, 0);
		listViewData.add(loadViewData);
		listViewAdapter.notifyDataSetChanged();
		listViewHelper.refresh();
	}

	@Override public IDataSource<Object> onListViewDataSourceReady() {
		return new BaseListDataSource<Object>(_activity) {
			@Override protected ArrayList<Object> load(int page) throws Exception {
				ArrayList<Object> dataList = new ArrayList<>();
				CircleCommentList circleCommentList;
				if (circle != null) {
					// Page number and page size (14) go to the API as strings.
					circleCommentList = ApiClient.getApi().getCircleCommentList(circle.getId(), page + "",
							"14");
				} else {
					// With neither a Circle nor an id, an empty list is returned without a
					// request.
					if (TextUtils.isEmpty(circleId)) {
						return dataList;
					}
					circleCommentList = ApiClient.getApi().getCircleCommentList(circleId, page + "",
							"14");
				}
				if (circleCommentList.isOK()) {
					for (int i = 0; i < circleCommentList.getContent().size(); i++) {
						CircleCommentList.CircleComment item = circleCommentList.getContent().get(i);
						// Replies get a fixed prefix plus the replied user's name before emoji
						// conversion at 18sp; top-level comments convert their content alone.
						item.setEmojiSpan(TextUtils.isEmpty(item.getRepliedUserId()) ?
								SpanStringUtils.getEmotionContent(_activity, TDevice.spToPixel(18), item.getContent()) :
								SpanStringUtils.getEmotionContent(_activity, TDevice.spToPixel(18),
										"回复 " + item.getRepliedUserName() + " " + item.getContent()));
						item.setViewType(TPL_COMMENT);
						dataList.add(item);
					}
					this.page = page;
					// Exactly 14 items means another page may exist: 14 gives hasMore true and 9
					// gives false, so a total that is an exact multiple of 14 costs one extra
					// empty request.
					hasMore = circleCommentList.getContent().size() == 14;
				} else {
					// On a non-OK status the error is handed to the app context, page stays
					// unchanged and the empty list is returned.
					ac.handleErrorCode(_activity, circleCommentList.status, circleCommentList.msg);
				}
				return dataList;
			}
		};
	}

	@Override public ArrayList<Class> onListViewTypeClassesReady() {
		ArrayList<Class> classArrayList = new ArrayList<>();
		// add(index, ...) into an empty list requires TPL_COMMENT to be 0 and TPL_LOADVIEW to be
		// 1, added in that order.
		classArrayList.add(TPL_COMMENT, CommentTpl.class);
		classArrayList.add(TPL_LOADVIEW, CommentLoadViewTpl.class);
		return classArrayList;
	}

	@Override public void onStartRefresh(IDataAdapter<ArrayList<Object>> adapter) {
		super.onStartRefresh(adapter);
		// The loading flag lives on a shared singleton alongside the like tab's flag, and is
		// cleared in onEndRefresh.
		PostDetailLoadStateEvent.getInstance().setCommentLoading(true);
	}

	@Override public void onEndRefresh(IDataAdapter<ArrayList<Object>> adapter, ArrayList<Object> data) {
		super.onEndRefresh(adapter, data);
		PostDetailLoadStateEvent.getInstance().setCommentLoading(false);
		// A non-null data list is reported as a successful comment load.
		PostDetailLoadStateEvent.sendCommentLoad(data != null);
	}

	public void onEventMainThread(RefreshPostDetailEvent event) {
		listViewHelper.refresh();
	}

	public void onEventMainThread(CircleCommentList.CircleComment circleComment) {
		// Inserted at the top, ahead of any loaded rows and the placeholder.
		listViewData.add(0, circleComment);
		listViewAdapter.notifyDataSetChanged();
	}

	public void onEventMainThread(PostDetailHeightEvent event) {
		// Skips the relayout when the height already matches.
		if (headImage.getLayoutParams().height == event.getHeight()) return;
		headImage.getLayoutParams().height = event.getHeight();
		headImage.requestLayout();
	}

	public void onEventMainThread(PostDetailScrollEvent event) {
		if (event.getType() != TPL_COMMENT) {
			// Offsets from the other tab scroll this list so its header sits at the same distance
			// from the top.
			listView.setSelectionFromTop(0, event.getDistance());
		}
	}

	/**
	 * Login and logout both reload, since comment rows may depend on the signed-in user.
	 */
	public void onEventMainThread(LoginEvent event){
		listViewHelper.refresh();
	}

	public void onEventMainThread(LogoutEvent event){
		listViewHelper.refresh();
	}
}

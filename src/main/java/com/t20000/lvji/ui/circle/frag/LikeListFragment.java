/*
 * Like tab, page 1 of PostDetailActivity's pager. It loads the post's likes from the API 14 per
 * page and lists them below the same kind of header as the comment tab, sharing that tab's
 * placeholder, scroll-sync and header-height handling. Besides full refreshes, it updates locally
 * on two events: AddCircleLikeEvent prepends a like built from the signed-in user's stored
 * profile, and CancelCircleLikeEvent removes that user's row when the event names this post.
 * Loading state is reported through the shared PostDetailLoadStateEvent singleton.
 */
package com.t20000.lvji.ui.circle.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.BaseLoadViewData;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.CircleLikeList;
import com.t20000.lvji.event.AddCircleLikeEvent;
import com.t20000.lvji.event.CancelCircleLikeEvent;
import com.t20000.lvji.event.HideAddCommentBarEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.PostDetailHeightEvent;
import com.t20000.lvji.event.PostDetailLoadStateEvent;
import com.t20000.lvji.event.PostDetailScrollEvent;
import com.t20000.lvji.event.RefreshPostDetailEvent;
import com.t20000.lvji.ui.circle.PostDetailActivity;
import com.t20000.lvji.ui.circle.tpl.LikeLoadViewTpl;
import com.t20000.lvji.ui.circle.tpl.LikeTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class LikeListFragment extends BaseListFragment<Object> {

	/**
	 * View-type indices that are also positions in onListViewTypeClassesReady, so they must stay 0
	 * and 1 in that order.
	 */
	public static final int TPL_LIKE = 0;
	public static final int TPL_LOADVIEW = 1;
	/**
	 * Adapter tag key: true while the header is the first visible row and at least 38dp of it is
	 * still on screen.
	 */
	public static final String IS_HEAD_SHOW = "isHeadShow";
	private Circle circle;
	/**
	 * Placeholder row kept in listViewData; its type is switched to 1 when the list comes back
	 * empty.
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

	@Override public void onLayoutBefore() {
		// The intent carries either a full Circle or just a circleId; both load() and the cancel
		// handler prefer the Circle.
		circle = (Circle) _activity.getIntent().getSerializableExtra("circle");
		circleId =  _activity.getIntent().getStringExtra("circleId");
	}

	@Override public void onListViewReady() {
		super.onListViewReady();
		header = View.inflate(_activity, R.layout.view_post_detail_header, null);
		headImage = (ImageView) header.findViewById(R.id.headImage);
		listView.addHeaderView(header);
		// Set before any scroll so the tag has a value for the first bind; onScroll updates it on
		// every scroll callback.
		listViewAdapter.putTag(IS_HEAD_SHOW, true);
		// Empty list gets the placeholder (type 1), more than one item drops it, and a single item
		// is left as is.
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
				// Example: with a 300px header and 38dp = 76px, min is -224, so the offset sent
				// never falls below -224.
				int min = (int) (-header.getHeight() + TDevice.dpToPixel(38));
				listViewAdapter.putTag(IS_HEAD_SHOW, true);
				// Past the header row, or above min, the offset is pinned to min and the header is
				// flagged hidden.
				if (firstVisibleItem > 0) {
					listViewAdapter.putTag(IS_HEAD_SHOW, false);
					top = min;
				} else if (top < min) {
					listViewAdapter.putTag(IS_HEAD_SHOW, false);
					top = min;
				}
				// Here 1 is this tab's pager index and scroll-event type; it only broadcasts while
				// showing and ignores events of its own type.
				if (((PostDetailActivity)_activity).pager.getCurrentItem() == 1) {
					PostDetailScrollEvent.send(top, 1);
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
				CircleLikeList circleLikeList;
				if (circle != null) {
					circleLikeList = ApiClient.getApi().getCircleLikeList(circle.getId(), page + "",
							"14");
				} else {
					// With neither a Circle nor an id, an empty list is returned without a
					// request.
					if (TextUtils.isEmpty(circleId)) {
						return dataList;
					}
					circleLikeList = ApiClient.getApi().getCircleLikeList(circleId, page + "",
							"14");
				}
				if (circleLikeList.isOK()) {
					for (int i = 0; i < circleLikeList.getContent().size(); i++) {
						CircleLikeList.CircleLike item = circleLikeList.getContent().get(i);
						item.setViewType(TPL_LIKE);
						dataList.add(item);
					}
					this.page = page;
					// Exactly 14 items means another page may exist: 14 gives hasMore true and 6
					// gives false.
					hasMore = circleLikeList.getContent().size() == 14;
				} else {
					// On a non-OK status the error is handed to the app context, page stays
					// unchanged and the empty list is returned.
					ac.handleErrorCode(_activity, circleLikeList.status, circleLikeList.msg);
				}
				return dataList;
			}
		};
	}

	@Override public ArrayList<Class> onListViewTypeClassesReady() {
		ArrayList<Class> classArrayList = new ArrayList<>();
		classArrayList.add(TPL_LIKE, LikeTpl.class);
		classArrayList.add(TPL_LOADVIEW, LikeLoadViewTpl.class);
		return classArrayList;
	}

	@Override public void onStartRefresh(IDataAdapter<ArrayList<Object>> adapter) {
		super.onStartRefresh(adapter);
		// Sets the like-loading flag on the shared state singleton; onEndRefresh clears it.
		PostDetailLoadStateEvent.getInstance().setLikeLoading(true);
	}

	@Override public void onEndRefresh(IDataAdapter<ArrayList<Object>> adapter, ArrayList<Object> data) {
		super.onEndRefresh(adapter, data);
		PostDetailLoadStateEvent.getInstance().setLikeLoading(false);
		// A non-null data list is reported as a successful like load.
		PostDetailLoadStateEvent.sendLikeLoad(data != null);
	}

	public void onEventMainThread(RefreshPostDetailEvent event) {
		listViewHelper.refresh();
	}

	public void onEventMainThread(PostDetailHeightEvent event) {
		// Skips the relayout when the height already matches.
		if (headImage.getLayoutParams().height == event.getHeight()) return;
		headImage.getLayoutParams().height = event.getHeight();
		headImage.requestLayout();
	}

	public void onEventMainThread(PostDetailScrollEvent event) {
		if (event.getType() != 1) {
			// Offsets from the comment tab scroll this list so both headers stay aligned.
			listView.setSelectionFromTop(0, event.getDistance());
		}
	}

	public void onEventMainThread(AddCircleLikeEvent addCircleLikeEvent) {
		// 添加点赞
		CircleLikeList.CircleLike circleLike = new CircleLikeList.CircleLike();
		// The new row is built locally from stored user properties, with empty-string defaults,
		// and the current time.
		circleLike.setCreateTime(Func.getNow());
		circleLike.setHeadPicThumbName(AppContext.getProperty("User.picName", ""));
		circleLike.setHeadPicThumbSuffix(AppContext.getProperty("User.picsuffix", ""));
		circleLike.setViewType(TPL_LIKE);
		circleLike.setNickname(AppContext.getProperty("User.nickname", ""));
		circleLike.setUserId(AuthHelper.getInstance().getUserId());
		// Prepended at the top so the user's own like shows first.
		listViewData.add(0, circleLike);
		listViewAdapter.notifyDataSetChanged();
	}

	public void onEventMainThread(CancelCircleLikeEvent cancelCircleLikeEvent) {
		// 取消点赞
		String currentCircleId = circle != null ? circle.getId() : circleId;
		for (int i = 0; i < listViewData.size(); i++) {
			Object o = listViewData.get(i);
			if (o instanceof CircleLikeList.CircleLike) {
				// A row qualifies only if the event's id equals this post's id and the row's
				// userId equals the signed-in user's.
				if (cancelCircleLikeEvent.getId().equals(currentCircleId)) {
					if (((CircleLikeList.CircleLike) o).getUserId()
						.equals(AuthHelper.getInstance().getUserId())) {
						listViewData.remove(i);
						listViewAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	public void onEventMainThread(LoginEvent event){
		// Login and logout both reload, since the rows shown depend on who is signed in.
		listViewHelper.refresh();
	}

	public void onEventMainThread(LogoutEvent event){
		listViewHelper.refresh();
	}
}

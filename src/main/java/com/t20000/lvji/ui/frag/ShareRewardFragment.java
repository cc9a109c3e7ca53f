/*
 * Shows a paged feed of circle posts, 14 per page. Each post is tagged with an image or video
 * layout type before it enters the list. When the logged-in request reports "token_error", the
 * page is fetched again from the no-login endpoint, and any other failure goes to AppContext's
 * error handler. After layout, the fragment sets the top bar title and adds a 34dp voice control
 * bar. Login, logout and post-success events trigger a refresh.
 */
package com.t20000.lvji.ui.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.CircleList;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.PostTravelSuccessEvent;
import com.t20000.lvji.holder.AddPostActionHolder;
import com.t20000.lvji.holder.VoiceControlBar;
import com.t20000.lvji.tpl.CircleImageTpl;
import com.t20000.lvji.tpl.CircleVideoTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class ShareRewardFragment extends BaseListFragment<Object> {

	/**
	 * These public view-type ids are stored on each Circle through setViewType and also serve as
	 * indexes in onListViewTypeClassesReady, so they must stay contiguous from 0.
	 */
	public static final int TPL_IMAGE = 0;
	public static final int TPL_VIDEO = 1;

    /**
     * Assigned by ShareRewardFragment_ViewBinding, and null after its unbind runs.
     */
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.voiceControlBarArea)
    FrameLayout voiceControlBarArea;

    @Override
	public int onLayoutId() {
		return R.layout.frag_share_reward;
    }

	@Override
	protected String getTitle() {
		return "驴友圈";
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBusUtil.register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusUtil.unregister(this);
	}

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("驴友圈");

        VoiceControlBar voiceControlBar = new VoiceControlBar(_activity);
        // The control bar fills the width and is 34dp tall, converted to pixels with
        // TDevice.dpToPixel.
        voiceControlBarArea.addView(voiceControlBar.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) TDevice.dpToPixel(34)));
    }

    @Override
	public void onListViewReady() {
		listView.setFooterDividersEnabled(true);

		// Sets 6dp dividers between the posts, drawn with the shared top-and-bottom line drawable.
		listView.setDivider(getResources().getDrawable(R.drawable.bg_common_top_bottom_line));
		listView.setDividerHeight((int) TDevice.dpToPixel(6));

		// AddPostActionHolder's scroll listener is added before super.onListViewReady runs.
		listViewHelper.addOnScrollListener(new AddPostActionHolder.OnScrollListener());
		super.onListViewReady();
	}

	@Override
	public IDataSource<Object> onListViewDataSourceReady() {
		return new BaseListDataSource<Object>(_activity) {
			@Override
			protected ArrayList<Object> load(int page) throws Exception {
				ArrayList<Object> list = new ArrayList<>();

				// The first argument is null. The user id, the page number as a string and a page
				// size of "14" follow.
				CircleList circles = (CircleList) ApiClient.getApi().getCircleList(null, AuthHelper.getInstance().getUserId(), page + "", "14");
				if (circles.isOK()) {
					for (int i = 0, size = circles.getContent().size(); i < size; i++) {
						Circle circle = circles.getContent().get(i);
						// A post uses the video layout only when it has a video object with a
						// non-empty video name; otherwise it uses the image layout.
						if (circle.getVideo() == null || TextUtils.isEmpty(circle.getVideo().getVideoName())) {
							circle.setViewType(TPL_IMAGE);
						} else {
							circle.setViewType(TPL_VIDEO);
						}
						list.add(circle);
					}

					this.page = page;
					// hasMore is true only for a full page of 14 items. A shorter page ends
					// paging.
					hasMore = circles.getContent().size() == 14;
				} else {
					if ("token_error".equals(circles.msg)) {
						// Not logged in: fall back to the public list
						CircleList publicCircles = (CircleList) ApiClient.getApi().getCircleListNoLogin(null, page + "", "14");
						if (publicCircles.isOK()) {
							for (int i = 0, size = publicCircles.getContent().size(); i < size; i++) {
								Circle circle = publicCircles.getContent().get(i);
								if (circle.getVideo() == null || TextUtils.isEmpty(circle.getVideo().getVideoName())) {
									circle.setViewType(TPL_IMAGE);
								} else {
									circle.setViewType(TPL_VIDEO);
								}

								list.add(circle);
							}

							this.page = page;
							hasMore = publicCircles.getContent().size() == 14;
						} else {
							// When a request fails, the error is reported, an empty list is
							// returned and this.page stays unchanged.
							AppContext.getInstance().handleErrorCode(AppContext.getInstance(), publicCircles.status, publicCircles.msg);
						}
					} else {
						AppContext.getInstance().handleErrorCode(AppContext.getInstance(), circles.status, circles.msg);
					}
				}

				return list;
			}
		};
	}

	@Override
	public ArrayList<Class> onListViewTypeClassesReady() {
		ArrayList<Class> classes = new ArrayList<>();
		classes.add(TPL_IMAGE, CircleImageTpl.class);
		classes.add(TPL_VIDEO, CircleVideoTpl.class);
		return classes;
	}

	/**
	 * The feed depends on the user id, so changes in login state or a new post reload it from the
	 * first page.
	 */
	public void onEventMainThread(LoginEvent event) {
		listViewHelper.refresh();
	}

	public void onEventMainThread(LogoutEvent event) {
		listViewHelper.refresh();
	}

	public void onEventMainThread(PostTravelSuccessEvent event) {
		listViewHelper.refresh();
	}
}

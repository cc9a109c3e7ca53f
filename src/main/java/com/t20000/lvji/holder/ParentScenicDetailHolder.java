/*
 * Shows a parent scenic spot's sub-scenic groups in a panel that slides down over a dimmed
 * backdrop. It is driven by ToggleParentScenicDetailEvent, which it receives on the main thread
 * while its root is attached. A show request for a new sub-scenic either reuses a detail cached by
 * id in map or asks ApiClient for one, and onApiSuccess caches the reply. Both paths go through
 * handleData, which flattens the detail into title and group rows, sizes the panel and binds the
 * header holder, and then show() animates it in. The back-up bar and divider heights, each
 * measured once after layout, feed that size estimate.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.ChildScenicDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.event.ToggleParentScenicDetailEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.ui.scenic.tpl.SubScenicSetItemTpl;
import com.t20000.lvji.ui.scenic.tpl.SubScenicTitleTpl;
import com.t20000.lvji.util.DetailGenerator;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class ParentScenicDetailHolder extends BaseHolder {

	@BindView(R.id.dim)
	View dim;

	@BindView(R.id.list)
	ListView list;

	@BindView(R.id.dividerLine)
	ImageView dividerLine;

	@BindView(R.id.backUp)
	RelativeLayout backUp;

	@BindView(R.id.content)
	LinearLayout content;

	/**
	 * View-type ids: each one is also the index its template class takes in the tpls list built in
	 * onLayoutAfter, and the type stored in every ObjectWrapper row.
	 */
	private static final int TPL_TITLE = 0;
	private static final int TPL_SUB_SCENIC_SET = 1;

	/**
	 * scenic is the sub-scenic most recently asked for; lastSubScenic is the one whose data was
	 * last bound, which lets a repeat show skip both rebinding and the network.
	 */
	private SubScenic scenic;
	private SubScenic lastSubScenic;

	private BaseListAdapter listAdapter;

	/**
	 * Pixel heights, zero until measured; handleData adds them as they are, so a zero only makes
	 * the panel estimate smaller.
	 */
	private int backUpHeight;
	private int dividerLineHeight;
	private int headerHeight;

	/**
	 * Estimated pixel height of one group row, fixed once in onLayoutAfter.
	 */
	private float scenicSetItemHeight;

	//按照景区id做区分，每个景区只请求一次
	private ArrayMap<String, ChildScenicDetail> map;

	/**
	 * Id sent with the latest childScenicDetail request; onApiSuccess reads it as both the cache
	 * key and the id passed to DetailGenerator.
	 */
	private String subScenicId;

	private ParentScenicHeaderHolder headerHolder;

	public ParentScenicDetailHolder(Context context) {
		super(context);
	}

	public ParentScenicDetailHolder(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		super.onViewAttachedToWindow(v);
		// Subscribed only while attached and unsubscribed on detach, so toggle events reach a
		// holder that is on screen.
		EventBusUtil.registerSticky(this);
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		super.onViewDetachedFromWindow(v);
		EventBusUtil.unregister(this);
		getRoot().animate().cancel();
	}

	@Override
	protected ViewGroup.LayoutParams onGetLayoutParams() {
		return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onLayoutAfter() {
		super.onLayoutAfter();
		headerHolder = new ParentScenicHeaderHolder(_activity);
		// Parks the panel one screen height above its resting place, so show() can slide it down
		// to translationY 0.
		content.setTranslationY(- TDevice.getScreenHeight());

		// Each template class is inserted at its TPL_ index, so TPL_TITLE must go in before
		// TPL_SUB_SCENIC_SET.
		ArrayList tpls = new ArrayList<>();
		tpls.add(TPL_TITLE, SubScenicTitleTpl.class);
		tpls.add(TPL_SUB_SCENIC_SET, SubScenicSetItemTpl.class);
		listAdapter = new BaseListAdapter<>(list, _activity, new ArrayList(), tpls, null);
		list.setAdapter(listAdapter);
		list.addHeaderView(headerHolder.getRoot());
		map = new ArrayMap<>();
		// Four tiles share a row: screen width minus three 6dp gaps and two 10dp margins, divided
		// by 4, plus 30dp. Where 1dp is 1px and the width is 1080, that is (1080-18-20)/4+30 =
		// 290.5.
		scenicSetItemHeight = (TDevice.getScreenWidth() - TDevice.dpToPixel(6) * 3 - TDevice.dpToPixel(10) * 2) / 4 + TDevice.dpToPixel(30);
		backUp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Height is taken only once the view has a nonzero layout height, and the listener
				// then removes itself so that later layouts do not overwrite it.
				if (backUp.getHeight() > 0) {
					backUpHeight = backUp.getHeight();
					backUp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});

		dividerLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (dividerLine.getHeight() > 0) {
					dividerLineHeight = dividerLine.getHeight();
					dividerLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});
	}

	/**
	 * 把布局文件放这
	 */
	@Override
	public int onLayoutId() {
		return R.layout.view_parent_scenic_detail;
	}

	@Override
	public void onApiStart(String method) {
		super.onApiStart(method);
		// The wait dialog opened here is closed in both onApiSuccess and onApiError.
		_activity.showWaitDialog();
	}

	@Override
	public void onApiSuccess(Result res, String method) {
		super.onApiSuccess(res, method);
		_activity.hideWaitDialog();
		if (res.isOK()) {
			// The cast relies on the only request made here being childScenicDetail.
			ChildScenicDetail detail = (ChildScenicDetail) res;
			DetailGenerator.generateChildScenicDetail(ScenicMapConfigEvent.getEvent().getDetail(), detail, subScenicId);
			handleData(detail);
			// Cached under the requested id, so a later show of the same id binds without a
			// network call.
			map.put(subScenicId, detail);
			lastSubScenic = scenic;
			show();
		} else {
			//数据异常
			ac.handleErrorCode(_activity, res.status, res.msg);
		}
	}

	@Override
	protected void onApiError(String method) {
		super.onApiError(method);
		_activity.hideWaitDialog();
	}

	/**
	 * 显示detail
	 */
	private void show() {
		// Posting to the list defers the animation until after the work already queued for it,
		// such as the layout the new height and rows from handleData call for.
		list.post(new Runnable() {
			@Override
			public void run() {
				// setListener replaces any listener left by hide(), so a pending hide's GONE is
				// not applied after the panel has been shown again.
				content.animate()
						.setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationStart(Animator animation) {
								content.setVisibility(View.VISIBLE);
							}
						})
						.setDuration(450)
						.setInterpolator(new ViscousFluidInterpolator())
						.translationY(0)
						.start();
				// The dim fade has no explicit start(); a ViewPropertyAnimator starts on its own
				// on the next frame.
				dim.animate()
						.setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationStart(Animator animation) {
								dim.setVisibility(View.VISIBLE);
							}
						})
						.setDuration(450)
						.alpha(1);
			}
		});
	}

	/**
	 * 隐藏
	 */
	private void hide() {
		// Mirrors show(): slides the panel back up one screen height and fades the dim, and makes
		// both GONE at the end so they stop taking touches.
		content.animate()
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						content.setVisibility(View.GONE);
					}
				})
				.setDuration(450)
				.setInterpolator(new ViscousFluidInterpolator())
				.translationY(- TDevice.getScreenHeight());
		dim.animate()
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						dim.setVisibility(View.GONE);
					}
				})
				.setDuration(450)
				.alpha(0);
	}

	@OnClick({R.id.backUp, R.id.dim})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backUp:
			case R.id.dim:
				// Both views close the panel through ToggleParentScenicDetailEvent rather than
				// calling this holder's hide() directly.
				ToggleParentScenicDetailEvent.getInstance().hide();
				break;
		}
	}


	/**
	 * Cases: a null sub-scenic is ignored; one equal to the last bound only shows; one cached by
	 * id is rebound and shown; any other starts a request whose reply is handled in onApiSuccess.
	 * A hide event always animates out.
	 */
	public void onEventMainThread(ToggleParentScenicDetailEvent event) {
		if (event.isShow()) {
			scenic = event.getSubScenic();
			if (scenic != null) {
				if (lastSubScenic != null && scenic.equals(lastSubScenic)) {
					//之前存在，就不用请求网络
					show();
				} else {
					//只有点击不同景点，才请求网络
					ChildScenicDetail detail = map.get(scenic.getId());
					if (detail == null) {
						subScenicId = scenic.getId();
						// This holder is passed as the callback, so the reply comes to onApiStart,
						// onApiSuccess or onApiError.
						ApiClient.getApi().childScenicDetail(this, subScenicId);
					} else {
						handleData(detail);
						show();
						lastSubScenic = scenic;
					}
				}
			}
		} else {
			hide();
		}
	}

	/**
	 * Builds one title row per content and one row per group, and estimates the panel height from
	 * them before binding the header.
	 */
	private void handleData(ChildScenicDetail detail) {
		// map keeps the unconverted object, so this conversion runs again each time a cached
		// detail is shown.
		detail = ChildScenicDetail.convertToGroupChildScenic(detail);
		//封装一层处理景区详情数据
		ScenicMapConfigEvent.getEvent().setChildScenicDetail(detail);

		//重置一下数据
		ArrayList<ObjectWrapper> originList = new ArrayList<>();
		if (originList.size() > 0) originList.clear();

		ArrayList<ChildScenicDetail.Content> contents = detail.getContent();
		// Measured from the header's laid-out root; while that is still 0 the check repeats on
		// each call.
		if (headerHeight == 0) headerHeight = headerHolder.getHeight();
		int originHeight = 0;
		for (int i = 0; i < contents.size(); i++) {
			ChildScenicDetail.Content c = contents.get(i);
			originList.add(new ObjectWrapper(TPL_TITLE, c));
			// 25dp plus 10dp per title, then one item height plus 10dp per group. += on this int
			// truncates each float step: with 1dp as 1px and item 290.5, two groups give 35, 325,
			// 335, 625, 635.
			originHeight += TDevice.dpToPixel(25);
			originHeight += TDevice.dpToPixel(10);
			for (int j = 0; j < c.getGroupChildScenic().size(); j++) {
				originList.add(new ObjectWrapper(TPL_SUB_SCENIC_SET, c.getGroupChildScenic().get(j)));
				originHeight += scenicSetItemHeight;
				originHeight += TDevice.dpToPixel(10);
			}
		}
		originHeight = originHeight + headerHeight + dividerLineHeight + backUpHeight;
		// The panel is capped at the screen height minus 73dp; anything taller scrolls inside the
		// list.
		if (originHeight > TDevice.getScreenHeight() - TDevice.dpToPixel(73)) {
			originHeight = (int) (TDevice.getScreenHeight() - TDevice.dpToPixel(73));
		}
		content.getLayoutParams().height = originHeight;
		listAdapter.getListViewData().clear();
		listAdapter.getListViewData().addAll(originList);

		// The header is bound to the requested sub-scenic, not to the fetched detail.
		headerHolder.bindData(scenic);
		listAdapter.notifyDataSetChanged();
	}

}

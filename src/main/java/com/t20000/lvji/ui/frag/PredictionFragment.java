/*
 * Shows a sticky-header list of predictions. Page 1 also fetches the current prediction and any
 * pending rewards, and every page appends up to 14 past predictions. load builds typed rows
 * through ObjectWrapper and TplBase, and keeps the current prediction in a field as a side effect.
 * After each refresh, onEndRefresh and the HidePredictionPlaceHolderEvent handler use that field
 * to add, reload or remove a header holder, and they post the sticky Show/Hide events that other
 * components react to. Login, logout and both expiry events trigger a full refresh.
 */
package com.t20000.lvji.ui.frag;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseStickyListFragment;
import com.t20000.lvji.bean.CurrentPredictionDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.PastPredictionList;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.event.BeginPredictionExpireEvent;
import com.t20000.lvji.event.CurrentPredictionExpireEvent;
import com.t20000.lvji.event.HidePredictionPlaceHolderEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.ShowPredictionContentEvent;
import com.t20000.lvji.holder.CurrentPredictionHolder;
import com.t20000.lvji.tpl.BeginRewardTpl;
import com.t20000.lvji.tpl.PastPredictionTpl;
import com.t20000.lvji.tpl.PredictionDividerTpl;
import com.t20000.lvji.tpl.PredictionLabelTpl;
import com.t20000.lvji.tpl.PredictionSmallDividerTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class PredictionFragment extends BaseStickyListFragment {

	/**
	 * These view-type ids also serve as list indexes in onListViewTypeClassesReady. They must stay
	 * contiguous from 0, because ArrayList.add(index, ...) throws when the index is greater than
	 * the list's size.
	 */
	private static final int TPL_PREDICTION_LABEL = 0;
	private static final int TPL_WAIT_REWARD = 1;
	private static final int TPL_PAST_PREDICTION = 2;
	private static final int TPL_DIVIDER = 3;
	private static final int TPL_SMALL_DIVIDER = 4;

	/**
	 * These are payloads of TPL_PREDICTION_LABEL rows and tell the begin-reward label apart from
	 * the past-prediction label.
	 */
	public static final String TYPE_BEGIN_REWARD_LABEL = "-1";
	public static final String TYPE_PAST_PREDICTION_LABEL = "-2";

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration enables the onEventMainThread handlers below. It is paired with the
		// unregister call in onDestroy.
		EventBusUtil.register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the two sticky events this fragment posts, so they do not outlive it.
		// onEndRefresh treats a pending HidePredictionPlaceHolderEvent as a sign that the header
		// was already shown.
		EventBusUtil.removeStickyEvent(ShowPredictionContentEvent.class);
		EventBusUtil.removeStickyEvent(HidePredictionPlaceHolderEvent.class);
		EventBusUtil.unregister(this);
	}

	@Override
	protected String getTitle() {
		return "旅游圈-预言帝";
	}

	@Override
	public int onLayoutId() {
		return R.layout.frag_prediction_list;
	}

	@Override
	public IDataSource onListViewDataSourceReady() {
		return new BaseListDataSource(_activity) {
			@Override
			protected ArrayList load(int page) throws Exception {
				ArrayList list = new ArrayList();

				// Only the first page asks for the current prediction and the pending rewards;
				// later pages append past predictions only.
				if (page == 1) {
					CurrentPredictionDetail currentPredictionDetail = (CurrentPredictionDetail) ApiClient.getApi().getCurrentPredictionDetail(AuthHelper.getInstance().getUserId());

					if (currentPredictionDetail.isOK()) {
						// The field is updated only when the request succeeds. A failed page-1
						// request leaves the previous prediction in place for onEndRefresh.
						currentPrediction = currentPredictionDetail.getContent().getCurrentPrediction();
						ArrayList<CurrentPredictionDetail.WaitReward> waitRewards = currentPredictionDetail.getContent().getWaitRewards();
						// For example, three pending rewards produce eight rows: a label, a small
						// divider, then reward/small, reward/small and reward/full divider.
						if (waitRewards != null && !waitRewards.isEmpty()) {
							list.add(new ObjectWrapper(TPL_PREDICTION_LABEL, TYPE_BEGIN_REWARD_LABEL));
							list.add(new TplBase(TPL_SMALL_DIVIDER));

							final int waitRewardsSize = waitRewards.size();
							for (int i = 0; i < waitRewardsSize; i++) {

								list.add(new ObjectWrapper(TPL_WAIT_REWARD, waitRewards.get(i)));
								// Only the last pending reward is followed by a full divider,
								// which sets the group apart from the past-prediction section
								// below it.
								if (i == waitRewards.size() - 1) {
									list.add(new TplBase(TPL_DIVIDER));
								} else {
									list.add(new TplBase(TPL_SMALL_DIVIDER));
								}
							}
						}
					}
				}

				// Page number and page size are sent as strings, and the page size is 14.
				PastPredictionList pastPredictionList = (PastPredictionList) ApiClient.getApi().getPastPredictionList(page + "", "14", AuthHelper.getInstance().getUserId());
				if (pastPredictionList.isOK()) {
					ArrayList<PastPredictionList.Content> content = pastPredictionList.getContent();

					if (content != null && !content.isEmpty()) {

						// The past-prediction label appears once, on page 1, and only if that page
						// has content.
						if (page == 1) {
							list.add(new ObjectWrapper(TPL_PREDICTION_LABEL, TYPE_PAST_PREDICTION_LABEL));
						}

						final int size = content.size();
						for (int i = 0; i < size; i++) {
							list.add(new ObjectWrapper(TPL_PAST_PREDICTION, content.get(i)));
							list.add(new TplBase(TPL_SMALL_DIVIDER));
						}
					}
				}

				this.page = page;
				// hasMore is true only when exactly 14 items came back. A page of 14 asks for
				// more, a page of 9 ends the list, and null content counts as no more. this.page
				// is updated even when the request failed.
				hasMore = pastPredictionList.getContent() != null && pastPredictionList.getContent().size() == 14;

				return list;
			}
		};
	}

	@Override
	public ArrayList<Class> onListViewTypeClassesReady() {
		ArrayList<Class> classes = new ArrayList<>();
		// Each class lands at the index equal to its type id. The order of these calls must follow
		// the ids, from 0 up.
		classes.add(TPL_PREDICTION_LABEL, PredictionLabelTpl.class);
		classes.add(TPL_WAIT_REWARD, BeginRewardTpl.class);
		classes.add(TPL_PAST_PREDICTION, PastPredictionTpl.class);
		classes.add(TPL_DIVIDER, PredictionDividerTpl.class);
		classes.add(TPL_SMALL_DIVIDER, PredictionSmallDividerTpl.class);
		return classes;
	}

	@Override
	public void onListViewReady() {
		// The selector is fully transparent and the divider height is zero, because the divider
		// rows supply the separators.
		listView.setSelector(new ColorDrawable(Color.parseColor("#00000000")));
		listView.setDividerHeight(0);
		listView.setFooterDividersEnabled(true);
		super.onListViewReady();
	}

	/**
	 * Written by load and read by onEndRefresh and the HidePredictionPlaceHolderEvent handler.
	 * headerHolder is non-null only while a header view is attached to the list.
	 */
	private CurrentPredictionDetail.CurrentPrediction currentPrediction;
	private CurrentPredictionHolder headerHolder;

	@Override
	public void onEndRefresh(IDataAdapter adapter, Object source) {
		// A header is shown only when the prediction has answers, an id and a countdown time.
		// Otherwise any existing header is removed and ShowPredictionContentEvent is posted.
		if (currentPrediction == null
				|| currentPrediction.getAnswers() == null
				|| TextUtils.isEmpty(currentPrediction.getId())
				|| TextUtils.isEmpty(currentPrediction.getCountDownTime())) {

			if (headerHolder != null) {
				listView.removeHeaderView(headerHolder.getRoot());
				headerHolder = null;
			}

			ShowPredictionContentEvent.send();
		} else if (headerHolder != null && HidePredictionPlaceHolderEvent.getEvent() != null) {
			headerHolder.load(currentPrediction);
		} else {
			// On the first valid prediction, the list jumps to position 1 and
			// HidePredictionPlaceHolderEvent is posted. The handler below reacts by creating the
			// header.
			listView.setSelection(1);
			HidePredictionPlaceHolderEvent.send();
		}
	}

	public void onEventMainThread(HidePredictionPlaceHolderEvent event) {
		// This repeats the validity check from onEndRefresh, because the event can arrive when the
		// prediction is unusable.
		if (currentPrediction == null
				|| currentPrediction.getAnswers() == null
				|| TextUtils.isEmpty(currentPrediction.getId())
				|| TextUtils.isEmpty(currentPrediction.getCountDownTime())) {

			ShowPredictionContentEvent.send();
		} else {
			// The header is created and added only once. Later events reuse it, and only the
			// delayed scroll below runs again.
			if (headerHolder == null) {
				headerHolder = new CurrentPredictionHolder(_activity);
				headerHolder.init(listView);
				listView.addHeaderView(headerHolder.getRoot());
				headerHolder.load(currentPrediction);
			}
			// moveToScreen runs 200 ms later instead of immediately, which gives the list time to
			// lay out after addHeaderView.
			listView.postDelayed(new Runnable() {
				@Override
				public void run() {
					headerHolder.moveToScreen();
				}
			}, 200);
		}
	}

	/**
	 * The lists depend on the user id, so a change in login state reloads everything from page 1.
	 */
	public void onEventMainThread(LoginEvent event) {
		listViewHelper.refresh();
	}

	public void onEventMainThread(LogoutEvent event) {
		listViewHelper.refresh();
	}

	public void onEventMainThread(CurrentPredictionExpireEvent event) {
		listViewHelper.refresh();
	}

	public void onEventMainThread(BeginPredictionExpireEvent event) {
		listViewHelper.refresh();
	}
}

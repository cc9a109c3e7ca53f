/*
 * Shows the routes of the current map in a ListView, rebuilding its rows whenever a
 * ScenicMapConfigEvent arrives on the main thread. Event delivery is enabled on attach to window
 * and disabled on detach; the adapter is built in onLayoutAfter, so events are only safe to handle
 * after layout has run.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.ScenicRoute;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.ui.scenic.tpl.ScenicMapRouteTpl;
import com.t20000.lvji.util.EventBusUtil;

import java.util.ArrayList;

public class ScenicMapRouteListHolder extends BaseHolder {
	@BindView(R.id.list)
	ListView list;
	private BaseListAdapter listAdapter;

	public ScenicMapRouteListHolder(Context context) {
		super(context);
	}

	public ScenicMapRouteListHolder(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		super.onViewAttachedToWindow(v);
		// Paired with the unregister in onViewDetachedFromWindow, so route updates are received
		// only while this view is attached.
		EventBusUtil.registerSticky(this);
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		super.onViewDetachedFromWindow(v);
		EventBusUtil.unregister(this);
	}

	@Override
	public void onLayoutAfter() {
		super.onLayoutAfter();
		// The adapter starts with an empty list and renders each row with ScenicMapRouteTpl; the
		// event handler later fills that same list.
		listAdapter = new BaseListAdapter<>(list, _activity, new ArrayList<ObjectWrapper>(), ScenicMapRouteTpl.class, null);
		list.setAdapter(listAdapter);
	}

	@Override
	public int onLayoutId() {
		return R.layout.view_scenic_map_route_list;
	}

	/**
	 * Rebuilds the rows: indoor events take the routes of the area at areaIndex (index 1 means the
	 * second area), scenic events take the top-level routes, and an event that is neither leaves
	 * the list empty.
	 */
	public void onEventMainThread(ScenicMapConfigEvent event) {
		if(event != null) {
			// The adapter's own list is cleared and refilled in place, and the checked position is
			// reset so the previous selection is not applied to the new routes.
			listAdapter.getListViewData().clear();
			listAdapter.setCheckedItemPosition(ListView.INVALID_POSITION);
			ArrayList<ObjectWrapper> datas = new ArrayList<>();
			//添加路线
			if(event.isIndoor()) {
				int areaIndex = event.getAreaIndex();
				ArrayList<IndoorDetail.IndoorScenicRoute> indoorScenicRoutes = event.getIndoorDetail().getContent().getAreas().get(areaIndex).getScenicRoutes();
				for(int i = 0; i < indoorScenicRoutes.size(); i++) {
					datas.add(new ObjectWrapper(indoorScenicRoutes.get(i)));
				}
			} else if(event.isScenic()) {
				ArrayList<ScenicRoute> scenicRoutes = event.getDetail().getContent().getScenicRoutes();
				for(int i = 0; i < scenicRoutes.size(); i++) {
					datas.add(new ObjectWrapper(scenicRoutes.get(i)));
				}
			}
			listAdapter.getListViewData().addAll(datas);
			listAdapter.notifyDataSetChanged();
		}
	}
}

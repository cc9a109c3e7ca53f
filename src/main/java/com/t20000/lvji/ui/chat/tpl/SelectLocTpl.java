/*
 * Shows one AMap PoiItem as a place row, with its title and snippet and a tick shown only on the
 * adapter's checked position. The wrapped object must be a PoiItem.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class SelectLocTpl extends BaseTpl<ObjectWrapper> {
	@BindView(R.id.locationName)
	TextView locationName;
	@BindView(R.id.locationDesc)
	TextView locationDesc;
	@BindView(R.id.tick)
	ImageView tick;

	@Override
	public void render() {
		// Any other wrapped type throws ClassCastException here.
		PoiItem poiItem = (PoiItem) bean.getObject();
		locationName.setText(poiItem.getTitle());
		locationDesc.setText(poiItem.getSnippet());

		//描点
		if (listViewAdapter.getCheckedItemPosition() == -1) {
			// A checked position of -1 means nothing is checked, so the tick stays hidden on every
			// row.
			tick.setVisibility(View.INVISIBLE);
		} else {
			// Example: with checked position 2, only row 2 shows the tick.
			if (listViewAdapter.getCheckedItemPosition() == position) {
				tick.setVisibility(View.VISIBLE);
			} else {
				tick.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public int onLayoutId() {
		return R.layout.item_select_loc;
	}
}

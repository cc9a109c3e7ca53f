/*
 * Shows a location-name row with a tick that is visible only when this row's position equals the
 * adapter's checked position. The bean must wrap a String name.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class SelectLocCenterTpl extends BaseTpl<ObjectWrapper> {
	@BindView(R.id.locationName)
	TextView currentLocation;
	@BindView(R.id.tick)
	ImageView tick;

	@Override
	public void render() {
		String locationName = (String) bean.getObject();
		currentLocation.setText(locationName);

		// A checked position of -1 means no row is checked, so every tick is hidden. Example: with
		// checked position 0, row 0 shows the tick and all other rows hide it.
		if (listViewAdapter.getCheckedItemPosition() == -1) {
			tick.setVisibility(View.INVISIBLE);
		} else {
			if (listViewAdapter.getCheckedItemPosition() == position) {
				tick.setVisibility(View.VISIBLE);
			} else {
				tick.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public int onLayoutId() {
		return R.layout.item_current_location;
	}
}

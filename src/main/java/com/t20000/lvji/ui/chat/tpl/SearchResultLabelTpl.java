/*
 * Static label row: it supplies only a layout id, and render leaves the inflated layout unchanged,
 * ignoring the bean.
 */
package com.t20000.lvji.ui.chat.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class SearchResultLabelTpl extends BaseTpl<ObjectWrapper> {
	@Override
	public int onLayoutId() {
		return R.layout.item_search_result_label;
	}

	@Override
	public void render() {

	}
}

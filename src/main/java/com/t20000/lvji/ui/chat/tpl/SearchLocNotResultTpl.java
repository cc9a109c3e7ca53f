/*
 * Shows a row saying that no place containing the search keyword was found; the keyword is the
 * wrapped object and must be a String.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class SearchLocNotResultTpl extends BaseTpl<ObjectWrapper> {
	@BindView(R.id.text)
	TextView text;

	@Override
	public void render() {
		// A non-String object throws ClassCastException here; a null keyword is shown as "null".
		String keyword = (String) bean.getObject();
		text.setText("未找到含“" + keyword + "”的地点");
	}

	@Override
	public int onLayoutId() {
		return R.layout.item_search_loc_not_result;
	}

}

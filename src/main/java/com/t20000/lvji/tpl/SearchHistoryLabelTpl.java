/*
 * Heading row for search history. render does nothing, so the row shows only what its layout
 * defines.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class SearchHistoryLabelTpl extends BaseTpl {

    @Override
    public void render() {
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_search_history_label;
    }

}

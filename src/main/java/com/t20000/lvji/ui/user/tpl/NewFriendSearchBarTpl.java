/*
 * Shows a static search bar as a list row; nothing is rendered from data, and a tap shows a
 * "search" toast after the base class's item-click handling.
 */
package com.t20000.lvji.ui.user.tpl;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class NewFriendSearchBarTpl extends BaseTpl<Object> {
    @Override
    public int onLayoutId() {
        return R.layout.view_c_searchbar;
    }

    @Override
    public void render() {

    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        AppContext.showToast("search");
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

    }
}

/*
 * Supplies a placeholder row whose top padding reserves the height carried in the bean; a height
 * of zero or less leaves the padding unchanged.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class HomePlaceHolderTpl extends BaseTpl<ObjectWrapper> {

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

    }

    @Override
    public void render() {
        // The object must be an Integer; a null throws NullPointerException on unboxing and any
        // other type throws ClassCastException.
        int  mHeaderHeight = (int) (bean.getObject());
        if(mHeaderHeight >0){
            getRoot().setPadding(0,mHeaderHeight,0,0);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_home_place_holder;
    }
}

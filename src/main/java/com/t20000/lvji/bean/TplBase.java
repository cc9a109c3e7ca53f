package com.t20000.lvji.bean;

/**
 * A list row's data; the view type picks the row template in BaseListAdapter.
 */
public class TplBase extends Base {
    private int viewType;

    public TplBase() {
    }

    public TplBase(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

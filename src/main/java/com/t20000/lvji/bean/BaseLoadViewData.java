package com.t20000.lvji.bean;

// Loading / empty row of a post detail list; type picks the state shown.
public class BaseLoadViewData extends TplBase {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BaseLoadViewData(int viewType, int type) {
        super(viewType);
        this.type = type;
    }
}

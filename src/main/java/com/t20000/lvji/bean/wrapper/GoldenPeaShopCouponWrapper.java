package com.t20000.lvji.bean.wrapper;

import com.t20000.lvji.bean.TplBase;

// Golden pea shop row holding a coupon exchange.
public class GoldenPeaShopCouponWrapper extends TplBase {
    private Object object;
    private String haveBeans;
    private String picName;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getHaveBeans() {
        return haveBeans;
    }

    public void setHaveBeans(String haveBeans) {
        this.haveBeans = haveBeans;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }
}

package com.t20000.lvji.bean.wrapper;

import com.t20000.lvji.bean.TplBase;

// Golden pea shop row holding a VIP exchange or purchase.
public class GoldenPeaShopWrapper extends TplBase {
    private String title;
    private String intro;
    private String hasPeaCount;
    private Object object;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getHasPeaCount() {
        return hasPeaCount;
    }

    public void setHasPeaCount(String hasPeaCount) {
        this.hasPeaCount = hasPeaCount;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}

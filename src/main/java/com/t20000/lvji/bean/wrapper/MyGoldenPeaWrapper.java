package com.t20000.lvji.bean.wrapper;

import com.t20000.lvji.bean.MyGoldenPeaList;
import com.t20000.lvji.bean.TplBase;

// Row of my golden pea list.
public class MyGoldenPeaWrapper extends TplBase {
    private String desc;
    private String date;
    private String peaCount;

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }

    public String getPeaCount() {
        return peaCount;
    }

    public MyGoldenPeaWrapper(MyGoldenPeaList.MyGoldenPea pea) {
        desc = pea.getDesc();
        date = pea.getDate();
        peaCount = pea.getPeaCount();
    }
}

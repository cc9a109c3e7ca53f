/*
 * Passes a map from string keys to untyped lists to subscribers through one shared, lazily created
 * instance.
 */
package com.t20000.lvji.event;

import android.support.v4.util.ArrayMap;

import com.t20000.lvji.util.EventBusUtil;

import java.util.ArrayList;

/**
 * Describe:区域地图上面要显示的服务数据
 */

public class AreaMapServiceDataEvent {
    private ArrayMap<String,ArrayList> data;

    public static AreaMapServiceDataEvent getInstance(){
        return Singleton.instance;
    }

    public ArrayMap<String, ArrayList> getData() {
        return data;
    }

    public void setData(ArrayMap<String, ArrayList> data) {
        this.data = data;
    }

    /**
     * Writes into the shared instance rather than this, then posts it; since every send reuses
     * that object, a subscriber keeping a reference sees the data replaced by the next send.
     */
    public void send(ArrayMap<String, ArrayList> data){
        AreaMapServiceDataEvent event = getInstance();
        event.setData(data);
        EventBusUtil.post(event);
    }

    /**
     * Holder class: the instance is created on first access through getInstance, and class
     * initialization makes that creation happen once.
     */
    private static class Singleton{
        private static final AreaMapServiceDataEvent instance = new AreaMapServiceDataEvent();
    }
}

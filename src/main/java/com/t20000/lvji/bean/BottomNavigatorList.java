package com.t20000.lvji.bean;

import java.util.ArrayList;

// Bottom navigation of a scenic map: its items and the selected index.
public class BottomNavigatorList extends Base {
    private int curItem;
    private ArrayList<NavigatorItem> navigatorItems;

    public int getCurItem() {
        return curItem;
    }

    public void setCurItem(int curItem) {
        this.curItem = curItem;
    }

    public ArrayList<NavigatorItem> getNavigatorItems() {
        return navigatorItems;
    }

    public void setNavigatorItems(ArrayList<NavigatorItem> navigatorItems) {
        this.navigatorItems = navigatorItems;
    }

    private BottomNavigatorList(Builder builder) {
        setCurItem(builder.curItem);
        setNavigatorItems(builder.navigatorItems);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int curItem;
        private ArrayList<NavigatorItem> navigatorItems;

        private Builder() {
        }

        public Builder withCurItem(int val) {
            curItem = val;
            return this;
        }

        public Builder withNavigatorItems(ArrayList<NavigatorItem> val) {
            navigatorItems = val;
            return this;
        }

        public BottomNavigatorList build() {
            return new BottomNavigatorList(this);
        }
    }
}

/*
 * Groups several typed items that are shown together in one loop entry for a charged area. Each
 * Item holds a type constant along with all three payload fields: an activity message, an
 * opening-time text and an address text. The type constant marks which of those fields applies.
 */
package com.t20000.lvji.bean;

/**
 * @Description:收费地区loop item;
 *
 */
public class CityLoopItem {

    /**
     * Item type values 0, 1 and 2, written in hex.
     */
    public static final int TYPE_MSG = 0x000;
    public static final int TYPE_OPEN_TIME = 0x001;
    public static final int TYPE_ADDRESS = 0x002;
    private Item[]items;

    /**
     * Varargs constructor that stores the array as given. Called with no arguments, it leaves
     * items as an empty array, not null.
     */
    public CityLoopItem(Item... items) {
        this.items = items;
    }

    public Item[] getItems() {
        return items;
    }

    public void setItems(Item[] items) {
        this.items = items;
    }

    public static class Item{
        private  int type;
        private AreaMapDetail.ActivityMsg msg;
        private String openTimeText;
        private String addressText;

        /**
         * No check ties type to the payload fields, so the fields that don't apply can be passed
         * as null.
         */
        public Item(int type, AreaMapDetail.ActivityMsg msg, String openTimeText, String addressText) {
            this.type = type;
            this.msg = msg;
            this.openTimeText = openTimeText;
            this.addressText = addressText;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public AreaMapDetail.ActivityMsg getMsg() {
            return msg;
        }

        public void setMsg(AreaMapDetail.ActivityMsg msg) {
            this.msg = msg;
        }

        public String getOpenTimeText() {
            return openTimeText;
        }

        public void setOpenTimeText(String openTimeText) {
            this.openTimeText = openTimeText;
        }

        public String getAddressText() {
            return addressText;
        }

        public void setAddressText(String addressText) {
            this.addressText = addressText;
        }
    }

}

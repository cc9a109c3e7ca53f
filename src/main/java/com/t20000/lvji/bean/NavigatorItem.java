/*
 * Holds one navigator entry: an int type, a display name, normal and selected icons given both as
 * strings and as int resource ids, a selected flag and a data payload of any type. Instances come
 * from newBuilder(), whose with* calls fill a Builder that build() hands to the private
 * constructor, which copies each value through the setters. The setters return this, so fields can
 * also be changed in a chain after building.
 */
package com.t20000.lvji.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Serializable, so serializing an item also serializes data; a payload whose class is not
 * Serializable makes Java serialization throw NotSerializableException.
 */
public class NavigatorItem<T> implements Serializable{
    private int type;
    private String name;
    private String normalIcon;
    private String selectedIcon;
    private int normalIconResId;
    private int selectedIconResId;
    private boolean isSelected;
    private T data;

    /**
     * The cast to T is unchecked because Builder's K is unrelated to T; no type test happens here,
     * so the payload's real type is only checked where a caller uses getData() as a T.
     */
    private NavigatorItem(Builder builder) {
        setType(builder.type);
        setName(builder.name);
        setNormalIcon(builder.normalIcon);
        setSelectedIcon(builder.selectedIcon);
        setNormalIconResId(builder.normalIconResId);
        setSelectedIconResId(builder.selectedIconResId);
        setSelected(builder.isSelected);
        setData((T) builder.data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public NavigatorItem setName(String name) {
        this.name = name;
        return this;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public NavigatorItem setNormalIcon(String normalIcon) {
        this.normalIcon = normalIcon;
        return this;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public NavigatorItem setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
        return this;
    }

    public int getNormalIconResId() {
        return normalIconResId;
    }

    public NavigatorItem setNormalIconResId(int normalIconResId) {
        this.normalIconResId = normalIconResId;
        return this;
    }

    public int getSelectedIconResId() {
        return selectedIconResId;
    }

    public NavigatorItem setSelectedIconResId(int selectedIconResId) {
        this.selectedIconResId = selectedIconResId;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public NavigatorItem setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public int getType() {
        return type;
    }

    public NavigatorItem setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "NavigatorItem{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", normalIcon='" + normalIcon + '\'' +
                ", selectedIcon='" + selectedIcon + '\'' +
                ", normalIconResId=" + normalIconResId +
                ", selectedIconResId=" + selectedIconResId +
                ", isSelected=" + isSelected +
                ", data=" + data +
                '}';
    }

    public T getData() {
        return data;
    }

    public NavigatorItem setData(T data) {
        this.data = data;
        return this;
    }

    /**
     * Source-only annotation holding the type codes 1, 2 and 3; it is dropped at compile time, and
     * setType and withType accept any int, so nothing limits type to these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int TYPE_SUBSCENIC = 1;
        int TYPE_ROUTE = 2;
        int TYPE_NEARSERVICE = 3;
    }

    /**
     * Every with* call overwrites one field and returns this, so calls can come in any order and
     * the last call for a field wins. Unset fields keep Java defaults: null strings and data, zero
     * resource ids and type, false selection.
     */
    public static final class Builder<K> {
        private int type;
        private String name;
        private String normalIcon;
        private String selectedIcon;
        private int normalIconResId;
        private int selectedIconResId;
        private boolean isSelected;
        private K data;

        private Builder() {
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withNormalIcon(String normalIcon) {
            this.normalIcon = normalIcon;
            return this;
        }

        public Builder withSelectedIcon(String selectedIcon) {
            this.selectedIcon = selectedIcon;
            return this;
        }

        public Builder withNormalIconResId(int normalIconResId) {
            this.normalIconResId = normalIconResId;
            return this;
        }

        public Builder withSelectedIconResId(int selectedIconResId) {
            this.selectedIconResId = selectedIconResId;
            return this;
        }

        public Builder withIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
            return this;
        }

        public Builder withData(K data) {
            this.data = data;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values, so one builder can produce
         * several items; the result is a raw NavigatorItem, so assigning it to a typed variable is
         * unchecked.
         */
        public NavigatorItem build() {
            return new NavigatorItem(this);
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }
    }
}

/*
 * Groups a list of nearby services with the NearServiceType they belong to, created through
 * newBuilder(), withList(), withType() and build().
 */
package com.t20000.lvji.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @desc 旅记内 附近服务部分大类目
 */
public class NearServiceCategory implements Serializable {
    private ArrayList<NearService> list;//附近服务列表
    private NearServiceType type;//附近服务列表所属类型

    /**
     * Stores the same list object that was passed to withList(), so later changes made to that
     * list show up here.
     */
    private NearServiceCategory(Builder builder) {
        setList(builder.list);
        setType(builder.type);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ArrayList<NearService> getList() {
        return list;
    }

    public NearServiceCategory setList(ArrayList<NearService> list) {
        this.list = list;
        return this;
    }

    public NearServiceType getType() {
        return type;
    }

    public NearServiceCategory setType(NearServiceType type) {
        this.type = type;
        return this;
    }

    /**
     * Unset values stay null; build() can be called more than once, and each category made that
     * way shares the builder's list.
     */
    public static final class Builder {
        private ArrayList<NearService> list;
        private NearServiceType type;

        private Builder() {
        }

        public Builder withList(ArrayList<NearService> val) {
            list = val;
            return this;
        }

        public Builder withType(NearServiceType val) {
            type = val;
            return this;
        }

        public NearServiceCategory build() {
            return new NearServiceCategory(this);
        }
    }
}

/*
 * Bundles the outdoor and indoor route lists for a scenic map into one Serializable object built
 * through a Builder. newBuilder returns an empty Builder, and the with methods record list
 * references. build passes them to the private constructor, which stores them through the chaining
 * setters.
 */
package com.t20000.lvji.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ScenicMapRouteListData implements Serializable{
    /**
     * Java serialization writes both ArrayLists with their elements, so it succeeds only if the
     * route element types are Serializable.
     */
    private ArrayList<ScenicRoute> routes;
    private ArrayList<IndoorDetail.IndoorScenicRoute> indoorRoutes;

    /**
     * Lists are stored by reference, not copied, so later changes to a list passed to the builder
     * show through this object. A list that was never given stays null.
     */
    private ScenicMapRouteListData(Builder builder) {
        setRoutes(builder.routes);
        setIndoorRoutes(builder.indoorRoutes);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ArrayList<ScenicRoute> getRoutes() {
        return routes;
    }

    public ScenicMapRouteListData setRoutes(ArrayList<ScenicRoute> routes) {
        this.routes = routes;
        return this;
    }

    public ArrayList<IndoorDetail.IndoorScenicRoute> getIndoorRoutes() {
        return indoorRoutes;
    }

    public ScenicMapRouteListData setIndoorRoutes(ArrayList<IndoorDetail.IndoorScenicRoute> indoorRoutes) {
        this.indoorRoutes = indoorRoutes;
        return this;
    }

    public static final class Builder {
        private ArrayList<ScenicRoute> routes;
        private ArrayList<IndoorDetail.IndoorScenicRoute> indoorRoutes;

        private Builder() {
        }

        public Builder withRoutes(ArrayList<ScenicRoute> val) {
            routes = val;
            return this;
        }

        public Builder withIndoorRoutes(ArrayList<IndoorDetail.IndoorScenicRoute> val) {
            indoorRoutes = val;
            return this;
        }

        public ScenicMapRouteListData build() {
            return new ScenicMapRouteListData(this);
        }
    }
}

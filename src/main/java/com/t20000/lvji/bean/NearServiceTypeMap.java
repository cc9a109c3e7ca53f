/*
 * Builds an id-to-NearServiceType lookup from a parsed list and keeps it per thread: prepare()
 * fills the map and stores it in a ThreadLocal, and obtain() returns what the calling thread
 * stored, or null if that thread has not prepared one.
 */
package com.t20000.lvji.bean;

import android.support.v4.util.ArrayMap;

import java.util.List;

/**
 * @desc 附近服务类型按id索引的映射，按线程保存
 */
public class NearServiceTypeMap {
    private ArrayMap<String, NearServiceType> map;
    private static ThreadLocal<NearServiceTypeMap> sThreadLocal = new ThreadLocal<>();

    private NearServiceTypeMap(Builder builder) {
        map = builder.map;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * A null result or null content leaves the thread's previous map untouched; otherwise ids are
     * put in list order, so a repeated id keeps its last entry.
     */
    public static void prepare(NearServiceTypeList result) {
        if (result != null && result.getContent() != null) {
            List<NearServiceType> content = result.getContent();
            NearServiceTypeMap typeMap = NearServiceTypeMap.newBuilder().withMap(new ArrayMap<String, NearServiceType>()).build();
            for (NearServiceType nearServiceType : content) {
                typeMap.put(nearServiceType.getId(), nearServiceType);
            }
            sThreadLocal.set(typeMap);
        }
    }

    public static NearServiceTypeMap obtain() {
        return sThreadLocal.get();
    }

    /**
     * If the builder never set a map, put does nothing and get returns null.
     */
    public void put(String id, NearServiceType nearServiceType) {
        if (null != map) map.put(id, nearServiceType);
    }

    public NearServiceType get(String id) {
        if (null != map) return map.get(id);
        return null;
    }

    public static final class Builder {
        private ArrayMap<String, NearServiceType> map;

        private Builder() {
        }

        public Builder withMap(ArrayMap<String, NearServiceType> val) {
            map = val;
            return this;
        }

        public NearServiceTypeMap build() {
            return new NearServiceTypeMap(this);
        }
    }
}

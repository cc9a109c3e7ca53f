/*
 * Describes whether a region button is tied to a single area, a single map, or both. Instances
 * come only from Builder.create, which copies the builder's two ids into a new event, so later
 * builder changes do not affect an event already created. Nothing in this class posts the event.
 */
package com.t20000.lvji.event;

import android.text.TextUtils;

public class RegionButtonConfigEvent {
    private String singleAreaId;
    private String singleMapId;

    private RegionButtonConfigEvent() {
    }

    public String getSingleAreaId() {
        return singleAreaId;
    }

    public String getSingleMapId() {
        return singleMapId;
    }

    /**
     * True for any non-empty id; null and the empty string both count as not set.
     */
    public boolean isSingleArea() {
        return !TextUtils.isEmpty(singleAreaId);
    }

    public boolean isSingleMap() {
        return !TextUtils.isEmpty(singleMapId);
    }

    public static class Builder {
        private String singleAreaId;
        private String singleMapId;

        private Builder() {
        }

        /**
         * Returns a fresh builder on every call, unlike the shared singletons used by the other
         * events, so separate configurations never share ids.
         */
        public static Builder getBuilder() {
            return new Builder();
        }

        public String getSingleAreaId() {
            return singleAreaId;
        }

        public Builder setSingleAreaId(String singleAreaId) {
            this.singleAreaId = singleAreaId;
            return this;
        }

        public String getSingleMapId() {
            return singleMapId;
        }

        public Builder setSingleMapId(String singleMapId) {
            this.singleMapId = singleMapId;
            return this;
        }

        /**
         * Both ids may be left unset; the event then reports neither a single area nor a single
         * map.
         */
        public RegionButtonConfigEvent create() {
            RegionButtonConfigEvent event = new RegionButtonConfigEvent();
            event.singleAreaId = singleAreaId;
            event.singleMapId = singleMapId;
            return event;
        }
    }
}

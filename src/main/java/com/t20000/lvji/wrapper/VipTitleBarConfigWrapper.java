/*
 * Describes a VIP screen's title bar: its title text, whether a back control is shown and whether
 * a switch is enabled. Instances come only from the nested Builder. getDefaultConfig hands back a
 * pre-filled Builder so callers can change single fields before calling build.
 */
package com.t20000.lvji.wrapper;

import java.io.Serializable;

public class VipTitleBarConfigWrapper implements Serializable {
    private String title;
    private boolean hasBack;
    private boolean switchEnable;

    /**
     * Private, so the Builder is the only source of instances.
     */
    private VipTitleBarConfigWrapper() {

    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasBack() {
        return hasBack;
    }

    public boolean isSwitchEnable() {
        return switchEnable;
    }

    /**
     * Returns a Builder rather than a finished config, preset with back shown, the fixed VIP title
     * and the switch disabled. Callers must still call build, and may override any field first.
     */
    public static Builder getDefaultConfig() {
        Builder builder = VipTitleBarConfigWrapper.getBuilder();
        builder.setHasBack(true);
        builder.setTitle("VIP会员计划");
        builder.setSwitchEnable(false);
        return builder;
    }

    public static class Builder {
        private String title;
        private boolean hasBack;
        private boolean switchEnable;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHasBack(boolean hasBack) {
            this.hasBack = hasBack;
            return this;
        }

        public Builder setSwitchEnable(boolean switchEnable) {
            this.switchEnable = switchEnable;
            return this;
        }

        /**
         * Sets the fields directly on a new instance. Booleans that were never set stay false and
         * a title that was never set stays null.
         */
        public VipTitleBarConfigWrapper build() {
            VipTitleBarConfigWrapper wrapper = new VipTitleBarConfigWrapper();
            wrapper.title = title;
            wrapper.hasBack = hasBack;
            wrapper.switchEnable = switchEnable;
            return wrapper;
        }
    }
}

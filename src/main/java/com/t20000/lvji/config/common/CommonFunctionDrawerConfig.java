/*
 * Persists whether the common-functions drawer is expanded or collapsed, as an AppContext property
 * holding one of two string codes. A missing or unrecognized value counts as collapsed, so the
 * first toggle expands the drawer.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;

/**
 * 说明：常用功能设置
 */
public class CommonFunctionDrawerConfig extends BaseConfig {

    private static class Property{

        private static final String COMMON_FUNCTION_DRAWER_STATE = "commonFunctionDrawerState";

    }

    private enum State{

        EXPAND("1") , COLLAPSE("2");

        private String state;

        State(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    private CommonFunctionDrawerConfig() {
    }

    public static CommonFunctionDrawerConfig create() {
        return ConfigFactory.create(CommonFunctionDrawerConfig.class);
    }

    private static State getDrawerState() {
        String state = AppContext.getProperty(Property.COMMON_FUNCTION_DRAWER_STATE , State.COLLAPSE.getState());
        // Any value other than the expand code, including one this class never wrote, maps to
        // COLLAPSE.
        return State.EXPAND.getState().equals(state) ? State.EXPAND : State.COLLAPSE;
    }

    public boolean isExpand() {
        // Compares codes, so this is true only when the stored property equals the expand code.
        return State.EXPAND.getState().equals(getDrawerState().getState());
    }

    public void toggleDrawerState() {
        // Reads the raw property directly rather than through getDrawerState, with the same
        // collapsed default, then writes the opposite code.
        String state = AppContext.getProperty(Property.COMMON_FUNCTION_DRAWER_STATE , State.COLLAPSE.getState());
        if(State.EXPAND.getState().equals(state)){
            AppContext.setProperty(Property.COMMON_FUNCTION_DRAWER_STATE , State.COLLAPSE.getState());
        }else{
            AppContext.setProperty(Property.COMMON_FUNCTION_DRAWER_STATE , State.EXPAND.getState());
        }
    }

}

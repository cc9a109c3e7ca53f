/*
 * Stores whether contacts may be read as one AppContext property, without using mLruCache.
 */
package com.t20000.lvji.config.user;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.config.base.BaseConfig;

public class LocalContactConfig extends BaseConfig{

    private LocalContactConfig(){}

    public boolean isAgreedReadContact() {
        // Reads true until setDontAskMeAgainReadContact writes false; this class has no call that
        // restores true.
        return AppContext.getProperty(Property.IS_AGREED_READ_CONTACTS, true);
    }

    public void setDontAskMeAgainReadContact() {
        AppContext.setProperty(Property.IS_AGREED_READ_CONTACTS, false);
    }

    public static class Property {
        public static final String IS_AGREED_READ_CONTACTS = "isAgreedReadContacts";
    }
}

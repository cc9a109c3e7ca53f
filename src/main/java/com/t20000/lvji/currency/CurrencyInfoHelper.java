/*
 * Holds the currency list as a process-wide singleton, kept in memory in mInfoList and persisted
 * as fastjson JSON under "currency_list". It also stores the user's three chosen currency codes as
 * one string joined with ":::", defaulting to CNY, USD and EUR. Lookups by code scan the list in
 * order. The setting methods read and write that joined string directly through AppContext.
 */
package com.t20000.lvji.currency;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.currency.bean.CurrencyInfoList;
import com.t20000.lvji.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CurrencyInfoHelper {

    private CurrencyInfoList mInfoList;

    public static final String CURRENCY_LIST = "currency_list";
    public static final String MY_SETTING_CURRENCY = "my_setting_currency";
    private static final String SEPARATOR = ":::";

    private CurrencyInfoHelper() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and the
     * JVM's class initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final CurrencyInfoHelper instance = new CurrencyInfoHelper();
    }


    public static CurrencyInfoHelper getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Modifies the passed list by setting its update time to today before serialising, so the date
     * is stored in the JSON too.
     */
    public void saveLocalCurrencyList(CurrencyInfoList infoList) {
        mInfoList = infoList;
        mInfoList.setLastUpdateTime(TimeUtil.getInstance().getToday());
        AppContext.setProperty(CURRENCY_LIST, JSON.toJSONString(mInfoList));
    }

    /**
     * Memory is checked first; if nothing is stored this returns null and leaves mInfoList null,
     * so the next call tries the stored JSON again.
     */
    public CurrencyInfoList findLocalCurrencyList() {
        if (mInfoList == null) {
            String strInfoList = AppContext.getProperty(CURRENCY_LIST, "");
            if (!TextUtils.isEmpty(strInfoList)) {
                mInfoList = JSON.parseObject(strInfoList, CurrencyInfoList.class);
            }
        }
        return mInfoList;
    }

    /**
     * Linear scan that returns the first entry with an equal code, or null if none matches; it
     * expects a list to have been saved or stored already.
     */
    public CurrencyInfoList.CurrencyInfo findCurrencyInfoByCode(String code) {
        CurrencyInfoList infoList = findLocalCurrencyList();
        CurrencyInfoList.CurrencyInfo currencyInfo = null;
        for (CurrencyInfoList.CurrencyInfo info : infoList.getContent()) {
            if (info.getCode().equals(code)) {
                currencyInfo = info;
                break;
            }
        }
        return currencyInfo;
    }

    /**
     * Fixed order matters: the first three codes form the default setting.
     */
    private static String[] commons = new String[] {
            "CNY", "USD", "EUR", "GBP", "HKD", "KRW"
    };

    /**
     * Returns six entries in commons order, with null for any code missing from the list.
     */
    public List<CurrencyInfoList.CurrencyInfo> findCommonCurrencyList() {
        List<CurrencyInfoList.CurrencyInfo> lists = new ArrayList<>();
        for (int i = 0; i < commons.length; i++) {
            lists.add(findCurrencyInfoByCode(commons[i]));
        }
        return lists;
    }

    /**
     * Returns one entry per stored code, in stored order, with null for any code not in the list.
     */
    public List<CurrencyInfoList.CurrencyInfo> findSettingCurrencyList() {
        List<CurrencyInfoList.CurrencyInfo> lists = new ArrayList<>();
        String[] codes = findSettingCurrencyCode();
        for (int i = 0; i < codes.length; i++) {
            lists.add(findCurrencyInfoByCode(codes[i]));
        }
        return lists;
    }

    /**
     * For example, CNY, USD and EUR are stored as "CNY:::USD:::EUR".
     */
    public void saveSettingCurrencyCode(String code1, String code2, String code3) {
        StringBuilder builder = new StringBuilder();
        builder.append(code1).append(SEPARATOR)
                .append(code2).append(SEPARATOR)
                .append(code3);
        AppContext.setProperty(MY_SETTING_CURRENCY, builder.toString());
    }


    public String[] findSettingCurrencyCode() {
        String code = AppContext.getProperty(MY_SETTING_CURRENCY, commons[0] + SEPARATOR +
                commons[1] + SEPARATOR +
                commons[2]);
        // split takes a regex, and ":::" contains no special characters, so "CNY:::USD:::EUR"
        // yields three codes.
        return code.split(SEPARATOR);
    }

    public String findSettingCurrencyCodeStr() {
        return AppContext.getProperty(MY_SETTING_CURRENCY, commons[0] + SEPARATOR +
                commons[1] + SEPARATOR +
                commons[2]);
    }

    public void replaceSettingCurrencyCode(String oldCode, String newCode) {
        String currencyCodes = findSettingCurrencyCodeStr();
        if (!TextUtils.isEmpty(currencyCodes)) {
            // String.replace swaps every occurrence, so replacing "USD" with "JPY" turns
            // "CNY:::USD:::EUR" into "CNY:::JPY:::EUR".
            String newCodes = currencyCodes.replace(oldCode, newCode);
            AppContext.setProperty(MY_SETTING_CURRENCY, newCodes);
        }
    }
}

/*
 * Holds a list of currencies and a last-update time read from a JSON response. Each entry carries
 * a code, a name, an icon name, a symbol and its rates against USD, all as strings. parse turns
 * the whole response body into this object with fastjson. SelectCurrencyTpl renders one
 * CurrencyInfo per row and uses its exist flag and code to decide what a tap does.
 */
package com.t20000.lvji.currency.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.TplBase;

import java.util.ArrayList;

public class CurrencyInfoList extends Result{

    /**
     * Stays null until it is set or parsed, so parse leaves it null when the response has no
     * matching key.
     */
    private ArrayList<CurrencyInfo> content;
    private String lastUpdateTime;

    public ArrayList<CurrencyInfo> getContent() {
        return content;
    }

    public void setContent(ArrayList<CurrencyInfo> content) {
        this.content = content;
    }

    /**
     * Any JSONException is logged, then rethrown wrapped by AppException.json. Other runtime
     * errors from fastjson pass through unwrapped.
     */
    public static CurrencyInfoList parse(String response) throws AppException {
        try {
            return JSON.parseObject(response, CurrencyInfoList.class);
        }catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Rates stay strings, so callers must parse them before doing arithmetic. isExist and
     * firstLetter hold per-row state rather than rate data, and firstLetter defaults to the zero
     * char when it is never set.
     */
    public static class CurrencyInfo extends TplBase {

        //货币缩写(如RMB)
        private String code;
        //USD到当前货币的汇率
        private String fromUSD;
        //名字
        private String name;
        //货币图片名
        private String picName;
        //货币符号
        private String symbol;
        //当前货币到USD的汇率
        private String toUSD;
        //是否已经存在列表中
        private boolean isExist;
        // 首字母
        private char firstLetter;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getFromUSD() {
            return fromUSD;
        }

        public void setFromUSD(String fromUSD) {
            this.fromUSD = fromUSD;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getToUSD() {
            return toUSD;
        }

        public void setToUSD(String toUSD) {
            this.toUSD = toUSD;
        }

        public boolean isExist() {
            return isExist;
        }

        public void setExist(boolean exist) {
            isExist = exist;
        }

        public char getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(char firstLetter) {
            this.firstLetter = firstLetter;
        }
    }

}

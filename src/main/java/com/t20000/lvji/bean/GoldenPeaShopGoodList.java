package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Goods of the golden pea shop.
public class GoldenPeaShopGoodList extends Result {
    public static GoldenPeaShopGoodList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, GoldenPeaShopGoodList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content extends Base {
        private String haveBeans;
        private ArrayList<VipExchange> vipExchanges;
        private ArrayList<VipBuy> vipBuys;
        private ArrayList<CouponExchange> couponExchanges;

        public String getHaveBeans() {
            return haveBeans;
        }

        public void setHaveBeans(String haveBeans) {
            this.haveBeans = haveBeans;
        }

        public ArrayList<VipExchange> getVipExchanges() {
            return vipExchanges;
        }

        public void setVipExchanges(ArrayList<VipExchange> vipExchanges) {
            this.vipExchanges = vipExchanges;
        }

        public ArrayList<VipBuy> getVipBuys() {
            return vipBuys;
        }

        public void setVipBuys(ArrayList<VipBuy> vipBuys) {
            this.vipBuys = vipBuys;
        }

        public ArrayList<CouponExchange> getCouponExchanges() {
            return couponExchanges;
        }

        public void setCouponExchanges(ArrayList<CouponExchange> couponExchanges) {
            this.couponExchanges = couponExchanges;
        }
    }

    public static class VipExchange extends Base {
        private String id;
        private String type;
        private String title;
        private String picName;
        private String beanCount;
        private String dayCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getBeanCount() {
            return beanCount;
        }

        public void setBeanCount(String beanCount) {
            this.beanCount = beanCount;
        }

        public String getDayCount() {
            return dayCount;
        }

        public void setDayCount(String dayCount) {
            this.dayCount = dayCount;
        }
    }

    public static class VipBuy extends Base {
        private String id;
        private String title;
        private String intro;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class CouponExchange extends Base {
        private String id;
        private String title;
        private String description;
        private String price;
        private String beanCount;
        private String exchangeBeginDate;
        private String exchangeEndDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBeanCount() {
            return beanCount;
        }

        public void setBeanCount(String beanCount) {
            this.beanCount = beanCount;
        }

        public String getExchangeBeginDate() {
            return exchangeBeginDate;
        }

        public void setExchangeBeginDate(String exchangeBeginDate) {
            this.exchangeBeginDate = exchangeBeginDate;
        }

        public String getExchangeEndDate() {
            return exchangeEndDate;
        }

        public void setExchangeEndDate(String exchangeEndDate) {
            this.exchangeEndDate = exchangeEndDate;
        }
    }
}

package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// VIP offers.
public class VipComboList extends Result {
    private Content content;

    public static VipComboList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, VipComboList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content extends Base {
        private ArrayList<Vip> vips;

        public ArrayList<Vip> getVips() {
            return vips;
        }

        public void setVips(ArrayList<Vip> vips) {
            this.vips = vips;
        }
    }

    public static class Vip extends Base {
        private String title;
        private String intro;
        private String price;
        private String originalPrice;
        private String id;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Experience VIP state and the VIP offers to continue with.
public class ExperienceVip extends Result {
    private Content content;

    public static ExperienceVip parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ExperienceVip.class);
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
        private String isExperience;
        private String experienceTime;
        private String isValid;
        private ArrayList<Vip> vips;

        public String getIsExperience() {
            return isExperience;
        }

        public void setIsExperience(String isExperience) {
            this.isExperience = isExperience;
        }

        public String getExperienceTime() {
            return experienceTime;
        }

        public void setExperienceTime(String experienceTime) {
            this.experienceTime = experienceTime;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public ArrayList<Vip> getVips() {
            return vips;
        }

        public void setVips(ArrayList<Vip> vips) {
            this.vips = vips;
        }
    }

    public static class Vip extends Base {
        private String id;
        private String type;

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
    }
}

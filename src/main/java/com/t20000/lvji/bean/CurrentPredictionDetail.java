/*
 * Parses the current prediction round together with the rounds waiting for their reward. parse has
 * fastjson fill Content, which holds one CurrentPrediction with its answer options and a list of
 * WaitReward entries. Every scalar value stays a string exactly as received, counts and countdowns
 * included. No method in this file converts or validates anything, so callers must handle null or
 * non-numeric text themselves.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public class CurrentPredictionDetail extends Result{
    private  Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
    /**
     * A JSONException is printed and rethrown as the AppException from AppException.json.
     */
    public static CurrentPredictionDetail parse(String json)throws AppException{
        try {
            return JSON.parseObject(json,CurrentPredictionDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    /**
     * Either part may be null when the response omits it.
     */
    public static class Content extends Base{
        private CurrentPrediction currentPrediction;
        private ArrayList<WaitReward> waitRewards;

        public CurrentPrediction getCurrentPrediction() {
            return currentPrediction;
        }

        public void setCurrentPrediction(CurrentPrediction currentPrediction) {
            this.currentPrediction = currentPrediction;
        }

        public ArrayList<WaitReward> getWaitRewards() {
            return waitRewards;
        }

        public void setWaitRewards(ArrayList<WaitReward> waitRewards) {
            this.waitRewards = waitRewards;
        }
    }
    /**
     * The round that is currently open. It carries display text, two picture names, a color, an
     * issue, counts, a share link, a bet flag and its answer options.
     */
    public static class CurrentPrediction extends Base{
        private String id;
        /**
         * Answer is defined elsewhere; null when the key is absent.
         */
        private ArrayList<Answer> answers;
        private String color;
        /**
         * Stored as text; no method here turns it into a number or a time.
         */
        private String countDownTime;
        private String issue;
        private String joinCount;
        private String mainPicName;
        /**
         * A string, like joinCount; callers must parse it before doing any arithmetic.
         */
        private String maxBeanCount;
        /**
         * The underscore name lets the share_url key map through setShare_url and getShare_url.
         */
        private String share_url;
        private String subTitle;
        private String title;
        private String topPicName;
        /**
         * A string flag, not a boolean; this class never interprets it.
         */
        private String isBet;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public ArrayList<Answer> getAnswers() {
            return answers;
        }

        public void setAnswers(ArrayList<Answer> answers) {
            this.answers = answers;
        }

        public String getColor() {
            return color;
        }

        public String getIsBet() {
            return isBet;
        }

        public void setIsBet(String isBet) {
            this.isBet = isBet;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(String countDownTime) {
            this.countDownTime = countDownTime;
        }

        public String getIssue() {
            return issue;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public String getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(String joinCount) {
            this.joinCount = joinCount;
        }

        public String getMainPicName() {
            return mainPicName;
        }

        public void setMainPicName(String mainPicName) {
            this.mainPicName = mainPicName;
        }

        public String getMaxBeanCount() {
            return maxBeanCount;
        }

        public void setMaxBeanCount(String maxBeanCount) {
            this.maxBeanCount = maxBeanCount;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopPicName() {
            return topPicName;
        }

        public void setTopPicName(String topPicName) {
            this.topPicName = topPicName;
        }
    }

    /**
     * Leaner than CurrentPrediction: it has one thumbnail name instead of the top and main picture
     * names, and no answers, subtitle, bean cap or bet flag.
     */
    public static class WaitReward extends Base{
        private String id;
        private String color;
        private String countDownTime;
        private String issue;
        private String joinCount;
        private String mainPicThumbName;
        private String share_url;
        private String title;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(String countDownTime) {
            this.countDownTime = countDownTime;
        }

        public String getIssue() {
            return issue;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public String getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(String joinCount) {
            this.joinCount = joinCount;
        }

        public String getMainPicThumbName() {
            return mainPicThumbName;
        }

        public void setMainPicThumbName(String mainPicThumbName) {
            this.mainPicThumbName = mainPicThumbName;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}

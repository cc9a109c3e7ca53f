package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Detail of a prediction and the user's bet.
public class PredictionDetail extends Result {
    private Content content;

    public static PredictionDetail parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, PredictionDetail.class);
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
        private String title;
        private String subTitle;
        private String status;
        private String mainPicName;
        private String countDownTime;
        private String maxBeanCount;
        private String issue;
        private MyBet myBet;
        private ArrayList<Answer> answers;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMainPicName() {
            return mainPicName;
        }

        public void setMainPicName(String mainPicName) {
            this.mainPicName = mainPicName;
        }

        public String getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(String countDownTime) {
            this.countDownTime = countDownTime;
        }

        public String getMaxBeanCount() {
            return maxBeanCount;
        }

        public void setMaxBeanCount(String maxBeanCount) {
            this.maxBeanCount = maxBeanCount;
        }

        public String getIssue() {
            return issue;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public MyBet getMyBet() {
            return myBet;
        }

        public void setMyBet(MyBet myBet) {
            this.myBet = myBet;
        }

        public ArrayList<Answer> getAnswers() {
            return answers;
        }

        public void setAnswers(ArrayList<Answer> answers) {
            this.answers = answers;
        }
    }

    public static class MyBet extends Base {
        private String betCount;
        private String betTime;
        private String answerName;
        private String id;

        public String getBetCount() {
            return betCount;
        }

        public void setBetCount(String betCount) {
            this.betCount = betCount;
        }

        public String getBetTime() {
            return betTime;
        }

        public void setBetTime(String betTime) {
            this.betTime = betTime;
        }

        public String getAnswerName() {
            return answerName;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

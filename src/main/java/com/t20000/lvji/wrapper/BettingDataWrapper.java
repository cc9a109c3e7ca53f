/*
 * Bundles the state of one betting screen: the prediction, its answer options, the user's bean
 * balance and limit, whether a bet was already placed and the remaining time. Instances are made
 * only through Builder, which copies its fields into a new wrapper in build(); the wrapper itself
 * exposes getters only. Amounts and the countdown are kept as strings exactly as given, with no
 * parsing or checking here.
 */
package com.t20000.lvji.wrapper;

import com.t20000.lvji.bean.Answer;

import java.util.ArrayList;

/**
 * 竞猜界面的数据包装类
 */
public class BettingDataWrapper {
    private String predictionId;    // 预测Id
    private String title;           // 标题
    private String issue;           // 期号
    /**
     * Shared by reference: build() stores the builder's list and getAnswers() returns it, so
     * changing that list elsewhere changes what this wrapper reports.
     */
    private ArrayList<Answer> answers; // 竞猜的选项
    private String myGoldenPeas; // 拥有的金豆
    private String maxBeanCount; // 最大投注金豆
    private boolean isBeted = false; // 是否已投注
    /**
     * Defaults to 0 when setAnswerIndex is never called, which is also the first option's
     * position, so it is meaningful only together with isBeted.
     */
    private int answerIndex; // 投注的答案位置
    private String countDownTime; // 剩余时间


    /**
     * Private so that only Builder.build() creates instances.
     */
    private BettingDataWrapper() {}
    public static Builder getBuilder() {
        return new Builder();
    }

    public String getPredictionId() {
        return predictionId;
    }

    public String getTitle() {
        return title;
    }

    public String getIssue() {
        return issue;
    }

    public ArrayList<Answer> getAnswers() {
        return answers;
    }


    public boolean isBeted() {
        return isBeted;
    }

    public int getAnswerIndex() {
        return answerIndex;
    }

    public String getMyGoldenPeas() {
        return myGoldenPeas;
    }

    public String getMaxBeanCount() {
        return maxBeanCount;
    }

    public String getCountDownTime() {
        return countDownTime;
    }

    public static class Builder {
        private String predictionId;
        private String title;
        private String issue;
        private ArrayList<Answer> answers;
        private String myGoldenPeas; // 拥有的金豆
        private String maxBeanCount; // 最大投注金豆
        /**
         * Defaults to false, so a builder that never calls setBeted produces a wrapper marked as
         * not yet bet.
         */
        private boolean isBeted = false; // 是否已投注
        private int answerIndex; // 投注的答案位置
        private String countDownTime; // 剩余时间

        public Builder setPredictionId(String predictionId) {
            this.predictionId = predictionId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIssue(String issue) {
            this.issue = issue;
            return this;
        }

        public Builder setAnswers(ArrayList<Answer> answers) {
            this.answers = answers;
            return this;
        }

        public Builder setBeted(boolean beted) {
            isBeted = beted;
            return this;
        }

        public Builder setAnswerIndex(int answerIndex) {
            this.answerIndex = answerIndex;
            return this;
        }

        public Builder setMyGoldenPeas(String myGoldenPeas) {
            this.myGoldenPeas = myGoldenPeas;
            return this;
        }

        public Builder setMaxBeanCount(String maxBeanCount) {
            this.maxBeanCount = maxBeanCount;
            return this;
        }

        public Builder setCountDownTime(String countDownTime) {
            this.countDownTime = countDownTime;
            return this;
        }

        /**
         * Each call makes a fresh wrapper from the builder's current values; the answers list is
         * passed on, not copied.
         */
        public BettingDataWrapper build() {
            BettingDataWrapper bettingDataWrapper = new BettingDataWrapper();
            bettingDataWrapper.predictionId = predictionId;
            bettingDataWrapper.title = title;
            bettingDataWrapper.issue = issue;
            bettingDataWrapper.answers = answers;
            bettingDataWrapper.isBeted = isBeted;
            bettingDataWrapper.answerIndex = answerIndex;
            bettingDataWrapper.myGoldenPeas = myGoldenPeas;
            bettingDataWrapper.maxBeanCount = maxBeanCount;
            bettingDataWrapper.countDownTime = countDownTime;
            return bettingDataWrapper;
        }
    }
}

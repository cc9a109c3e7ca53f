/*
 * Models a parsed response whose content is a small tree: a SignMsg with sign-in state and a Task
 * holding six sub-records. parse maps the whole JSON onto this tree with fastjson through the
 * getter and setter pairs. TravelShare, TravelComment, TravelLiked, Travel and SignIn share the
 * same four string fields, while NewTask carries a description and three flags. Every value,
 * counts and flags alike, is held as a string exactly as received, so any arithmetic or comparison
 * needs conversion by the caller.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class EarnGoldenPeaInfo extends Result {


    /**
     * Root of the tree; null when the response has no content, so callers need to check it before
     * reading signMsg or task.
     */
    private Content content;

    /**
     * Failure path: a JSONException has its stack trace printed and is rethrown as the
     * AppException from AppException.json.
     */
    public static EarnGoldenPeaInfo parse(String result) throws AppException {
        try {
            return JSON.parseObject(result, EarnGoldenPeaInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }


    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }


    /**
     * Same four fields as TravelComment, TravelLiked, Travel and SignIn, but a separate type, so a
     * field added to one of them is not picked up by the others.
     */
    public static class TravelShare {
        private String description;
        /**
         * finishCount and limitCount are strings; compare them only after converting to numbers,
         * because text order puts "10" before "9".
         */
        private String finishCount;
        private String limitCount;
        /**
         * Also text; when the JSON leaves it out it stays null rather than becoming zero.
         */
        private String receiveBeanCount;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }

        public String getLimitCount() {
            return limitCount;
        }

        public void setLimitCount(String limitCount) {
            this.limitCount = limitCount;
        }

        public String getReceiveBeanCount() {
            return receiveBeanCount;
        }

        public void setReceiveBeanCount(String receiveBeanCount) {
            this.receiveBeanCount = receiveBeanCount;
        }
    }

    /**
     * Same four string fields as TravelShare; parsed independently from the comment entry of the
     * task object.
     */
    public static class TravelComment {
        private String description;
        private String finishCount;
        private String limitCount;
        private String receiveBeanCount;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }

        public String getLimitCount() {
            return limitCount;
        }

        public void setLimitCount(String limitCount) {
            this.limitCount = limitCount;
        }

        public String getReceiveBeanCount() {
            return receiveBeanCount;
        }

        public void setReceiveBeanCount(String receiveBeanCount) {
            this.receiveBeanCount = receiveBeanCount;
        }
    }

    /**
     * Same four string fields as TravelShare; parsed independently from the travelLiked entry of
     * the task object.
     */
    public static class TravelLiked {
        private String description;
        private String finishCount;
        private String limitCount;
        private String receiveBeanCount;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }

        public String getLimitCount() {
            return limitCount;
        }

        public void setLimitCount(String limitCount) {
            this.limitCount = limitCount;
        }

        public String getReceiveBeanCount() {
            return receiveBeanCount;
        }

        public void setReceiveBeanCount(String receiveBeanCount) {
            this.receiveBeanCount = receiveBeanCount;
        }
    }

    /**
     * Same four string fields as TravelShare; parsed independently from the travel entry of the
     * task object.
     */
    public static class Travel {
        private String description;
        private String finishCount;
        private String limitCount;
        private String receiveBeanCount;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }

        public String getLimitCount() {
            return limitCount;
        }

        public void setLimitCount(String limitCount) {
            this.limitCount = limitCount;
        }

        public String getReceiveBeanCount() {
            return receiveBeanCount;
        }

        public void setReceiveBeanCount(String receiveBeanCount) {
            this.receiveBeanCount = receiveBeanCount;
        }
    }

    /**
     * Same shape as the travel records; the running sign-in state lives separately in SignMsg.
     */
    public static class SignIn {
        private String description;
        private String finishCount;
        private String limitCount;
        private String receiveBeanCount;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }

        public String getLimitCount() {
            return limitCount;
        }

        public void setLimitCount(String limitCount) {
            this.limitCount = limitCount;
        }

        public String getReceiveBeanCount() {
            return receiveBeanCount;
        }

        public void setReceiveBeanCount(String receiveBeanCount) {
            this.receiveBeanCount = receiveBeanCount;
        }
    }

    /**
     * The three flags are strings, so tests against them must compare text, and each is null when
     * the JSON omits it.
     */
    public static class NewTask {
        private String description;
        private String isBindPhone;
        private String isBindThird;
        private String isFinishUserMsg;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIsBindPhone() {
            return isBindPhone;
        }

        public void setIsBindPhone(String isBindPhone) {
            this.isBindPhone = isBindPhone;
        }

        public String getIsBindThird() {
            return isBindThird;
        }

        public void setIsBindThird(String isBindThird) {
            this.isBindThird = isBindThird;
        }

        public String getIsFinishUserMsg() {
            return isFinishUserMsg;
        }

        public void setIsFinishUserMsg(String isFinishUserMsg) {
            this.isFinishUserMsg = isFinishUserMsg;
        }
    }

    /**
     * Groups the six task records; each is null when the response omits it, so each needs its own
     * null check before its fields are read.
     */
    public static class Task {
        private NewTask newTask;
        private SignIn signIn;
        private Travel travel;
        private TravelLiked travelLiked;
        private TravelComment travelComment;
        /**
         * Spelled travelshare with a lower-case s, and its accessors follow that spelling
         * (getTravelshare, setTravelshare), unlike the other five fields.
         */
        private TravelShare travelshare;

        public NewTask getNewTask() {
            return newTask;
        }

        public void setNewTask(NewTask newTask) {
            this.newTask = newTask;
        }

        public SignIn getSignIn() {
            return signIn;
        }

        public void setSignIn(SignIn signIn) {
            this.signIn = signIn;
        }

        public Travel getTravel() {
            return travel;
        }

        public void setTravel(Travel travel) {
            this.travel = travel;
        }

        public TravelLiked getTravelLiked() {
            return travelLiked;
        }

        public void setTravelLiked(TravelLiked travelLiked) {
            this.travelLiked = travelLiked;
        }

        public TravelComment getTravelComment() {
            return travelComment;
        }

        public void setTravelComment(TravelComment travelComment) {
            this.travelComment = travelComment;
        }

        public TravelShare getTravelshare() {
            return travelshare;
        }

        public void setTravelshare(TravelShare travelshare) {
            this.travelshare = travelshare;
        }
    }

    /**
     * Sign-in state: isSignInToday, signInBeanCount and signInDays are all strings, so a day count
     * must be parsed before any arithmetic.
     */
    public static class SignMsg {
        private String isSignInToday;
        private String signInBeanCount;
        private String signInDays;

        public String getIsSignInToday() {
            return isSignInToday;
        }

        public void setIsSignInToday(String isSignInToday) {
            this.isSignInToday = isSignInToday;
        }

        public String getSignInBeanCount() {
            return signInBeanCount;
        }

        public void setSignInBeanCount(String signInBeanCount) {
            this.signInBeanCount = signInBeanCount;
        }

        public String getSignInDays() {
            return signInDays;
        }

        public void setSignInDays(String signInDays) {
            this.signInDays = signInDays;
        }
    }

    /**
     * Holds the two branches of the response; either can be null independently when the JSON
     * leaves it out.
     */
    public static class Content {
        private SignMsg signMsg;
        private Task task;

        public SignMsg getSignMsg() {
            return signMsg;
        }

        public void setSignMsg(SignMsg signMsg) {
            this.signMsg = signMsg;
        }

        public Task getTask() {
            return task;
        }

        public void setTask(Task task) {
            this.task = task;
        }
    }
}

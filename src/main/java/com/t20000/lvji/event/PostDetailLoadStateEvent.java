/*
 * Tracks loading of four parts of a post detail (detail, comments, likes and reposts), each with a
 * success flag and a loading flag, in one shared instance. Each static send method sets that
 * part's success flag and posts the whole instance, so a subscriber can inspect all four parts at
 * once. The send methods never touch the loading flags; callers change them through the setters.
 * reset returns all eight flags to their start values; without it, flags from the previous load
 * carry over, because the instance is never replaced.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class PostDetailLoadStateEvent {
    private boolean isDetailLoadSuccess;
    /**
     * Loading flags start true, so every part counts as in progress until a caller sets it false.
     */
    private boolean isDetailLoading=true;

    private boolean isCommentLoadSuccess;
    private boolean isCommentLoading=true;

    private boolean isLikeLoadSuccess;
    private boolean isLikeLoading=true;

    private boolean isRepostLoadSuccess;
    private boolean isRepostLoading=true;

    private PostDetailLoadStateEvent() {
    }

    private static class Singlton {
        private static final PostDetailLoadStateEvent instance = new PostDetailLoadStateEvent();
    }

    public static PostDetailLoadStateEvent getInstance() {
        return Singlton.instance;
    }

    /**
     * Example: sendDetailLoad(true) sets detail success to true but leaves isDetailLoading true; a
     * subscriber that checks loading first still sees the detail as in progress until
     * setDetailLoading(false) is called.
     */
    public static void sendDetailLoad(boolean isSuccess) {
        getInstance()
                .setDetailLoadSuccess(isSuccess);
        // This is a non-sticky post of the shared instance: a subscriber that registers after this
        // call receives nothing, and later updates change the object it was already given.
        EventBusUtil.post(getInstance());
    }

    /**
     * Same pattern as sendDetailLoad, for the comment part only; the other three parts keep their
     * current flags.
     */
    public static void sendCommentLoad(boolean isSuccess) {
        getInstance()
                .setCommentLoadSuccess(isSuccess);
        EventBusUtil.post(getInstance());
    }

    public static void sendLikeLoad(boolean isSuccess) {
        getInstance()
                .setLikeLoadSuccess(isSuccess);
        EventBusUtil.post(getInstance());
    }

    public static void sendRepostLoad(boolean isSuccess) {
        getInstance()
                .setRepostLoadSuccess(isSuccess);
        EventBusUtil.post(getInstance());
    }

    /**
     * Restores the same values as the field initializers: success false and loading true for each
     * of the four parts.
     */
    public void reset(){
        this.isDetailLoadSuccess=false;
        this.isDetailLoading=true;

        this.isCommentLoadSuccess=false;
        this.isCommentLoading=true;

        this.isLikeLoadSuccess=false;
        this.isLikeLoading=true;

        this.isRepostLoadSuccess=false;
        this.isRepostLoading=true;
    }

    public boolean isDetailLoading() {
        return isDetailLoading;
    }

    public PostDetailLoadStateEvent setDetailLoading(boolean detailLoading) {
        isDetailLoading = detailLoading;
        return this;
    }

    public boolean isCommentLoading() {
        return isCommentLoading;
    }

    public PostDetailLoadStateEvent setCommentLoading(boolean commentLoading) {
        isCommentLoading = commentLoading;
        return this;
    }

    public boolean isLikeLoading() {
        return isLikeLoading;
    }

    public PostDetailLoadStateEvent setLikeLoading(boolean likeLoading) {
        isLikeLoading = likeLoading;
        return this;
    }

    public boolean isRepostLoading() {
        return isRepostLoading;
    }

    public PostDetailLoadStateEvent setRepostLoading(boolean repostLoading) {
        isRepostLoading = repostLoading;
        return this;
    }

    public boolean isDetailLoadSuccess() {
        return isDetailLoadSuccess;
    }

    public PostDetailLoadStateEvent setDetailLoadSuccess(boolean detailLoadSuccess) {
        isDetailLoadSuccess = detailLoadSuccess;
        return this;
    }

    public boolean isCommentLoadSuccess() {
        return isCommentLoadSuccess;
    }

    public PostDetailLoadStateEvent setCommentLoadSuccess(boolean commentLoadSuccess) {
        isCommentLoadSuccess = commentLoadSuccess;
        return this;
    }

    public boolean isLikeLoadSuccess() {
        return isLikeLoadSuccess;
    }

    public PostDetailLoadStateEvent setLikeLoadSuccess(boolean likeLoadSuccess) {
        isLikeLoadSuccess = likeLoadSuccess;
        return this;
    }

    public boolean isRepostLoadSuccess() {
        return isRepostLoadSuccess;
    }

    public PostDetailLoadStateEvent setRepostLoadSuccess(boolean repostLoadSuccess) {
        isRepostLoadSuccess = repostLoadSuccess;
        return this;
    }


}

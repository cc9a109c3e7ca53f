package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Posts of a user.
public class UserTravelList extends Result {
    private ArrayList<Content> content;

    public static UserTravelList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, UserTravelList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public static class Content extends TplBase {
        private String id;
        private String userId;
        private String topicId;
        private String nickname;
        private String headPicThumbName;
        private String headPicThumbSuffix;
        private String text;
        private String createTime;
        private String share_url;
        private String isLike;
        private String isCollect;
        private String likeCount;
        private String commentCount;
        private String forwardCount;
        private ArrayList<Pic> pics;
        private Video video;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPicThumbName() {
            return headPicThumbName;
        }

        public void setHeadPicThumbName(String headPicThumbName) {
            this.headPicThumbName = headPicThumbName;
        }

        public String getHeadPicThumbSuffix() {
            return headPicThumbSuffix;
        }

        public void setHeadPicThumbSuffix(String headPicThumbSuffix) {
            this.headPicThumbSuffix = headPicThumbSuffix;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getForwardCount() {
            return forwardCount;
        }

        public void setForwardCount(String forwardCount) {
            this.forwardCount = forwardCount;
        }

        public ArrayList<Pic> getPics() {
            return pics;
        }

        public void setPics(ArrayList<Pic> pics) {
            this.pics = pics;
        }

        public Video getVideo() {
            return video;
        }

        public void setVideo(Video video) {
            this.video = video;
        }

        public static class Pic extends Base {
            private String picName;
            private String picThumbName;
            private String picSuffix;
            private String width;
            private String height;

            public String getPicName() {
                return picName;
            }

            public void setPicName(String picName) {
                this.picName = picName;
            }

            public String getPicThumbName() {
                return picThumbName;
            }

            public void setPicThumbName(String picThumbName) {
                this.picThumbName = picThumbName;
            }

            public String getPicSuffix() {
                return picSuffix;
            }

            public void setPicSuffix(String picSuffix) {
                this.picSuffix = picSuffix;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }
        }

        public static class Video extends Base {
            private String videoName;
            private String videoPicName;
            private String videoPicSuffix;
            private String videoSuffix;

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getVideoPicName() {
                return videoPicName;
            }

            public void setVideoPicName(String videoPicName) {
                this.videoPicName = videoPicName;
            }

            public String getVideoPicSuffix() {
                return videoPicSuffix;
            }

            public void setVideoPicSuffix(String videoPicSuffix) {
                this.videoPicSuffix = videoPicSuffix;
            }

            public String getVideoSuffix() {
                return videoSuffix;
            }

            public void setVideoSuffix(String videoSuffix) {
                this.videoSuffix = videoSuffix;
            }
        }
    }
}

package com.t20000.lvji.bean;

// A collected post or chat message.
public class Collect extends TplBase {
    private String id;
    private String recordId;
    private String userId;
    private String nickname;
    private String headPicThumbName;
    private String headPicThumbSuffix;
    private String text;
    private String postTime;
    private String collectDate;
    private From from;
    private Pic pic;
    private Video video;
    private Audio audio;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getCollectDate() {
        return collectDate;
    }

    public void setCollectDate(String collectDate) {
        this.collectDate = collectDate;
    }

    public From getFrom() {
        return from;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public Pic getPic() {
        return pic;
    }

    public void setPic(Pic pic) {
        this.pic = pic;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public static class From extends Base {
        private String groupName;
        private String type;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class Pic extends Base {
        private String picThumbName;
        private String picSuffix;
        private String picThumbSuffix;
        private String width;
        private String height;
        private String picName;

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

        public String getPicThumbSuffix() {
            return picThumbSuffix;
        }

        public void setPicThumbSuffix(String picThumbSuffix) {
            this.picThumbSuffix = picThumbSuffix;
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

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }
    }

    public static class Video extends Base {
        private String videoPicName;
        private String videoSuffix;
        private String videoName;

        public String getVideoPicName() {
            return videoPicName;
        }

        public void setVideoPicName(String videoPicName) {
            this.videoPicName = videoPicName;
        }

        public String getVideoSuffix() {
            return videoSuffix;
        }

        public void setVideoSuffix(String videoSuffix) {
            this.videoSuffix = videoSuffix;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }
    }

    public static class Audio extends Base {
        private String voiceSeconds;
        private String voiceName;

        public String getVoiceSeconds() {
            return voiceSeconds;
        }

        public void setVoiceSeconds(String voiceSeconds) {
            this.voiceSeconds = voiceSeconds;
        }

        public String getVoiceName() {
            return voiceName;
        }

        public void setVoiceName(String voiceName) {
            this.voiceName = voiceName;
        }
    }
}

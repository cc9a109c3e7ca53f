/*
 * Holds constants for travel screens and a check for whether a picture-type code marks a video;
 * the private constructor means only the nested Const is useful from outside.
 */
package com.t20000.lvji.config.user;

import com.t20000.lvji.config.base.BaseConfig;

public class UserTravelConfig extends BaseConfig {

    private UserTravelConfig() {
    }

    public static class Const {

        /**
         * 图片类型  1=视频
         */
        private static final String isVideoPic = "1";
        private static final String notIsVideoPic = "2";


        public static final String BUNDLE_KEY_USER_INFO_WRAPPER = "userReason";

        public static final String REQUEST_ADD_FRIEND_CODE = "1"; //发送好友请求
        public static final int DEFAULT_PIC_COUNT = 4;

        /**
         * Returns true only for exactly "1"; null, "2" or any other text gives false.
         */
        public static boolean isVideo(String isVideo) {
            return isVideoPic.equals(isVideo);
        }
    }
}

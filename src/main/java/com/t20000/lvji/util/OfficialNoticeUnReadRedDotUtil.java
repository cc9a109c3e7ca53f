package com.t20000.lvji.util;

/** Ids of official notices whose red dot still shows; leaving the notice list clears them all. */
public class OfficialNoticeUnReadRedDotUtil extends OfficialNoticeUnReadUtil {

    private OfficialNoticeUnReadRedDotUtil() {
        super("officialNoticeUnReadRedDot");
    }

    private static class Singleton {
        private static final OfficialNoticeUnReadRedDotUtil instance = new OfficialNoticeUnReadRedDotUtil();
    }

    public static OfficialNoticeUnReadRedDotUtil getInstance() {
        return Singleton.instance;
    }

    public void clearUnReadRedDot() {
        clear();
    }
}

/*
 * Holds the phone number and report text typed on the report form under two separate keys. Each
 * save writes to mLruCache, and each read goes through operate.getData with an empty-string
 * fallback.
 */
package com.t20000.lvji.config.scenic;

import com.t20000.lvji.config.base.BaseConfig;

public class ScenicReportConfig extends BaseConfig {
    /***
     * 举报输入框输入的 用户手机号码
     */
    private static final String KEY_SCENIC_REPORT_USER_PHONE = "scenic_report_user_phone";

    /***
     * 举报输入框输入的 用户举报内容
     */
    private static final String KEY_SCENIC_REPORT_USER_CONTENT = "scenic_report_user_content";


    /**
     * Private constructor, so creation stays inside the class.
     */
    private  ScenicReportConfig(){}

    public  void saveUserPhone(String phone) {
        mLruCache.put(KEY_SCENIC_REPORT_USER_PHONE, phone);
    }

    public  String getUserPhone() {
        return operate.getData(KEY_SCENIC_REPORT_USER_PHONE  ,"");
    }

    public  void saveUserContent(String content) {
        mLruCache.put(KEY_SCENIC_REPORT_USER_CONTENT, content);
    }

    public  String getUserContent() {
        return operate.getData(KEY_SCENIC_REPORT_USER_CONTENT ,"");
    }
}

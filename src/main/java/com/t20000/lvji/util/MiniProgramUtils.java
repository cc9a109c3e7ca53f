/*
 * Opens a WeChat mini program through the WeChat Open SDK by sending a launch request that carries
 * the program's original id, the page path and the release type.
 */
package com.t20000.lvji.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MiniProgramUtils {
    public static final String YIYITONG_MINA_ORIGINAL_ID = "YOUR_MINI_PROGRAM_ORIGINAL_ID";

    /**
     * Opens the fixed mini program at its home page, because the path is empty.
     */
    public static void goToSOSMiniProgram(Context mContext){
        goToMiniProgram(mContext,YIYITONG_MINA_ORIGINAL_ID,"");
    }

    public static void goToMiniProgram(Context mContext,String originalId,String path){
        // A new IWXAPI is created on every call; sendReq hands the request to the WeChat app.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req. userName = originalId; // 填小程序原始id
        req.path = path;// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxapi.sendReq(req);
    }
}

/*
 * A thin static wrapper over the StatService analytics library that adds the build's channel label
 * to event calls. The constants are custom event ids passed to the onEvent and timed-event
 * methods, while the page start and end calls pass only a page name. The channel is read from
 * manifest meta-data on first use and cached in a static field for later calls.
 */
package com.t20000.lvji.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

import java.util.Map;

public class StatServiceUtil {

    //自定义事件的id
    public static final String Single_Scenic = "Single_Scenic";          //门票定制点击
    public static final String Me_MyOrder = "Me_MyOrder";               //定制单点击
    public static final String Me_GoldenPeaShop = "Me_GoldenPeaShop";    //金豆购买点击
    public static final String Vip_JoinVipPlan = "Vip_JoinVipPlan";      //加入VIP套餐点击
    public static final String ScenicMap_RequestLoc = "ScenicMap_RequestLoc";  //服务状态点击
    public static final String ScenicMap_RouteList = "ScenicMap_RouteList";    //立即导航点击
    public static final String ScenicMap_SubScenicList = "ScenicMap_SubScenicList"; //景点列表点击
    public static final String ScenicMap_Share = "ScenicMap_Share";           //分享点击
    public static final String ScenicMap_AutoPlay = "ScenicMap_AutoPlay";       //自动讲点击
    public static final String ScenicMap_Play = "ScenicMap_Play";              //播放点击
    public static final String ScenicMap_NearService = "ScenicMap_NearService";     //附近浏览点击
    public static final String ScenicMap_SubScenicDetail = "ScenicMap_SubScenicDetail";    //景点列表详情点击
    public static final String Home_Banner = "Home_Banner";    //首页上方ad banner点击 //首页自定义事件
    public static final String Vip_Just_Buy_Btn = "Vip_Just_Buy_Btn";    //套餐详情购买点击
    public static final String Vip_Payment_Success = "Vip_Payment_Success";    //购买成功页面显示
    public static final String Vip_VipActivate = "Vip_VipActivate";    //购买成功--立即激活点击
    public static final String Vip_Year = "Vip_Year";    //套餐列表选择年度点击
    public static final String Vip_Month = "Vip_Month";    //套餐列表选择月度点击
    public static final String Me_MyOrder_NeedActive = "Me_MyOrder_NeedActive";  //个人页面 我的订单 待激活
    public static final String Me_MyOrder_All = "Me_MyOrder_All";  //个人页面 我的订单 全部
    public static final String Me_MyOrder_Refunded = "Me_MyOrder_Refunded";  //个人页面 我的订单 退款
    public static final String Me_MyOrder_Finished = "Me_MyOrder_Finished";  //个人页面 我的订单 已完成
    public static final String Me_MyOrder_NeedPay = "Me_MyOrder_NeedPay";  //个人页面 我的订单 待支付

    public static final String AD_Showed_Num = "AD_Showed_Num"; //广告显示次数
    public static final String AD_Show_Detail_Num = "AD_Show_Detail_Num";  //广告详情页显示的总次数
    public static final String AD_Click_Share_Num  = "AD_Click_Share_Num";    //广告分享按钮点击次数

    public static final String AD_Success_Install_Num = "AD_Success_Install_Num";  //广告成功APP安装数

    public static final String AD_H5_Show_Time = "AD_H5_Show_Time";   //广告分享h5页显示总时间
    public static final String AD_Success_Register_Num = "AD_Success_Register_Num";    //通过广告注册的总用户数
    public static final String AD_Share_Success_Num = "AD_Share_Success_Num";   //通过广告分享成功的总次数
    public static final String AD_User_Num = "AD_User_Num";   //通过广告分享成功的userId总数



    /**
     * Cached channel label; null means it has not been read yet. Access is not synchronized, so
     * two first calls may both read the meta-data, which only repeats the same lookup.
     */
    private static String channel;

    /*
    meta-data中获取渠道号
    先判断channel有没有值,有值则不重新获取
     */
    private static String getMetaValue(Context context) {
        if (channel == null) {
            channel = TDevice.getMetaValue(context, "BaiduMobAd_CHANNEL").toString(); //这个渠道号是百度用的,固定
        }
        return channel;
    }


    /**
     * Passes the flag straight to StatService to switch its debug logging on or off.
     */
    public static void setDebugOn(boolean isDebugOn) {
        StatService.setDebugOn(isDebugOn);
    }


    /**
     * Records one occurrence of the event under the cached channel label.
     */
    public static void onEvent(Context context, String event) {
        StatService.onEvent(context, event, getMetaValue(context));
    }


    /**
     * 自定义事件的属性统计
     *
     * @param context
     * @param ev
     * @param mapAttributes
     */
    public static void onEvent(Context context, String ev, Map<String, String> mapAttributes) {
        // The fourth argument, 1, is the occurrence count added for this call, and the attribute
        // map is sent along so the event can be broken down by attribute.
        StatService.onEvent(context, ev, getMetaValue(context), 1, mapAttributes);
    }


    /**
     * Must be paired with onPageEnd using the same pageName, so the library can measure the time
     * spent on the page.
     */
    public static void onPageStart(Context context, String pageName) {
        StatService.onPageStart(context, pageName);
    }


    public static void onPageEnd(Context context, String pageName) {
        StatService.onPageEnd(context, pageName);
    }


    /**
     * Starts timing an event that onEventEnd with the same id stops; both calls pass the same
     * cached label, so the pair matches.
     */
    public static void onEventStart(Context context, String ev) {
        StatService.onEventStart(context, ev, getMetaValue(context));
    }


    public static void onEventEnd(Context context, String ev) {
        StatService.onEventEnd(context, ev, getMetaValue(context));
    }


    /**
     * Ends a timed event like the two-argument form and also attaches the attribute map to the
     * recorded duration.
     */
    public static void onEventEnd(Context context, String ev, Map<String, String> mapAttributes) {
        StatService.onEventEnd(context, ev, getMetaValue(context), mapAttributes);
    }


    /**
     * Reports a duration already measured in milliseconds, with no start and end pair needed.
     */
    public static void onEventDuration(Context mContext, String eventId, long millis) {
        StatService.onEventDuration(mContext, eventId, getMetaValue(mContext), millis);
    }


}

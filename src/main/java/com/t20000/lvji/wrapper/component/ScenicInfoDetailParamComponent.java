/*
 * Offers typed put and get pairs for nine keys: title, scenic name, picture, URL, share link,
 * latitude, longitude, intro text and a sub-scenic list, all stored in a shared master config. A
 * component comes from createComponent, is attached with setMasterConfig, and is then filled by
 * chained puts. Each getter returns the stored value, or the caller's fallback when the key is
 * missing or null. Latitude and longitude are kept as strings and never parsed here.
 */
package com.t20000.lvji.wrapper.component;

import android.support.annotation.Nullable;

import com.t20000.lvji.wrapper.base.BaseParamComponent;

import java.util.ArrayList;

public class ScenicInfoDetailParamComponent extends BaseParamComponent {
    /**
     * Keys into the shared map. Components attached to one master config share entries through
     * these strings, so changing a string breaks reads of values stored under the old one.
     */
    private static final String KEY_TITLE = "data_title";
    private static final String KEY_SCENIC_NAME = "data_scenic_name";
    private static final String KEY_SCENIC_PIC = "data_scenic_pic";
    private static final String KEY_SCENIC_URL = "data_scenic_url";
    private static final String KEY_SCENIC_SHARE_LINK = "data_scenic_share_link";
    private static final String KEY_SCENIC_LAT = "data_scenic_lat";
    private static final String KEY_SCENIC_LON = "data_scenic_lon";
    private static final String KEY_SCENIC_DETAIL = "data_scenic_detail";
    private static final String KEY_SCENIC_SUB_SCENICS = "data_scenic_sub_scenics";


    /**
     * Private, so createComponent is the only way to get an instance.
     */
    private ScenicInfoDetailParamComponent() {

    }

    /**
     * Returns a new component with no master config attached; attach one before any put or get.
     */
    public static ScenicInfoDetailParamComponent createComponent() {
        return new ScenicInfoDetailParamComponent();
    }

    public ScenicInfoDetailParamComponent putTitle(String title) {
        // The inherited put returns this component cast to this subtype, which lets the put calls
        // chain.
        return put(KEY_TITLE, title);
    }

    public String getTitle(@Nullable String t) {
        return get(KEY_TITLE, t);
    }

    public ScenicInfoDetailParamComponent putScenicName(String scenicName) {
        return put(KEY_SCENIC_NAME, scenicName);
    }

    /**
     * Reads masterConfig directly, which gives the same result as the inherited get.
     */
    public String getScenicName(@Nullable String t) {
        return masterConfig.get(KEY_SCENIC_NAME, t);
    }

    public ScenicInfoDetailParamComponent putScenicPic(String scenicPic) {
        return put(KEY_SCENIC_PIC, scenicPic);
    }

    public String getScenicPic(@Nullable String t) {
        return get(KEY_SCENIC_PIC, t);
    }

    public ScenicInfoDetailParamComponent putScenicUrl(String scenicUrl) {
        return put(KEY_SCENIC_URL, scenicUrl);
    }

    public String getScenicUrl(@Nullable String t) {
        return get(KEY_SCENIC_URL, t);
    }

    public ScenicInfoDetailParamComponent putScenicShareLink(String link) {
        return put(KEY_SCENIC_SHARE_LINK, link);
    }

    public String getScenicShareLink(@Nullable String t) {
        // Same as the inherited get, with the share link's key.
        return masterConfig.get(KEY_SCENIC_SHARE_LINK, t);
    }

    public ScenicInfoDetailParamComponent putScenicLat(String lat) {
        return put(KEY_SCENIC_LAT, lat);
    }

    public String getScenicLat(@Nullable String t) {
        return get(KEY_SCENIC_LAT, t);
    }

    public ScenicInfoDetailParamComponent putScenicLon(String lon) {
        return put(KEY_SCENIC_LON, lon);
    }

    public String getScenicLon(@Nullable String t) {
        return get(KEY_SCENIC_LON, t);
    }

    /**
     * The intro is stored under KEY_SCENIC_DETAIL, and putScenicIntro and getScenicIntro both use
     * that key.
     */
    public ScenicInfoDetailParamComponent putScenicIntro(String intro) {
        return put(KEY_SCENIC_DETAIL, intro);
    }

    public String getScenicIntro(@Nullable String t) {
        return get(KEY_SCENIC_DETAIL, t);
    }

    /**
     * Raw ArrayList: its elements must be serializable for the master config to serialize, and the
     * getter returns the list without checking element types.
     */
    public ScenicInfoDetailParamComponent putScenicSubScenics(ArrayList scenicSubScenics) {
        return put(KEY_SCENIC_SUB_SCENICS, scenicSubScenics);
    }

    public ArrayList getScenicSubScenics(@Nullable ArrayList t) {
        return get(KEY_SCENIC_SUB_SCENICS, t);
    }
}

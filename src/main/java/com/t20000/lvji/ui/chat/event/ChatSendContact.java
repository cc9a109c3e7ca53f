/*
 * Holds five string values for a contact: uid, name, travelSn, and a head thumbnail split into a
 * name and a suffix. It is a plain mutable bean, so the setters can replace any value after
 * construction.
 */
package com.t20000.lvji.ui.chat.event;

public class ChatSendContact {
    private String uid;
    private String name;
    private String travelSn;
    private String headPicThumbName;
    private String headPicThumbSuffix;


    /**
     * Stores the arguments exactly as given, with no checks, so null or empty values pass straight
     * through to the getters.
     */
    public ChatSendContact(String uid, String name, String travelSn, String headPicThumbName, String headPicThumbSuffix) {
        this.uid = uid;
        this.name = name;
        this.travelSn = travelSn;
        this.headPicThumbName = headPicThumbName;
        this.headPicThumbSuffix = headPicThumbSuffix;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTravelSn() {
        return travelSn;
    }

    public void setTravelSn(String travelSn) {
        this.travelSn = travelSn;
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
}

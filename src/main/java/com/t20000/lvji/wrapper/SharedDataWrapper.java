/*
 * Holds what one share needs: an image, a title, body text and a link. The image is either a local
 * resource id or a remote URL, and isLocalRes tells the two apart by testing the id against a
 * sentinel. Because the class is Serializable, the whole share can be passed as a single Intent
 * extra or Bundle value.
 */
package com.t20000.lvji.wrapper;

import java.io.Serializable;

public class SharedDataWrapper implements Serializable {
    /**
     * Sentinel meaning "no local image". isLocalRes compares against it, so a real resource id
     * must not be -1.
     */
    public static final int NOT_LOCAL_RES = -1;
    /**
     * Starts at the sentinel, but the only constructor overwrites it with whatever value the
     * caller passes.
     */
    private int localImageRes = NOT_LOCAL_RES;
    private String sharedImageUrl;
    private String sharedTitle;
    private String sharedContent;
    private String sharedLink;

    public SharedDataWrapper(int localImageRes, String sharedImageUrl, String sharedTitle, String sharedContent, String sharedLink) {
        this.localImageRes = localImageRes;
        this.sharedImageUrl = sharedImageUrl;
        this.sharedTitle = sharedTitle;
        this.sharedContent = sharedContent;
        this.sharedLink = sharedLink;
    }

    public int getLocalImageRes() {
        return localImageRes;
    }

    public void setLocalImageRes(int localImageRes) {
        this.localImageRes = localImageRes;
    }

    public String getSharedImageUrl() {
        return sharedImageUrl;
    }

    public void setSharedImageUrl(String sharedImageUrl) {
        this.sharedImageUrl = sharedImageUrl;
    }

    public String getSharedTitle() {
        return sharedTitle;
    }

    public void setSharedTitle(String sharedTitle) {
        this.sharedTitle = sharedTitle;
    }

    public String getSharedContent() {
        return sharedContent;
    }

    public void setSharedContent(String sharedContent) {
        this.sharedContent = sharedContent;
    }

    public String getSharedLink() {
        return sharedLink;
    }

    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    /**
     * Accepts null. A null wrapper gives false, and so does a wrapper whose id is still -1; for
     * example, id -1 gives false and any other id gives true.
     */
    public static boolean isLocalRes(SharedDataWrapper wrapper) {
        return wrapper != null && wrapper.getLocalImageRes() != NOT_LOCAL_RES;
    }
}

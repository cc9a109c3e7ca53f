/*
 * Delivers a composite image to subscribers as a group id, a bitmap and an image file, all held on
 * one shared instance. send sets all three fields before posting, so each post carries values from
 * a single call, while the public setters can still change them afterwards on that same object.
 */
package com.t20000.lvji.event;

import android.graphics.Bitmap;

import com.t20000.lvji.util.EventBusUtil;

import java.io.File;

/**
 * Describe:合成图片事件
 */

public class CompositeImageEvent {

    //群ID
    private String groupId;

    //合成图片
    private Bitmap compositeBitmap;

    //合成图片文件
    private File imageFile;

    private CompositeImageEvent(){

    }

    public static CompositeImageEvent getInstance(){
        return Singleton.event;
    }

    public void send(String groupId,Bitmap bitmap,File imageFile){
        this.groupId = groupId;
        this.compositeBitmap = bitmap;
        this.imageFile = imageFile;
        EventBusUtil.post(this);
    }

    public Bitmap getCompositeBitmap() {
        return compositeBitmap;
    }

    public void setCompositeBitmap(Bitmap compositeBitmap) {
        this.compositeBitmap = compositeBitmap;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Holder class, public here, whose static field is created the first time getInstance touches
     * it.
     */
    public static class Singleton{
        private static final CompositeImageEvent event = new CompositeImageEvent();
    }
}

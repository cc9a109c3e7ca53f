package com.t20000.lvji.bean;

// One downloaded offline pack (scenic or area) in the manager.
public class OfflineManage extends TplBase {
    private String id;
    private String type;
    private String name;
    private String picName;
    private String size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public static final String TYPE_SCENIC = "1";
    public static final String TYPE_AREA = "2";
}

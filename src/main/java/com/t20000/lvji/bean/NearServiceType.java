/*
 * Describes one category of nearby service: its id, name, priority and several picture names, all
 * kept as strings. Each setter returns this so values can be set in a chain, and
 * NearServiceTypeMap indexes these objects by getId().
 */
package com.t20000.lvji.bean;

import java.io.Serializable;

public class NearServiceType implements Serializable{

    private String defaultPicName;
    /**
     * Used as the key in NearServiceTypeMap; when two types share an id, only the later one stays
     * there.
     */
    private String id;
    private String infoPicName;
    private String listPicName;
    private String name;
    private String picName;
    /**
     * Held as a string, so comparing two priorities as text orders "10" before "9".
     */
    private String priority;
    private String showPicName;

    public String getDefaultPicName() {
        return defaultPicName;
    }

    public NearServiceType setDefaultPicName(String defaultPicName) {
        this.defaultPicName = defaultPicName;
        return this;
    }

    public String getId() {
        return id;
    }

    public NearServiceType setId(String id) {
        this.id = id;
        return this;
    }

    public String getInfoPicName() {
        return infoPicName;
    }

    public NearServiceType setInfoPicName(String infoPicName) {
        this.infoPicName = infoPicName;
        return this;
    }

    public String getListPicName() {
        return listPicName;
    }

    public NearServiceType setListPicName(String listPicName) {
        this.listPicName = listPicName;
        return this;
    }

    public String getName() {
        return name;
    }

    public NearServiceType setName(String name) {
        this.name = name;
        return this;
    }

    public String getPicName() {
        return picName;
    }

    public NearServiceType setPicName(String picName) {
        this.picName = picName;
        return this;
    }

    public String getPriority() {
        return priority;
    }

    public NearServiceType setPriority(String priority) {
        this.priority = priority;
        return this;
    }

    public String getShowPicName() {
        return showPicName;
    }

    public NearServiceType setShowPicName(String showPicName) {
        this.showPicName = showPicName;
        return this;
    }
}

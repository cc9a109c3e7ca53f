package com.t20000.lvji.wrapper;

import com.t20000.lvji.bean.IndoorScenic;

/**
 * Describes one entry in an indoor scenic spot's sub-list, either a group or a single item, with
 * open, audition and authorization flags plus an attached payload. Instances come from create()
 * and are filled through chained setters that each return this, so the object stays mutable for
 * its whole life.
 */
public class IndoorSubScenicWrapper {

    private String name;
    /**
     * Typed as Object, so readers must cast it to whatever type the caller stored; it is null
     * until setDetail is called.
     */
    private Object detail;
    private boolean isSubScenicGroup;
    private boolean isOpen;
    private boolean isAudition;
    private boolean isAuthed;

    private IndoorScenic indoorScenic;

    /**
     * Starts with an empty name and every flag false; detail and indoorScenic are left null.
     */
    private IndoorSubScenicWrapper() {
        name = "";
        isSubScenicGroup = false;
        isOpen = false;
        isAudition = false;
        isAuthed = false;
    }

    public static IndoorSubScenicWrapper create() {
        return new IndoorSubScenicWrapper();
    }

    public String getName() {
        return name;
    }

    public IndoorSubScenicWrapper setName(String name) {
        this.name = name;

        return this;
    }

    public Object getDetail() {
        return detail;
    }

    public IndoorSubScenicWrapper setDetail(Object detail) {
        this.detail = detail;

        return this;
    }

    public boolean isSubScenicGroup() {
        return isSubScenicGroup;
    }

    public IndoorSubScenicWrapper setSubScenicGroup(boolean subScenicGroup) {
        isSubScenicGroup = subScenicGroup;

        return this;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public IndoorSubScenicWrapper setOpen(boolean open) {
        isOpen = open;

        return this;
    }

    public boolean isAudition() {
        return isAudition;
    }

    public IndoorSubScenicWrapper setAudition(boolean audition) {
        isAudition = audition;

        return this;
    }

    public boolean isAuthed() {
        return isAuthed;
    }

    public IndoorSubScenicWrapper setAuthed(boolean authed) {
        isAuthed = authed;

        return this;
    }

    public IndoorScenic getIndoorScenic() {
        return indoorScenic;
    }

    public IndoorSubScenicWrapper setIndoorScenic(IndoorScenic indoorScenic) {
        this.indoorScenic = indoorScenic;
        return this;
    }
}

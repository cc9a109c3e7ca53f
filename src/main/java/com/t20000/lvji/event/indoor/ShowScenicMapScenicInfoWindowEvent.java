package com.t20000.lvji.event.indoor;

// Asks the map to open the info window of the marker holding data; show keeps an open group list.
public class ShowScenicMapScenicInfoWindowEvent {
    private boolean show;
    private Object data;

    public ShowScenicMapScenicInfoWindowEvent(Object data) {
        this(false, data);
    }

    public ShowScenicMapScenicInfoWindowEvent(boolean show, Object data) {
        this.show = show;
        this.data = data;
    }

    public boolean isShow() {
        return show;
    }

    public Object getData() {
        return data;
    }
}

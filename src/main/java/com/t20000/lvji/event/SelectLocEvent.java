package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A place picked from the location search.
public class SelectLocEvent {
    private String id;
    private double latitude;
    private double longitude;
    private String title;
    private String snippet;

    private SelectLocEvent() {
    }

    public static void send(String id, double latitude, double longitude, String title, String snippet) {
        SelectLocEvent event = new SelectLocEvent();
        event.id = id;
        event.latitude = latitude;
        event.longitude = longitude;
        event.title = title;
        event.snippet = snippet;
        EventBusUtil.post(event);
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}

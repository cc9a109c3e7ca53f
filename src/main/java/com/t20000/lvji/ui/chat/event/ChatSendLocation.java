package com.t20000.lvji.ui.chat.event;

// A location to send in a chat.
public class ChatSendLocation {
    private double lat;
    private double lon;
    private String address;

    public ChatSendLocation(double lat, double lon, String address) {
        this.lat = lat;
        this.lon = lon;
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }
}

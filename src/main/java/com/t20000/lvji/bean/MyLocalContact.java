package com.t20000.lvji.bean;

// A phone-book contact.
public class MyLocalContact extends Base {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

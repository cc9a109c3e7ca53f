package com.t20000.lvji.db;

/** Entity of table "LOCAL_CONTACT": a phone number from the device's contacts. */
public class LocalContact {

    private Long id;
    private String phone;

    public LocalContact() {
    }

    public LocalContact(Long id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}

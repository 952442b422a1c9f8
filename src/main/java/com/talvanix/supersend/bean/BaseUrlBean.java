/*
 * Pairs a display name with an address string; the only constructor requires both, and setters can
 * replace them afterwards.
 */
package com.talvanix.supersend.bean;

/** A named server address. */
public class BaseUrlBean {
    private String name;
    private String address;

    /**
     * No argument is checked, so a null name or address is stored as is.
     */
    public BaseUrlBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

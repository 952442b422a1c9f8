/*
 * Flat holder of five strings. It is Serializable so instances can go through Java object
 * serialization, and every field is a String, which is itself serializable.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class TechDTO implements Serializable {

    private String techName;
    private String factoryAbbreviation;
    /**
     * followerNames is one string rather than a list, so any number of names is carried inside
     * this single value.
     */
    private String followerNames;
    private String status;
    /**
     * updateTime is stored as text with no parsing or format check.
     */
    private String updateTime;

    public String getTechName() {
        return techName;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public String getFactoryAbbreviation() {
        return factoryAbbreviation;
    }

    public void setFactoryAbbreviation(String factoryAbbreviation) {
        this.factoryAbbreviation = factoryAbbreviation;
    }

    public String getFollowerNames() {
        return followerNames;
    }

    public void setFollowerNames(String followerNames) {
        this.followerNames = followerNames;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

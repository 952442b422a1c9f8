/*
 * Holds three String fields that are stored and returned unchanged. The class is Serializable, so
 * it can go through Java serialization, and nothing is checked or defaulted.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/** Whereabouts of a product in an order, with its followers and status. */
public class DestinationDTO implements Serializable {
    private String destinationType;
    /**
     * followerNames is one String, not a list, so any separation between several names lies in the
     * text itself.
     */
    private String followerNames;
    private String status;

    public String getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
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
}

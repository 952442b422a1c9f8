/*
 * Holds two independent id lists, one of main ids and one of sample ids, each stored by reference
 * and null until set.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class BindShopMainRequest {
    private List<String> shopMainIds;
    private List<String> sampleIds;

    public List<String> getShopMainIds() {
        return shopMainIds;
    }

    public void setShopMainIds(List<String> shopMainIds) {
        this.shopMainIds = shopMainIds;
    }

    public List<String> getSampleIds() {
        return sampleIds;
    }

    public void setSampleIds(List<String> sampleIds) {
        this.sampleIds = sampleIds;
    }
}

/*
 * Wraps a list of CustomizeTechListBean entries behind one getter and setter, storing the list
 * reference as given.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class CustomOtherTechBean {

    private List<CustomizeTechListBean> result;

    public List<CustomizeTechListBean> getResult() {
        return result;
    }

    public void setResult(List<CustomizeTechListBean> result) {
        this.result = result;
    }
}

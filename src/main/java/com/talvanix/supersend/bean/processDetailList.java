/*
 * Wraps a list of processDetail records as result, which stays null until setResult is called.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class processDetailList {

    private List<processDetail> result;

    public List<processDetail> getResult() {
        return result;
    }

    public void setResult(List<processDetail> result) {
        this.result = result;
    }
}

/*
 * Wraps a single list of Strings under result, null until set and stored by reference.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class CustomClassSampleFilterBean {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}

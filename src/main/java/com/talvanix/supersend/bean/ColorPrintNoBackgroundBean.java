/*
 * Wraps a list of MuchProductBean results; Java serialization of it succeeds only if the list and
 * each element are serializable at runtime.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class ColorPrintNoBackgroundBean implements Serializable {

    private List<MuchProductBean> result;

    public List<MuchProductBean> getResult() {
        return result;
    }

    public void setResult(List<MuchProductBean> result) {
        this.result = result;
    }
}

/*
 * Wraps a list of ColorPrintImageListBean as result; it is null until set, and the setter keeps
 * the caller's list without copying.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SampleSortByColorBean {


    private List<ColorPrintImageListBean> result;

    public List<ColorPrintImageListBean> getResult() {
        return result;
    }

    public void setResult(List<ColorPrintImageListBean> result) {
        this.result = result;
    }

}

/*
 * Wraps a single list of StoreAddSampleListItemBean entries, stored and returned by reference and
 * null until set.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoresAddSampleListBean {

    private List<StoreAddSampleListItemBean> list;

    public List<StoreAddSampleListItemBean> getList() {
        return list;
    }

    public void setList(List<StoreAddSampleListItemBean> list) {
        this.list = list;
    }
}

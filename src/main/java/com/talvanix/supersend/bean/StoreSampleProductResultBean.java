/*
 * Wraps a single list of StoreSampleProductItemBean entries; the list reference is stored and
 * returned as given and is null until set.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoreSampleProductResultBean {

    private List<StoreSampleProductItemBean> list;

    public List<StoreSampleProductItemBean> getList() {
        return list;
    }

    public void setList(List<StoreSampleProductItemBean> list) {
        this.list = list;
    }
}

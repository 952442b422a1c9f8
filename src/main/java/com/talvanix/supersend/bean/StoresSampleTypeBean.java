/*
 * Pairs a content label with a selected flag and a list of StoreSampleProductItemBean entries. The
 * constructor sets only content, so select starts false and the list starts null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoresSampleTypeBean {

    private String content;
    private boolean select;
    private List<StoreSampleProductItemBean> list;

    public StoresSampleTypeBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<StoreSampleProductItemBean> getList() {
        return list;
    }

    public void setList(List<StoreSampleProductItemBean> list) {
        this.list = list;
    }

    /**
     * Returns the same field as isSelect, under a get-style name.
     */
    public boolean getSelect() {
        return select;
    }
}

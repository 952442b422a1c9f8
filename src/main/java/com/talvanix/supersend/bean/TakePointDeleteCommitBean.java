/*
 * Wraps a list of id strings; the only constructor requires that list and stores the reference as
 * given.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class TakePointDeleteCommitBean {

    private List<String> ids;

    public TakePointDeleteCommitBean(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}

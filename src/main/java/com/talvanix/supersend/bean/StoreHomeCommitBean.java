/*
 * Carries a list of id strings that must be passed at construction, since no no-argument
 * constructor is declared; the setter can replace the list later.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoreHomeCommitBean {

    private List<String> ids;

    public StoreHomeCommitBean(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}

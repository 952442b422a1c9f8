/*
 * Stores the caller's id list as given, without copying, so later changes to that list show
 * through; the only constructor takes the list, which may be null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/** Request body for deleting merchants by id. */
public class MerchantDeleteCommitBean {
    private List<String> ids;

    public MerchantDeleteCommitBean(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}

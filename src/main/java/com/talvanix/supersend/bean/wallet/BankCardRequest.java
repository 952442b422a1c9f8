/*
 * Describes a page request: page and size numbers plus a query object. The QueryBean type declares
 * no fields, so the query carries nothing. page and size read 0 until set.
 */
package com.talvanix.supersend.bean.wallet;

public class BankCardRequest {
    private int page;
    private int size;
    private QueryBean query;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public QueryBean getQuery() {
        return query;
    }

    public void setQuery(QueryBean query) {
        this.query = query;
    }

    public static class QueryBean {
    }
}

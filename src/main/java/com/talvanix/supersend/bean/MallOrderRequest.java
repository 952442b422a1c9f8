/*
 * Paged query request made of page and size numbers plus an optional QueryBean holding status and
 * search key strings.
 */
package com.talvanix.supersend.bean;

public class MallOrderRequest {
    /**
     * Primitive ints default to 0 when not set, so an unset page or size is carried as 0; nothing
     * here checks ranges.
     */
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

    /**
     * Filters are plain strings and may be null.
     */
    public static class QueryBean {
        private String status;
        private String searchKey;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSearchKey() {
            return searchKey;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }
    }
}

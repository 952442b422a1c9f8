/*
 * Holds paging values and a query with a company id. Unlike the int paging in
 * StoresAddSampleRequest, page and size here are Strings, so they start as null and accept any
 * text the caller sets.
 */
package com.talvanix.supersend.bean;

public class StoresCommitBean {

    private String page;
    private String size;
    private QueryBean query;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public QueryBean getQuery() {
        return query;
    }

    public void setQuery(QueryBean query) {
        this.query = query;
    }

    public static class QueryBean {

        private String companyId;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }
    }
}

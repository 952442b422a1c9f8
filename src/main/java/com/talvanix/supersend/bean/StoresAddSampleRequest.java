/*
 * Carries paging numbers and a query of filters. The query holds a search key, a single shop id
 * and sample type, and lists of shop ids to include, shop ids to exclude and sample types. The
 * class only stores these values and applies none of them itself.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoresAddSampleRequest {

    /**
     * page and size are primitive ints, so an instance that was never set holds 0 for each rather
     * than null.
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

    public static class QueryBean {

        private String searchKey;
        /**
         * The single-value and list forms of shop id and sample type are independent fields.
         * Nothing here merges them or checks that an id is not in both the include list and the
         * exclude list.
         */
        private String shopMainId;
        private String sampleType;
        private List<String> shopMainIdList;
        private List<String> shopMainIdListNot;
        private List<String> sampleTypeList;

        public String getSearchKey() {
            return searchKey;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }

        public String getShopMainId() {
            return shopMainId;
        }

        public void setShopMainId(String shopMainId) {
            this.shopMainId = shopMainId;
        }

        public String getSampleType() {
            return sampleType;
        }

        public void setSampleType(String sampleType) {
            this.sampleType = sampleType;
        }

        public List<String> getShopMainIdList() {
            return shopMainIdList;
        }

        public void setShopMainIdList(List<String> shopMainIdList) {
            this.shopMainIdList = shopMainIdList;
        }

        public List<String> getShopMainIdListNot() {
            return shopMainIdListNot;
        }

        public void setShopMainIdListNot(List<String> shopMainIdListNot) {
            this.shopMainIdListNot = shopMainIdListNot;
        }

        public List<String> getSampleTypeList() {
            return sampleTypeList;
        }

        public void setSampleTypeList(List<String> sampleTypeList) {
            this.sampleTypeList = sampleTypeList;
        }
    }
}

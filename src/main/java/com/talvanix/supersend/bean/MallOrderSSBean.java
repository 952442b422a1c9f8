/*
 * Bundles paging, a list of sort entries and a QueryBean of filter strings into one object with
 * plain getters and setters. Unlike MallOrderRequest, page and size are strings here, so they stay
 * null rather than 0 when unset. The sort entries are held in orderByList as given, and no filter
 * is checked or combined in this class.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/** Request body of the mall order totals report. */
public class MallOrderSSBean {
    /**
     * Page and size are text; any numeric check happens in whatever reads them.
     */
    private String page;
    private String size;
    /**
     * Each entry pairs an order value with a filed value; the list is stored as given, so its
     * order is whatever the caller built.
     */
    private List<OrderByListBean> orderByList;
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

    public List<OrderByListBean> getOrderByList() {
        return orderByList;
    }

    public void setOrderByList(List<OrderByListBean> orderByList) {
        this.orderByList = orderByList;
    }

    public QueryBean getQuery() {
        return query;
    }

    public void setQuery(QueryBean query) {
        this.query = query;
    }

    public static class OrderByListBean {
        private String order;
        /**
         * Kept under this name; it is the second string of each sort entry, next to order.
         */
        private String filed;

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getFiled() {
            return filed;
        }

        public void setFiled(String filed) {
            this.filed = filed;
        }
    }

    public static class QueryBean {
        /**
         * Time range bounds are raw strings; neither their format nor that begin comes before end
         * is checked here.
         */
        private String createTimeBegin;
        private String createTimeEnd;
        /**
         * Company, shop and category filters are independent strings, each null until set.
         */
        private String companyId;
        /**
         * Selector string for the totals; its accepted values are defined by the code that
         * consumes this body.
         */
        private String totalType;
        private String shopMainId;
        private String category;
        private String status;
        private String orderType;
        /**
         * Product name filter stored as set, with no trimming.
         */
        private String productName;

        public String getCreateTimeBegin() {
            return createTimeBegin;
        }

        public void setCreateTimeBegin(String createTimeBegin) {
            this.createTimeBegin = createTimeBegin;
        }

        public String getCreateTimeEnd() {
            return createTimeEnd;
        }

        public void setCreateTimeEnd(String createTimeEnd) {
            this.createTimeEnd = createTimeEnd;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getTotalType() {
            return totalType;
        }

        public void setTotalType(String totalType) {
            this.totalType = totalType;
        }

        public String getShopMainId() {
            return shopMainId;
        }

        public void setShopMainId(String shopMainId) {
            this.shopMainId = shopMainId;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}

/*
 * Holds overall totalAmount and productTotal strings plus a page whose list holds Content rows,
 * each with a title and its own productTotal and totalAmount. Top-level totals and row values are
 * separate fields, and nothing here sums the rows or checks that they match the totals.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class MallOrderSaleResultBean {
    /**
     * Amounts and totals are text, so callers parse them before doing arithmetic and must handle
     * null.
     */
    private String totalAmount;
    private String productTotal;
    private PageBean page;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getProductTotal() {
        return productTotal;
    }

    public void setProductTotal(String productTotal) {
        this.productTotal = productTotal;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        private List<Content> list;

        public List<Content> getList() {
            return list;
        }

        public void setList(List<Content> list) {
            this.list = list;
        }

        /**
         * One titled row of the page list; its fields mirror the top-level totals but are set
         * independently of them.
         */
        public static class Content {
            private String title;
            private String productTotal;
            private String totalAmount;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getProductTotal() {
                return productTotal;
            }

            public void setProductTotal(String productTotal) {
                this.productTotal = productTotal;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }
        }
    }
}

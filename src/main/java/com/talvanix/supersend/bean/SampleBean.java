/*
 * Describes one record with an id, a contract number, an order status, creation time, follower and
 * salesman names, and a list of shipping lines. Each line gives a product's name, number, a
 * kgMeter value and a unit. All fields are Strings or lists with no initializer, so anything not
 * set stays null, and no accessor transforms its value.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SampleBean {

    private String id;
    private String contractNo;
    /**
     * A status held as free text. No set of allowed values is enforced here.
     */
    private String orderStatus;
    /**
     * A single String rather than a list. Any joining or splitting of several names happens
     * outside this class.
     */
    private String allFollowerNames;
    private String createTime;
    /**
     * Also a single String. It is kept separate from the follower names, with no link between the
     * two.
     */
    private String salesmanNames;
    /**
     * Null until set. The getter returns the stored list itself, so changes to it are shared with
     * this bean.
     */
    private List<ShippingListBean> shippingList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getAllFollowerNames() {
        return allFollowerNames;
    }

    public void setAllFollowerNames(String allFollowerNames) {
        this.allFollowerNames = allFollowerNames;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSalesmanNames() {
        return salesmanNames;
    }

    public void setSalesmanNames(String salesmanNames) {
        this.salesmanNames = salesmanNames;
    }

    public List<ShippingListBean> getShippingList() {
        return shippingList;
    }

    public void setShippingList(List<ShippingListBean> shippingList) {
        this.shippingList = shippingList;
    }

    public static class ShippingListBean {

        private String productName;
        private String productNo;
        /**
         * A measure held as text. No numeric conversion is done, and it is stored apart from unit.
         */
        private String kgMeter;
        private String unit;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}

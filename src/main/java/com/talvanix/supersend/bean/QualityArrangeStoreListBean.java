/*
 * Models a nested result holding a list of arrange orders. The outer class wraps one ResultBean,
 * which wraps a list of ArrangeOrderListBean rows, and each row is a flat set of String fields. A
 * caller reaches a row through getResult(), then getArrangeOrderList(), then an index. Any level
 * may be null if it was never set, so each step needs a null check. No field is parsed or checked,
 * so statuses, types and times stay as raw strings.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class QualityArrangeStoreListBean {

    /**
     * Null until setResult is called; nothing creates it by default.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be built without an outer instance and holds no reference to
     * one.
     */
    public static class ResultBean {

        /**
         * Stored by reference as set. It may be null or empty, and nothing here tells the two
         * apart.
         */
        private List<ArrangeOrderListBean> arrangeOrderList;

        public List<ArrangeOrderListBean> getArrangeOrderList() {
            return arrangeOrderList;
        }

        public void setArrangeOrderList(List<ArrangeOrderListBean> arrangeOrderList) {
            this.arrangeOrderList = arrangeOrderList;
        }

        /**
         * One arrange order row. Every field is a String, so status and checkType hold whatever
         * text was set and are never compared to a fixed set of values.
         */
        public static class ArrangeOrderListBean {

            private String arrangeOrderId;
            private String orderNo;
            private String status;
            private String warehouseName;
            private String areaName;
            private String position;
            private String checkType;
            private String remark;
            /**
             * The three time fields are plain strings; no format is enforced or parsed here.
             */
            private String createTime;
            private String reviewTime;
            private String finishTime;
            private String backReason;
            /**
             * A single String, not a list. Any separator between names comes from whoever sets it.
             */
            private String followerNames;

            public String getArrangeOrderId() {
                return arrangeOrderId;
            }

            public void setArrangeOrderId(String arrangeOrderId) {
                this.arrangeOrderId = arrangeOrderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getWarehouseName() {
                return warehouseName;
            }

            public void setWarehouseName(String warehouseName) {
                this.warehouseName = warehouseName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getCheckType() {
                return checkType;
            }

            public void setCheckType(String checkType) {
                this.checkType = checkType;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getReviewTime() {
                return reviewTime;
            }

            public void setReviewTime(String reviewTime) {
                this.reviewTime = reviewTime;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public String getBackReason() {
                return backReason;
            }

            public void setBackReason(String backReason) {
                this.backReason = backReason;
            }

            public String getFollowerNames() {
                return followerNames;
            }

            public void setFollowerNames(String followerNames) {
                this.followerNames = followerNames;
            }
        }
    }
}

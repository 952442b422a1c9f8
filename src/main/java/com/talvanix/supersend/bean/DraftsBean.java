/*
 * Wraps one ResultBean that pairs a totalPage count with a list of OrderListBean rows, so it nests
 * one level deeper than the list beans beside it. Each OrderListBean holds an order's id, type,
 * status, company and sender, product, sizing and requirement strings, plus a few loosely typed
 * Object fields. Primitive fields read as 0 when absent, and Object fields return whatever was
 * set. Reaching the rows goes through getResult and then getOrderList, and each step can return
 * null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class DraftsBean {
    /**
     * A single object, unlike the lists in the DeliverReduceNumber beans. It is null until
     * setResult is called, so getResult().getOrderList() throws NullPointerException on a fresh
     * bean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A primitive int that reads 0 when never set, the same as a real count of zero. A loop
         * from 1 to totalPage runs 0 times at 0 and 3 times at 3.
         */
        private int totalPage;
        /**
         * null until set. Nothing links its length to totalPage: 20 rows can sit beside a
         * totalPage of 1 or 5.
         */
        private List<OrderListBean> orderList;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * Nested two levels deep, so code outside this class refers to it as
         * DraftsBean.ResultBean.OrderListBean.
         */
        public static class OrderListBean {
            /**
             * id is a String while companyId and sendUserId are int. An id containing letters fits
             * here but could not be held in those two fields.
             */
            private String id;
            private String orderType;
            private String orderStatus;
            /**
             * createTime and updateTime are long and default to 0. An int would overflow past
             * 2147483647, while a long holds values up to 9223372036854775807.
             */
            private long createTime;
            private long updateTime;
            /**
             * Typed Object, unlike createTime and updateTime, so it may hold null or a value of
             * any type. getFinishedTime returns it uncast.
             */
            private Object finishedTime;
            /**
             * An int defaulting to 0, so a bean whose companyId is 0 cannot be told apart from one
             * where it was never set. The same holds for sendUserId.
             */
            private int companyId;
            private String companyName;
            private String companyAbbreviation;
            private int sendUserId;
            /**
             * allFollowerIds, allFollowerNames, currentFactoryName, currentProcess and
             * currentProcessTime carry no declared type. An instanceof check before casting avoids
             * ClassCastException.
             */
            private Object allFollowerIds;
            private Object allFollowerNames;
            private Object currentFactoryName;
            private Object currentProcess;
            private Object currentProcessTime;
            private String productName;
            private String productNo;
            /**
             * A String, while createTime and updateTime are long, so submitDate is held as text
             * with no parsing or format check.
             */
            private String submitDate;
            private String width;//布封
            private String widthRequirement;
            private String grams;//克重
            /**
             * salesmanIds and salesmanNames are each one String, and nothing here checks that they
             * line up with each other entry for entry.
             */
            private String salesmanIds;
            private String salesmanNames;
            private String contractNo;
            private String shippingSampleMeter;//送样米数
            /**
             * overFill and overfillRange are independent strings, and no check keeps the value
             * within the range.
             */
            private String overFill;//灌装
            private String overfillRange;//灌装范围
            private String lightRequired;
            private String packingRequired;//包装
            private String handRequired;//手感
            private String physicalIndicators;//物理指标
            private String salivaFastness;//唾牢度
            private String lightFastness;//光坚度
            private String fireFastness;//火坚度
            private String burstFastness;//迸坚度
            private String moisturePerspiration;//湿坚度（汗液）
            private String slidingJoints;//滑痕
            private String ph;//PH
            private String kind;//种类or品目
            /**
             * Typed Object here, while DeliverReduceNumberVatListBean.ResultBean.unit is a String,
             * so moving a value between them needs a conversion. String.valueOf on a null Object
             * returns the text "null".
             */
            private Object unit;//单位

            /**
             * Returns null when unset, whereas getCompanyId and getSendUserId return 0.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            /**
             * A fresh bean reports 0 for both getCreateTime and getUpdateTime, since neither field
             * can be null.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Hands back the stored Object as is. A String, a Number or null all come back through
             * the same return type.
             */
            public Object getFinishedTime() {
                return finishedTime;
            }

            public void setFinishedTime(Object finishedTime) {
                this.finishedTime = finishedTime;
            }

            public int getCompanyId() {
                return companyId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyAbbreviation() {
                return companyAbbreviation;
            }

            public void setCompanyAbbreviation(String companyAbbreviation) {
                this.companyAbbreviation = companyAbbreviation;
            }

            public int getSendUserId() {
                return sendUserId;
            }

            public void setSendUserId(int sendUserId) {
                this.sendUserId = sendUserId;
            }

            public Object getAllFollowerIds() {
                return allFollowerIds;
            }

            public void setAllFollowerIds(Object allFollowerIds) {
                this.allFollowerIds = allFollowerIds;
            }

            public Object getAllFollowerNames() {
                return allFollowerNames;
            }

            public void setAllFollowerNames(Object allFollowerNames) {
                this.allFollowerNames = allFollowerNames;
            }

            public Object getCurrentFactoryName() {
                return currentFactoryName;
            }

            public void setCurrentFactoryName(Object currentFactoryName) {
                this.currentFactoryName = currentFactoryName;
            }

            public Object getCurrentProcess() {
                return currentProcess;
            }

            public void setCurrentProcess(Object currentProcess) {
                this.currentProcess = currentProcess;
            }

            public Object getCurrentProcessTime() {
                return currentProcessTime;
            }

            public void setCurrentProcessTime(Object currentProcessTime) {
                this.currentProcessTime = currentProcessTime;
            }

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

            public String getSubmitDate() {
                return submitDate;
            }

            public void setSubmitDate(String submitDate) {
                this.submitDate = submitDate;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getWidthRequirement() {
                return widthRequirement;
            }

            public void setWidthRequirement(String widthRequirement) {
                this.widthRequirement = widthRequirement;
            }

            public String getGrams() {
                return grams;
            }

            public void setGrams(String grams) {
                this.grams = grams;
            }

            public String getSalesmanIds() {
                return salesmanIds;
            }

            public void setSalesmanIds(String salesmanIds) {
                this.salesmanIds = salesmanIds;
            }

            public String getSalesmanNames() {
                return salesmanNames;
            }

            public void setSalesmanNames(String salesmanNames) {
                this.salesmanNames = salesmanNames;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getShippingSampleMeter() {
                return shippingSampleMeter;
            }

            public void setShippingSampleMeter(String shippingSampleMeter) {
                this.shippingSampleMeter = shippingSampleMeter;
            }

            public String getOverFill() {
                return overFill;
            }

            public void setOverFill(String overFill) {
                this.overFill = overFill;
            }

            public String getOverfillRange() {
                return overfillRange;
            }

            public void setOverfillRange(String overfillRange) {
                this.overfillRange = overfillRange;
            }

            public String getLightRequired() {
                return lightRequired;
            }

            public void setLightRequired(String lightRequired) {
                this.lightRequired = lightRequired;
            }

            public String getPackingRequired() {
                return packingRequired;
            }

            public void setPackingRequired(String packingRequired) {
                this.packingRequired = packingRequired;
            }

            public String getHandRequired() {
                return handRequired;
            }

            public void setHandRequired(String handRequired) {
                this.handRequired = handRequired;
            }

            public String getPhysicalIndicators() {
                return physicalIndicators;
            }

            public void setPhysicalIndicators(String physicalIndicators) {
                this.physicalIndicators = physicalIndicators;
            }

            public String getSalivaFastness() {
                return salivaFastness;
            }

            public void setSalivaFastness(String salivaFastness) {
                this.salivaFastness = salivaFastness;
            }

            public String getLightFastness() {
                return lightFastness;
            }

            public void setLightFastness(String lightFastness) {
                this.lightFastness = lightFastness;
            }

            public String getFireFastness() {
                return fireFastness;
            }

            public void setFireFastness(String fireFastness) {
                this.fireFastness = fireFastness;
            }

            public String getBurstFastness() {
                return burstFastness;
            }

            public void setBurstFastness(String burstFastness) {
                this.burstFastness = burstFastness;
            }

            public String getMoisturePerspiration() {
                return moisturePerspiration;
            }

            public void setMoisturePerspiration(String moisturePerspiration) {
                this.moisturePerspiration = moisturePerspiration;
            }

            public String getSlidingJoints() {
                return slidingJoints;
            }

            public void setSlidingJoints(String slidingJoints) {
                this.slidingJoints = slidingJoints;
            }

            /**
             * Returns the text exactly as set, so "7" and "7.0" stay distinct.
             */
            public String getPh() {
                return ph;
            }

            public void setPh(String ph) {
                this.ph = ph;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            /**
             * The return type is Object, so callers that need text or a number convert it
             * themselves.
             */
            public Object getUnit() {
                return unit;
            }

            /**
             * Accepts any Object, including null, with no type check. Whatever is stored here is
             * what getUnit returns.
             */
            public void setUnit(Object unit) {
                this.unit = unit;
            }
        }
    }
}

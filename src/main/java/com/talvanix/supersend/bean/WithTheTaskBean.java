/*
 * Holds a result whose ResultBean carries one list of order rows. Each OrderListBean is a flat
 * record of order, product, customer, salesman, follower, shipping and progress fields, plus its
 * own nested list of shipping items. Readers go from getResult to getOrderList, then read each row
 * and, when needed, its shippingList; null is possible at every level because nothing is filled by
 * default. No field is derived from another, so related pairs such as a sum and its text form stay
 * in step only if whoever sets them keeps them so.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class WithTheTaskBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Returned by reference as set, with no paging or ordering applied here, so the list order
         * is the order the setter received.
         */
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * All fields are strings except mallOrderFlag and shippingList. Dates, rates and sums are
         * therefore held as text and need parsing before any comparison or arithmetic.
         */
        public static class OrderListBean {

            /**
             * id is a string, so ids are compared with equals rather than ==; two equal ids held
             * in separate String objects fail an == check.
             */
            private String id;
            private String contractNo;
            private String orderType;
            private String orderStatus;
            private String kind;
            private String productNo;
            private String productName;
            private String customerCompanyAbbreviation;
            private String currentProcess;
            private String currentFactoryName;
            /**
             * salesmanIds and salesmanNames are two separate strings, and nothing here keeps them
             * in step with each other.
             */
            private String salesmanIds;
            private String salesmanNames;
            /**
             * allFollowerNames is one string, so any number of follower names is carried inside
             * this single value.
             */
            private String allFollowerNames;
            /**
             * sendDate and createTime are plain text. Sorting rows by them as strings matches time
             * order only if every value uses the same fixed-width format.
             */
            private String sendDate;
            private String createTime;
            private String logisticsImage;
            private String shippingType;
            private String shippingProductType;
            private String shippingStatus;
            /**
             * shippingProgressRate is also text. Turning it into a number, such as "0.75" into
             * 0.75, needs parsing, and the reader must handle a null or non-numeric value.
             */
            private String shippingProgressRate;
            private String submitDateEarlyWarning;
            /**
             * sumProductKgMeter and sumProductKgMeterStr are separate fields, as are
             * sumProductVolume and sumProductVolumeStr; setting one field of a pair leaves the
             * other unchanged.
             */
            private String sumProductKgMeter;
            private String sumProductVolume;
            private String sumProductKgMeterStr;
            private String sumProductVolumeStr;
            /**
             * whetherArrival and whetherArrivalHavePrice are strings, not booleans, so a check
             * compares text and null means the value was never set.
             */
            private String whetherArrival;
            private String whetherArrivalHavePrice;
            /**
             * A primitive boolean, so unlike the string fields it can never be null; a row where
             * it was never set reads as false.
             */
            private boolean mallOrderFlag;
            /**
             * A per-order list of shipping items. A null list and an empty list are distinct
             * states, and both need handling.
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

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getProductNo() {
                return productNo;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getCustomerCompanyAbbreviation() {
                return customerCompanyAbbreviation;
            }

            public void setCustomerCompanyAbbreviation(String customerCompanyAbbreviation) {
                this.customerCompanyAbbreviation = customerCompanyAbbreviation;
            }

            public String getCurrentProcess() {
                return currentProcess;
            }

            public void setCurrentProcess(String currentProcess) {
                this.currentProcess = currentProcess;
            }

            public String getCurrentFactoryName() {
                return currentFactoryName;
            }

            public void setCurrentFactoryName(String currentFactoryName) {
                this.currentFactoryName = currentFactoryName;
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

            public String getAllFollowerNames() {
                return allFollowerNames;
            }

            public void setAllFollowerNames(String allFollowerNames) {
                this.allFollowerNames = allFollowerNames;
            }

            public String getSendDate() {
                return sendDate;
            }

            public void setSendDate(String sendDate) {
                this.sendDate = sendDate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getLogisticsImage() {
                return logisticsImage;
            }

            public void setLogisticsImage(String logisticsImage) {
                this.logisticsImage = logisticsImage;
            }

            public String getShippingType() {
                return shippingType;
            }

            public void setShippingType(String shippingType) {
                this.shippingType = shippingType;
            }

            public String getShippingProductType() {
                return shippingProductType;
            }

            public void setShippingProductType(String shippingProductType) {
                this.shippingProductType = shippingProductType;
            }

            public String getShippingStatus() {
                return shippingStatus;
            }

            public void setShippingStatus(String shippingStatus) {
                this.shippingStatus = shippingStatus;
            }

            public String getShippingProgressRate() {
                return shippingProgressRate;
            }

            public void setShippingProgressRate(String shippingProgressRate) {
                this.shippingProgressRate = shippingProgressRate;
            }

            public String getSubmitDateEarlyWarning() {
                return submitDateEarlyWarning;
            }

            public void setSubmitDateEarlyWarning(String submitDateEarlyWarning) {
                this.submitDateEarlyWarning = submitDateEarlyWarning;
            }

            public String getSumProductKgMeter() {
                return sumProductKgMeter;
            }

            public void setSumProductKgMeter(String sumProductKgMeter) {
                this.sumProductKgMeter = sumProductKgMeter;
            }

            public String getSumProductVolume() {
                return sumProductVolume;
            }

            public void setSumProductVolume(String sumProductVolume) {
                this.sumProductVolume = sumProductVolume;
            }

            public String getSumProductKgMeterStr() {
                return sumProductKgMeterStr;
            }

            public void setSumProductKgMeterStr(String sumProductKgMeterStr) {
                this.sumProductKgMeterStr = sumProductKgMeterStr;
            }

            public String getSumProductVolumeStr() {
                return sumProductVolumeStr;
            }

            public void setSumProductVolumeStr(String sumProductVolumeStr) {
                this.sumProductVolumeStr = sumProductVolumeStr;
            }

            public String getWhetherArrival() {
                return whetherArrival;
            }

            public void setWhetherArrival(String whetherArrival) {
                this.whetherArrival = whetherArrival;
            }

            public String getWhetherArrivalHavePrice() {
                return whetherArrivalHavePrice;
            }

            public void setWhetherArrivalHavePrice(String whetherArrivalHavePrice) {
                this.whetherArrivalHavePrice = whetherArrivalHavePrice;
            }

            /**
             * Named with the is prefix that JavaBeans uses for boolean getters, so bean-property
             * tools see a property called mallOrderFlag.
             */
            public boolean isMallOrderFlag() {
                return mallOrderFlag;
            }

            public void setMallOrderFlag(boolean mallOrderFlag) {
                this.mallOrderFlag = mallOrderFlag;
            }

            public List<ShippingListBean> getShippingList() {
                return shippingList;
            }

            public void setShippingList(List<ShippingListBean> shippingList) {
                this.shippingList = shippingList;
            }

            /**
             * Distinct from ToadyShipmentBean.ResultBean.ShippingListBean despite the same simple
             * name, so code that uses both must qualify one of them fully.
             */
            public static class ShippingListBean {

                private String productNo;
                private String productName;
                /**
                 * shippingBillingKgMeter is text, so totalling items means parsing first: "10" and
                 * "2.5" add to 12.5, while joining the strings gives "102.5".
                 */
                private String shippingBillingKgMeter;
                /**
                 * unit sits on each item rather than on the order, so items in one shippingList
                 * may carry different units, and a total is meaningful only across items with the
                 * same unit.
                 */
                private String unit;

                public String getProductNo() {
                    return productNo;
                }

                public void setProductNo(String productNo) {
                    this.productNo = productNo;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getShippingBillingKgMeter() {
                    return shippingBillingKgMeter;
                }

                public void setShippingBillingKgMeter(String shippingBillingKgMeter) {
                    this.shippingBillingKgMeter = shippingBillingKgMeter;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }
}

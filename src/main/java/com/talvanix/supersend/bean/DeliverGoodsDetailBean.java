/*
 * Models a shipping task's detail as a wrapper whose single ResultBean holds ids, contract and
 * order numbers, types, statuses, dates, product and people text, a list of ShippingListBean
 * entries and one ShippingSpotDeliveryBean. Each ShippingListBean only wraps one
 * OrderStoreDetailBean, while ShippingSpotDeliveryBean repeats product, customer, shipping and
 * payment details as flat text and holds a deliveryList of ProductItemListBean items. All four
 * classes implement Serializable, and every value is a private field behind a plain getter and
 * setter with no checks, conversion or derived result.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/** Detail of a shipping task. */
public class DeliverGoodsDetailBean implements Serializable {
    /**
     * Null until set, so readers must check getResult() before reaching the nested beans.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * id, contractNo, orderContractId and orderContractNo are four independent fields; setting
         * one neither fills nor checks the others.
         */
        private String id;
        private String contractNo;
        /**
         * orderType, orderStatus, shippingType, shippingProductType and shippingStatus are all
         * free text, so this class fixes no set of values and no allowed order of status changes.
         */
        private String orderType;
        private String orderStatus;
        private String shippingType;
        private String shippingProductType;
        private String shippingStatus;
        /**
         * shippingTime, submitDate, sendDate and finishedTime are Strings with no date format;
         * nothing here compares them, so a finishedTime earlier than sendDate is kept as given.
         */
        private String shippingTime;
        private String submitDate;
        private String sendDate;
        private String finishedTime;
        /**
         * productName and productNo here are separate from the fields of the same names in
         * ShippingSpotDeliveryBean; the two copies are never synced.
         */
        private String productName;
        private String productNo;
        /**
         * salesmanNames and allFollowerNames are each one String, so any list of people is held as
         * a single text value that this class never splits.
         */
        private String salesmanNames;
        private String allFollowerNames;
        private String orderContractId;
        private String orderContractNo;
        private String orderContractType;
        /**
         * whetherArrival is a String rather than a boolean, so tests on it compare text and must
         * allow null.
         */
        private String whetherArrival;
        /**
         * logisticsImage holds one String; no parsing into several images happens here.
         */
        private String logisticsImage;
        /**
         * This remark is independent of the remark inside ShippingSpotDeliveryBean.
         */
        private String remark;
        /**
         * shippingList and shippingSpotDelivery sit side by side and both may be set at once; this
         * class does not choose between them by shippingType.
         */
        private List<ShippingListBean> shippingList;
        private ShippingSpotDeliveryBean shippingSpotDelivery;

        /**
         * Every accessor in this class returns exactly the last value given to its setter, or null
         * if none was, with no defaults filled in.
         */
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

        public String getShippingTime() {
            return shippingTime;
        }

        public void setShippingTime(String shippingTime) {
            this.shippingTime = shippingTime;
        }

        public String getSubmitDate() {
            return submitDate;
        }

        public void setSubmitDate(String submitDate) {
            this.submitDate = submitDate;
        }

        public String getSendDate() {
            return sendDate;
        }

        public void setSendDate(String sendDate) {
            this.sendDate = sendDate;
        }

        public String getFinishedTime() {
            return finishedTime;
        }

        public void setFinishedTime(String finishedTime) {
            this.finishedTime = finishedTime;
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

        public String getOrderContractId() {
            return orderContractId;
        }

        public void setOrderContractId(String orderContractId) {
            this.orderContractId = orderContractId;
        }

        public String getOrderContractNo() {
            return orderContractNo;
        }

        public void setOrderContractNo(String orderContractNo) {
            this.orderContractNo = orderContractNo;
        }

        public String getOrderContractType() {
            return orderContractType;
        }

        public void setOrderContractType(String orderContractType) {
            this.orderContractType = orderContractType;
        }

        public String getWhetherArrival() {
            return whetherArrival;
        }

        public void setWhetherArrival(String whetherArrival) {
            this.whetherArrival = whetherArrival;
        }

        public String getLogisticsImage() {
            return logisticsImage;
        }

        public void setLogisticsImage(String logisticsImage) {
            this.logisticsImage = logisticsImage;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the stored list itself, null if never set, so callers must check before
         * iterating.
         */
        public List<ShippingListBean> getShippingList() {
            return shippingList;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later edits to that list show
         * through this bean.
         */
        public void setShippingList(List<ShippingListBean> shippingList) {
            this.shippingList = shippingList;
        }

        public ShippingSpotDeliveryBean getShippingSpotDelivery() {
            return shippingSpotDelivery;
        }

        /**
         * Stores the given object by reference; passing null clears it.
         */
        public void setShippingSpotDelivery(ShippingSpotDeliveryBean shippingSpotDelivery) {
            this.shippingSpotDelivery = shippingSpotDelivery;
        }

        /**
         * Has no field of its own beyond one OrderStoreDetailBean held under the name
         * mallOmsOrder.
         */
        public static class ShippingListBean implements Serializable {
            private OrderStoreDetailBean mallOmsOrder;

            /**
             * Returns null until setMallOmsOrder has been called.
             */
            public OrderStoreDetailBean getMallOmsOrder() {
                return mallOmsOrder;
            }

            public void setMallOmsOrder(OrderStoreDetailBean mallOmsOrder) {
                this.mallOmsOrder = mallOmsOrder;
            }
        }

        public static class ShippingSpotDeliveryBean implements Serializable {
            /**
             * This shippingType and status are independent of ResultBean's shippingType and
             * shippingStatus; nothing here keeps them consistent.
             */
            private String shippingType;
            private String status;
            /**
             * factoryAbbreviation, materialType, level, kind, clothKind and grayColor are free
             * text with no fixed set of values in this class.
             */
            private String factoryAbbreviation;
            private String productName;
            private String productNo;
            private String materialType;
            private String level;
            private String kind;
            private String clothKind;
            private String grayColor;
            /**
             * whetherIncludeTax is text, not a boolean, so code testing it compares strings and
             * must handle null.
             */
            private String whetherIncludeTax;
            /**
             * orderId and customerId sit beside copies of the customer's company name, contact
             * name, address and phone, so the spot delivery carries those details flat instead of
             * holding a CustomerListBean.
             */
            private String orderId;
            private String customerId;
            private String customerCompanyName;
            private String customerName;
            /**
             * customerProvince, customerCity, customerArea and customerAddress are four separate
             * fields; nothing joins them into one address.
             */
            private String customerProvince;
            private String customerCity;
            private String customerArea;
            private String customerAddress;
            private String customerPhone;
            /**
             * shipMethod and paymentMethod are free text; no list of allowed methods exists here.
             */
            private String shipMethod;
            private String paymentMethod;
            private String remark;
            /**
             * images is a single String, so several images would be held in one text value that
             * this class never splits.
             */
            private String images;
            /**
             * Uses the same ProductItemListBean type as ContractListBean's productItemsList; the
             * list may be null or empty and is stored by reference.
             */
            private List<ProductItemListBean> deliveryList;

            public String getShippingType() {
                return shippingType;
            }

            public void setShippingType(String shippingType) {
                this.shippingType = shippingType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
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

            public String getMaterialType() {
                return materialType;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getClothKind() {
                return clothKind;
            }

            public void setClothKind(String clothKind) {
                this.clothKind = clothKind;
            }

            public String getGrayColor() {
                return grayColor;
            }

            public void setGrayColor(String grayColor) {
                this.grayColor = grayColor;
            }

            public String getWhetherIncludeTax() {
                return whetherIncludeTax;
            }

            public void setWhetherIncludeTax(String whetherIncludeTax) {
                this.whetherIncludeTax = whetherIncludeTax;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public String getCustomerCompanyName() {
                return customerCompanyName;
            }

            public void setCustomerCompanyName(String customerCompanyName) {
                this.customerCompanyName = customerCompanyName;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerProvince() {
                return customerProvince;
            }

            public void setCustomerProvince(String customerProvince) {
                this.customerProvince = customerProvince;
            }

            public String getCustomerCity() {
                return customerCity;
            }

            public void setCustomerCity(String customerCity) {
                this.customerCity = customerCity;
            }

            public String getCustomerArea() {
                return customerArea;
            }

            public void setCustomerArea(String customerArea) {
                this.customerArea = customerArea;
            }

            public String getCustomerAddress() {
                return customerAddress;
            }

            public void setCustomerAddress(String customerAddress) {
                this.customerAddress = customerAddress;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }

            public String getShipMethod() {
                return shipMethod;
            }

            public void setShipMethod(String shipMethod) {
                this.shipMethod = shipMethod;
            }

            public String getPaymentMethod() {
                return paymentMethod;
            }

            public void setPaymentMethod(String paymentMethod) {
                this.paymentMethod = paymentMethod;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public List<ProductItemListBean> getDeliveryList() {
                return deliveryList;
            }

            /**
             * Passing null leaves the spot delivery with no list, which getDeliveryList then
             * returns as null.
             */
            public void setDeliveryList(List<ProductItemListBean> deliveryList) {
                this.deliveryList = deliveryList;
            }
        }
    }
}

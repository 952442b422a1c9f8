/*
 * Holds the detail of one stock in/out record in two levels: the outer class wraps a single
 * ResultBean, and ResultBean keeps each record attribute in a private field with a matching
 * get/set pair. No method computes, validates or converts anything, so each getter returns what
 * the last setter stored, or null if nothing was set. Values that look numeric, such as price,
 * volume, kgMeter and createTime, are kept as Strings, so any parsing or arithmetic happens in
 * callers.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoreInOutRecordDetailBean {
    /**
     * This is the outer object's only state, and it stays null until setResult is called, so code
     * that chains getResult().getX() must first handle a missing result.
     */
    private ResultBean result;

    /**
     * Returns the stored reference itself, not a copy, so changes made through it are seen by
     * every holder of this bean.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole result object; passing null clears it, and getResult then returns null.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * This is a static nested class, so instances can be created without an outer
     * StoreInOutRecordDetailBean and do not hold a reference to one. All fields keep Java's
     * default value, null, until a setter runs.
     */
    public static class ResultBean {

        private String printNo;

        private String addSoft;

        private String clothKind;

        private String clothCategory;

        private String destination;

        private String grayColor;

        private String grayNo;

        private String systemOrderType;

        private String sourceWay;

        private String contractNo;

        /**
         * This is a separate field from batchNo below, with its own accessors, and setting one
         * leaves the other unchanged, so code that reads a batch value must pick the property the
         * data source actually fills.
         */
        private String batchNumber;

        /**
         * Likewise independent of vatNo: setVatNumber and setVatNo write different fields.
         */
        private String vatNumber;

        private String myStockLogId;

        /**
         * Held as text like the other quantity fields, and the class does no unit conversion
         * between this value, volume and unit.
         */
        private String kgMeter;

        private String volume;

        private String level;

        private String provider;

        private String colorNo;

        private String processId;

        private String orderId;

        /**
         * Counterpart to batchNumber above; the two are never synchronised.
         */
        private String batchNo;

        private String vatNo;

        private String companyId;

        private String unit;

        private String backgroundColor;

        private String remark;

        /**
         * The class keeps images as one String rather than a collection.
         */
        private String images;

        private String sourceFactoryId;

        private String sourceFactoryName;

        private String operatorName;

        private String operatorId;

        /**
         * Kept as a String with no parsing, so its format is whatever the setter received.
         */
        private String createTime;

        /**
         * Independent of orderId and systemOrderNo; each of these three identifiers is set and
         * read separately.
         */
        private String systemOrderId;

        private String systemOrderNo;

        /**
         * Plain text with no allowed-value check, so any string, including null, can be set.
         */
        private String status;

        /**
         * Stored as text, so a blank or non-numeric value is accepted here and only fails where a
         * caller parses it.
         */
        private String price;

        private String materialType;

        private String productNo;

        private String productName;

        private String areaId;

        /**
         * Held as a String here, whereas the stock list entry in StoreManagerSearchResultListBean
         * types warehouseId and areaId as Long, so copying values between the two needs a
         * conversion.
         */
        private String warehouseId;

        private String warehouseName;
        private String methodName;

        /**
         * Four contract-related identifiers follow, each an independent String with its own
         * accessor pair; none is derived from contractNo.
         */
        private String orderContractId;
        private String orderContractNo;
        private String contractPurchaseId;
        private String saleContractId;
        /**
         * Null until setStockMoreList is called, so a caller must handle both a null list and an
         * empty list.
         */
        private List<StockMoreListBean> stockMoreList;

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getSystemOrderType() {
            return systemOrderType;
        }

        public void setSystemOrderType(String systemOrderType) {
            this.systemOrderType = systemOrderType;
        }

        public String getGrayColor() {
            return grayColor;
        }

        public void setGrayColor(String grayColor) {
            this.grayColor = grayColor;
        }

        public String getGrayNo() {
            return grayNo;
        }

        public void setGrayNo(String grayNo) {
            this.grayNo = grayNo;
        }

        public String getSystemOrderNo() {
            return systemOrderNo;
        }

        public void setSystemOrderNo(String systemOrderNo) {
            this.systemOrderNo = systemOrderNo;
        }

        public String getSystemOrderId() {
            return systemOrderId;
        }

        public void setSystemOrderId(String systemOrderId) {
            this.systemOrderId = systemOrderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getMyStockLogId() {
            return myStockLogId;
        }

        public void setMyStockLogId(String myStockLogId) {
            this.myStockLogId = myStockLogId;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getSourceWay() {
            return sourceWay;
        }

        public void setSourceWay(String sourceWay) {
            this.sourceWay = sourceWay;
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

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getClothKind() {
            return clothKind;
        }

        public void setClothKind(String clothKind) {
            this.clothKind = clothKind;
        }

        public String getClothCategory() {
            return clothCategory;
        }

        public void setClothCategory(String clothCategory) {
            this.clothCategory = clothCategory;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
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

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }


        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public String getSourceFactoryName() {
            return sourceFactoryName;
        }

        public void setSourceFactoryName(String sourceFactoryName) {
            this.sourceFactoryName = sourceFactoryName;
        }

        public String getSourceFactoryId() {
            return sourceFactoryId;
        }

        public void setSourceFactoryId(String sourceFactoryId) {
            this.sourceFactoryId = sourceFactoryId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        /**
         * Reads areaName, whose declaration sits below these accessors; Java resolves fields
         * anywhere in the class body, so that order has no effect.
         */
        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        /**
         * Declared after its accessors but otherwise an ordinary field that defaults to null like
         * the rest.
         */
        private String areaName;


        public String getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }


        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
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

        public String getContractPurchaseId() {
            return contractPurchaseId;
        }

        public void setContractPurchaseId(String contractPurchaseId) {
            this.contractPurchaseId = contractPurchaseId;
        }

        public String getSaleContractId() {
            return saleContractId;
        }

        public void setSaleContractId(String saleContractId) {
            this.saleContractId = saleContractId;
        }

        /**
         * Returns the list instance given to setStockMoreList without copying, so adding or
         * removing elements through the result changes this bean's contents.
         */
        public List<StockMoreListBean> getStockMoreList() {
            return stockMoreList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getStockMoreList.
         */
        public void setStockMoreList(List<StockMoreListBean> stockMoreList) {
            this.stockMoreList = stockMoreList;
        }
    }
}

/*
 * Holds a stock search response: the outer class wraps one ResultBean, and ResultBean carries two
 * lists of the same element type, myStockList and factoryStockList. Each element is a
 * StockListBean that describes one stock entry through plain fields and accessors, and of these
 * classes only StockListBean implements Serializable. Nothing here filters, merges or validates,
 * and both lists are stored and returned by reference.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class StoreManagerSearchResultListBean {

    /**
     * Null until setResult runs, so calling getResult().getMyStockList() on an unset bean throws
     * NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * This is a static nested class, so it can be built without an outer instance. The two lists
     * are separate fields: an entry is in whichever list the setter was given, and the class never
     * moves entries between them.
     */
    public static class ResultBean {
        private List<StockListBean> myStockList;

        /**
         * Returns the stored list itself, so callers that modify it change this bean's contents.
         */
        public List<StockListBean> getMyStockList() {
            return myStockList;
        }

        public void setMyStockList(List<StockListBean> myStockList) {
            this.myStockList = myStockList;
        }

        public List<StockListBean> getFactoryStockList() {
            return factoryStockList;
        }

        public void setFactoryStockList(List<StockListBean> factoryStockList) {
            this.factoryStockList = factoryStockList;
        }

        /**
         * Declared after its accessors, which Java allows; like myStockList it starts as null, not
         * empty.
         */
        private List<StockListBean> factoryStockList;

        /**
         * Implements Serializable, so entries can go through Java object serialization, while
         * ResultBean and the outer class do not implement it. No serialVersionUID is declared, so
         * the runtime computes one from the class shape, and adding or removing fields stops
         * previously serialized entries from reading back.
         */
        public static class StockListBean implements Serializable {
            /**
             * A primitive boolean, so it defaults to false when never set and can never be null,
             * unlike the String fields.
             */
            private boolean backAble;
            private String factoryId;
            private String factoryAbbreviation;
            private String myStockId;
            private String sourceWay;
            private String materialType;
            private String printNo;
            private String vatNumber;
            /**
             * Quantities such as volume and kgMeter are kept as text alongside unit, with no
             * conversion or parsing in this class.
             */
            private String volume;
            private String kgMeter;
            private String unit;
            private String addSoft;
            private String colorNo;
            private String backgroundColor;
            private String level;
            /**
             * Typed as Long while most other fields are Strings; it can be null, so unboxing it to
             * long without a check throws NullPointerException.
             */
            private Long warehouseId;
            private String warehouseName;
            /**
             * Long like warehouseId, with the same null case when unset.
             */
            private Long areaId;
            private String areaName;
            private String afterProcess;
            private String productNo;
            private String productName;
            private String contractNo;
            /**
             * Free text; no allowed values are checked here.
             */
            private String stockType;
            private String orderId;

            public String getFactoryId() {
                return factoryId;
            }

            public void setFactoryId(String factoryId) {
                this.factoryId = factoryId;
            }

            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getMaterialType() {
                return materialType;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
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

            public Long getWarehouseId() {
                return warehouseId;
            }

            /**
             * Accepts null, which clears the stored id.
             */
            public void setWarehouseId(Long warehouseId) {
                this.warehouseId = warehouseId;
            }

            public Long getAreaId() {
                return areaId;
            }

            public void setAreaId(Long areaId) {
                this.areaId = areaId;
            }

            /**
             * Uses the is- prefix that the JavaBeans convention gives boolean properties, so the
             * property name is backAble.
             */
            public boolean isBackAble() {
                return backAble;
            }

            public void setBackAble(boolean backAble) {
                this.backAble = backAble;
            }

            public String getMyStockId() {
                return myStockId;
            }

            public void setMyStockId(String myStockId) {
                this.myStockId = myStockId;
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

            public String getAfterProcess() {
                return afterProcess;
            }

            public void setAfterProcess(String afterProcess) {
                this.afterProcess = afterProcess;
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

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getStockType() {
                return stockType;
            }

            public void setStockType(String stockType) {
                this.stockType = stockType;
            }
        }
    }
}

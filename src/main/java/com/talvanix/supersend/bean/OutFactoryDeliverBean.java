/*
 * Holds a three-level record. The outer object wraps one ResultBean, which carries a few summary
 * text fields plus a list of StockListBean rows, each describing one stock line with text
 * attributes. Every value is kept as a String, prices and quantities included, so any arithmetic
 * depends on the caller parsing the text and handling null or non-numeric input. Nothing is
 * validated or computed here: setters store whatever reference they receive, and getters hand back
 * that same reference.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class OutFactoryDeliverBean {

    /**
     * Starts as null, and getResult keeps returning null until setResult is called. Callers that
     * reach into nested fields through getResult() must check it first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an enclosing OutFactoryDeliverBean
     * instance.
     */
    public static class ResultBean {

        /**
         * Kept by reference: getStockList returns the very list passed to setStockList, so edits
         * made through either side show up in this bean. It is null when never set, not an empty
         * list.
         */
        private List<StockListBean> stockList;
        private String remark;
        /**
         * Price values are plain Strings. An empty or malformed value passes through untouched and
         * only fails at whatever code parses it.
         */
        private String zaPrice;
        private String discountPrice;
        private String operatorName;
        /**
         * A single String, not a list. If it holds several images, nothing in this class splits
         * them.
         */
        private String images;

        public List<StockListBean> getStockList() {
            return stockList;
        }

        public void setStockList(List<StockListBean> stockList) {
            this.stockList = stockList;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getZaPrice() {
            return zaPrice;
        }

        public void setZaPrice(String zaPrice) {
            this.zaPrice = zaPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        /**
         * One element of stockList. equals and hashCode are inherited from Object, so two rows
         * with identical fields are still distinct entries in sets and maps.
         */
        public static class StockListBean {

            private String materialType;
            private String level;
            private String colorNo;
            private String printNo;
            private String backgroundColor;
            private String addSoft;
            private String vatNumber;
            /**
             * volume, kgMeter, unit and price are independent text fields, and no code here keeps
             * them consistent with each other.
             */
            private String volume;
            private String kgMeter;
            private String unit;
            private String price;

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

            public String getColorNo() {
                return colorNo;
            }

            public void setColorNo(String colorNo) {
                this.colorNo = colorNo;
            }

            public String getPrintNo() {
                return printNo;
            }

            public void setPrintNo(String printNo) {
                this.printNo = printNo;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}

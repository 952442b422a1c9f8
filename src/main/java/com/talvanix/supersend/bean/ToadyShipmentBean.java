/*
 * Holds a result whose ResultBean carries one list of shipping rows. Each row is a flat set of
 * string fields: product number and name, material type, level, colour and print numbers,
 * background colour, addSoft, volume, kgMeter and unit. Nothing is computed or validated. A reader
 * goes from getResult to getShippingList and then reads each row, treating null at either level as
 * no data.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ToadyShipmentBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Returned exactly as set with no copy made, so edits through the returned list show up in
         * this bean.
         */
        private List<ShippingListBean> shippingList;

        public List<ShippingListBean> getShippingList() {
            return shippingList;
        }

        public void setShippingList(List<ShippingListBean> shippingList) {
            this.shippingList = shippingList;
        }

        /**
         * A different type from the ShippingListBean in WithTheTaskBean despite the shared name;
         * that one holds only productNo, productName, shippingBillingKgMeter and unit.
         */
        public static class ShippingListBean {

            private String productNo;
            private String productName;
            private String materialType;
            private String level;
            private String colorNo;
            private String printNo;
            private String backgroundColor;
            private String addSoft;
            /**
             * volume and kgMeter are quantities kept as strings. Adding "12.5" and "3" to get 15.5
             * needs parsing first, because concatenating the strings gives "12.53".
             */
            private String volume;
            private String kgMeter;
            /**
             * unit is a separate string, so a quantity and its unit mean something only when read
             * together from the same row.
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
        }
    }
}

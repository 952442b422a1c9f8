/*
 * Models a response shaped as data, then a list of rows, where each row describes a product line
 * with its colour, print, gray, batch number, unit, remark and two BigDecimal quantities. Reaching
 * a row takes getData().getOrderProcessViewList().get(i), and each level is null until filled, so
 * callers must check both the wrapper and the list. All classes are mutable holders whose getters
 * return the stored object itself.
 */
package com.talvanix.supersend.bean;

import java.math.BigDecimal;
import java.util.List;

public class BatchSeaList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean exists apart from any outer instance; its list is kept as the
     * reference passed to the setter.
     */
    public static class DataBean {
        private List<OrderProcessViewListBean> orderProcessViewList;

        public List<OrderProcessViewListBean> getOrderProcessViewList() {
            return orderProcessViewList;
        }

        public void setOrderProcessViewList(List<OrderProcessViewListBean> orderProcessViewList) {
            this.orderProcessViewList = orderProcessViewList;
        }

        /**
         * Every text field stays null unless set; nothing here relates the product, colour and
         * gray identifiers to each other or checks their format.
         */
        public static class OrderProcessViewListBean {
            private String productName;
            private String productNo;
            private String colorNo;
            private String printNo;
            private String addSoft;
            private String backgroundColor;
            private String grayNo;
            private String grayColor;
            /**
             * BigDecimal keeps exact decimal digits, so a value such as 12.50 keeps its scale of 2
             * and is not rounded as a double would be; use compareTo when scale should not matter,
             * because equals treats 12.5 and 12.50 as different.
             */
            private BigDecimal volume;
            private String vatNo;
            private String unit;
            private String remark;
            /**
             * Also a BigDecimal and null when absent, so arithmetic such as
             * kgMeter.multiply(volume) throws NullPointerException if either value is unset.
             */
            private BigDecimal kgMeter;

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

            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getGrayNo() {
                return grayNo;
            }

            public void setGrayNo(String grayNo) {
                this.grayNo = grayNo;
            }

            public String getGrayColor() {
                return grayColor;
            }

            public void setGrayColor(String grayColor) {
                this.grayColor = grayColor;
            }

            public BigDecimal getVolume() {
                return volume;
            }

            public void setVolume(BigDecimal volume) {
                this.volume = volume;
            }

            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public BigDecimal getKgMeter() {
                return kgMeter;
            }

            public void setKgMeter(BigDecimal kgMeter) {
                this.kgMeter = kgMeter;
            }
        }
    }
}

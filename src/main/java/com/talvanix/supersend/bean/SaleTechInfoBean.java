/*
 * Holds a list of product results. Each result carries product identity, an order id, a shipping
 * unit price, two invoice flags and its own list of technique entries, each describing one
 * technique with its colour, print number, unit and prices. Unlike the other wrappers nearby,
 * result here is a List directly rather than a single object wrapping a list, so callers use
 * getResult().get(i).getTechInfoList(). Every value is a String and every list is null until set.
 * Nothing converts or validates them.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SaleTechInfoBean {

    /**
     * A list of results, not a single object. Callers iterate it directly, and it is null until
     * setResult is called.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String productName;
        private String productNo;
        private String orderId;
        /**
         * A price kept as text. No parsing or currency handling happens here.
         */
        private String shippingUnitPrice;
        /**
         * Both invoice fields are Strings, not booleans. The bean accepts any text, and how a
         * value is read as yes or no is decided by the caller.
         */
        private String shipmentWhetherInvoice;
        private String billingWhetherInvoice;
        /**
         * One technique list per product result. Entries of different results never share a list
         * unless the caller passes the same list object to both.
         */
        private List<TechInfoListBean> techInfoList;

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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getShippingUnitPrice() {
            return shippingUnitPrice;
        }

        public void setShippingUnitPrice(String shippingUnitPrice) {
            this.shippingUnitPrice = shippingUnitPrice;
        }

        public String getShipmentWhetherInvoice() {
            return shipmentWhetherInvoice;
        }

        public void setShipmentWhetherInvoice(String shipmentWhetherInvoice) {
            this.shipmentWhetherInvoice = shipmentWhetherInvoice;
        }

        public String getBillingWhetherInvoice() {
            return billingWhetherInvoice;
        }

        public void setBillingWhetherInvoice(String billingWhetherInvoice) {
            this.billingWhetherInvoice = billingWhetherInvoice;
        }

        public List<TechInfoListBean> getTechInfoList() {
            return techInfoList;
        }

        public void setTechInfoList(List<TechInfoListBean> techInfoList) {
            this.techInfoList = techInfoList;
        }

        /**
         * A static nested type, so an entry can be created without an enclosing ResultBean.
         */
        public static class TechInfoListBean {

            private String technologyType;
            /**
             * colorNo and printNo are independent text fields. Neither is derived from the other.
             */
            private String colorNo;
            private String printNo;
            private String unit;
            /**
             * The colour value and its name are stored separately. Changing one leaves the other
             * as it was.
             */
            private String backgroundColor;
            private String backgroundColorName;
            /**
             * unitPrice and price are two separate Strings. Neither is calculated from the other
             * or from unit.
             */
            private String unitPrice;
            private String finishedProduct;
            /**
             * A text flag rather than a boolean. Any value is kept as given, including null.
             */
            private String whetherIncludeTax;
            private String price;

            public String getTechnologyType() {
                return technologyType;
            }

            public void setTechnologyType(String technologyType) {
                this.technologyType = technologyType;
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

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getBackgroundColorName() {
                return backgroundColorName;
            }

            public void setBackgroundColorName(String backgroundColorName) {
                this.backgroundColorName = backgroundColorName;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getFinishedProduct() {
                return finishedProduct;
            }

            public void setFinishedProduct(String finishedProduct) {
                this.finishedProduct = finishedProduct;
            }

            public String getWhetherIncludeTax() {
                return whetherIncludeTax;
            }

            public void setWhetherIncludeTax(String whetherIncludeTax) {
                this.whetherIncludeTax = whetherIncludeTax;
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

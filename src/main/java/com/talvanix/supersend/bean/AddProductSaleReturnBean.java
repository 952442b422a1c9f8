/*
 * Holds a paged result of finance order line items: the outer object wraps a ResultBean. That
 * ResultBean carries a page count kept as text and two lists of ProductItemListBean, one named for
 * pay orders and one for sale orders. A nested FinanceOrderPublicListBean describes a single order
 * line as flat String fields covering ids, product and sample identifiers, colour and print data,
 * and prices with and without tax. Nothing here parses, validates or links the fields, and each
 * getter returns exactly what its setter stored, or null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * Reading a value takes two hops, getResult() and then a ResultBean getter. Because result is null
 * until set, the first hop needs a null check.
 */
public class AddProductSaleReturnBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The page count is a String, so any arithmetic with it needs the caller to parse it, and
         * a missing value reads back as null rather than 0.
         */
        private String totalPage;
        /**
         * Both lists share the element type ProductItemListBean and are held by reference, so the
         * getters hand back the same list objects the setters received.
         */
        private List<ProductItemListBean> financeOrderPayList;
        private List<ProductItemListBean> financeOrderSaleList;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<ProductItemListBean> getFinanceOrderPayList() {
            return financeOrderPayList;
        }

        public void setFinanceOrderPayList(List<ProductItemListBean> financeOrderPayList) {
            this.financeOrderPayList = financeOrderPayList;
        }

        public List<ProductItemListBean> getFinanceOrderSaleList() {
            return financeOrderSaleList;
        }

        public void setFinanceOrderSaleList(List<ProductItemListBean> financeOrderSaleList) {
            this.financeOrderSaleList = financeOrderSaleList;
        }

        /**
         * Static nested type, so instances need neither a ResultBean nor an outer bean. It shares
         * several field names with AddNewSampleColorBean.ColorPrintImageListBean: backgroundColor,
         * grayColor, grayNo, colorNo, printNo, addSoft, image, unit, unitPrice and
         * whetherIncludeTax. It adds order, sample and product identifiers to those.
         */
        public static class FinanceOrderPublicListBean {

            /**
             * financeOrderItemsId and financeOrderId are separate strings and nothing here ties an
             * item id to its order id, so both must be set for a line to carry both.
             */
            private String financeOrderItemsId;
            private String techType;
            private String financeOrderId;
            private String sampleId;
            private String productName;
            private String productNo;
            private String colorNo;
            private String printNo;
            private String kgMeter;
            /**
             * kgMeter and unit are plain text like every other field here, so no unit conversion
             * happens in this class.
             */
            private String unit;
            /**
             * priceTax, priceNoTax, price and unitPrice are stored independently, so changing one
             * never recomputes another. Keeping them consistent with whetherIncludeTax is up to
             * whoever fills the bean.
             */
            private String priceTax;
            private String priceNoTax;
            private String doc;
            private String backgroundColor;
            private String grayColor;
            private String grayNo;
            private String addSoft;
            private String price;
            private String unitPrice;
            private String image;
            private String whetherIncludeTax;

            public String getFinanceOrderItemsId() {
                return financeOrderItemsId;
            }

            public void setFinanceOrderItemsId(String financeOrderItemsId) {
                this.financeOrderItemsId = financeOrderItemsId;
            }

            public String getFinanceOrderId() {
                return financeOrderId;
            }

            public void setFinanceOrderId(String financeOrderId) {
                this.financeOrderId = financeOrderId;
            }

            public String getSampleId() {
                return sampleId;
            }

            public void setSampleId(String sampleId) {
                this.sampleId = sampleId;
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

            public String getPriceTax() {
                return priceTax;
            }

            public void setPriceTax(String priceTax) {
                this.priceTax = priceTax;
            }

            public String getPriceNoTax() {
                return priceNoTax;
            }

            public void setPriceNoTax(String priceNoTax) {
                this.priceNoTax = priceNoTax;
            }

            public String getDoc() {
                return doc;
            }

            public void setDoc(String doc) {
                this.doc = doc;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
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

            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getWhetherIncludeTax() {
                return whetherIncludeTax;
            }

            public void setWhetherIncludeTax(String whetherIncludeTax) {
                this.whetherIncludeTax = whetherIncludeTax;
            }

            /**
             * The techType accessors sit after the others although the field is declared second;
             * their position has no effect on behaviour.
             */
            public String getTechType() {
                return techType;
            }

            public void setTechType(String techType) {
                this.techType = techType;
            }
        }
    }
}

/*
 * Wraps a data object that pairs a list of rows with one total. Each row describes one stock entry
 * through thirty-seven text fields: product identity, color and print, cloth, vat and batch
 * numbers, billing sums, several whether-named flags, ware, area and position names, and width and
 * gram settings. The total holds four sums for the whole data object, not one set per row. Every
 * value, including the flags and the numbers, is a String. No method converts, validates or
 * computes anything, so each getter returns exactly what its setter last stored, or null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoreVatListResponse {

    /**
     * Null until set, so a caller reading the list or the total must check data first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Rows and total are independent fields. Setting one never updates the other, so a total
         * need not match the rows it comes with.
         */
        private List<ListBean> list;
        /**
         * One total for the whole data object rather than one per row.
         */
        private TotalBean total;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public TotalBean getTotal() {
            return total;
        }

        public void setTotal(TotalBean total) {
            this.total = total;
        }

        /**
         * One row. All of its fields are Strings that start as null. The class defines no equals
         * or hashCode, so two rows holding the same values are still different objects to
         * collections.
         */
        public static class ListBean {

            /**
             * Nothing here enforces that ids are unique within the list, so a duplicate id gives
             * two separate rows.
             */
            private String id;
            /**
             * The whether-named fields (this one and whetherAllShipping, whetherQuality and
             * whetherArrange below) hold text rather than booleans. Any check on them compares
             * strings, and a null value differs from any stored text.
             */
            private String whetherHaveSeaShipping;
            private String productNo;
            private String productName;
            private String materialType;
            private String kind;
            private String colorNo;
            private String printNo;
            private String backgroundColor;
            private String addSoft;
            /**
             * greyCloth and greyClothNo are two independent fields; setting one leaves the other
             * unchanged.
             */
            private String greyCloth;
            private String greyClothNo;
            /**
             * vatNo and batchNo are kept separately, with no link between them in this class.
             */
            private String vatNo;
            private String batchNo;
            /**
             * billingGap and billingUnit are plain text; nothing here ties the sums below to a
             * unit or scales them.
             */
            private String billingGap;
            private String billingUnit;
            /**
             * Two pairs of sums follow: the plain pair and the noSeaShipment pair. Each of the
             * four is set on its own, so no relation between the pairs, such as one being part of
             * the other, is computed or checked here.
             */
            private String sumBillingVolume;
            private String sumBillingKgMeter;
            private String noSeaShipmentSumBillingVolume;
            private String noSeaShipmentSumBillingKgMeter;
            private String whetherAllShipping;
            private String whetherQuality;
            /**
             * sourceWay and the ware, area and position fields are free text with no lookup or
             * validation.
             */
            private String sourceWay;
            private String wareName;
            private String areaName;
            private String position;
            /**
             * wareDate is kept as raw text, with no parsing or format check.
             */
            private String wareDate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getWhetherHaveSeaShipping() {
                return whetherHaveSeaShipping;
            }

            public void setWhetherHaveSeaShipping(String whetherHaveSeaShipping) {
                this.whetherHaveSeaShipping = whetherHaveSeaShipping;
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

            public String getMaterialType() {
                return materialType;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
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

            public String getGreyCloth() {
                return greyCloth;
            }

            public void setGreyCloth(String greyCloth) {
                this.greyCloth = greyCloth;
            }

            public String getGreyClothNo() {
                return greyClothNo;
            }

            public void setGreyClothNo(String greyClothNo) {
                this.greyClothNo = greyClothNo;
            }

            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
            }

            public String getBatchNo() {
                return batchNo;
            }

            public void setBatchNo(String batchNo) {
                this.batchNo = batchNo;
            }

            public String getBillingGap() {
                return billingGap;
            }

            public void setBillingGap(String billingGap) {
                this.billingGap = billingGap;
            }

            public String getBillingUnit() {
                return billingUnit;
            }

            public void setBillingUnit(String billingUnit) {
                this.billingUnit = billingUnit;
            }

            public String getSumBillingVolume() {
                return sumBillingVolume;
            }

            public void setSumBillingVolume(String sumBillingVolume) {
                this.sumBillingVolume = sumBillingVolume;
            }

            public String getSumBillingKgMeter() {
                return sumBillingKgMeter;
            }

            public void setSumBillingKgMeter(String sumBillingKgMeter) {
                this.sumBillingKgMeter = sumBillingKgMeter;
            }

            public String getNoSeaShipmentSumBillingVolume() {
                return noSeaShipmentSumBillingVolume;
            }

            public void setNoSeaShipmentSumBillingVolume(String noSeaShipmentSumBillingVolume) {
                this.noSeaShipmentSumBillingVolume = noSeaShipmentSumBillingVolume;
            }

            public String getNoSeaShipmentSumBillingKgMeter() {
                return noSeaShipmentSumBillingKgMeter;
            }

            public void setNoSeaShipmentSumBillingKgMeter(String noSeaShipmentSumBillingKgMeter) {
                this.noSeaShipmentSumBillingKgMeter = noSeaShipmentSumBillingKgMeter;
            }

            public String getWhetherAllShipping() {
                return whetherAllShipping;
            }

            public void setWhetherAllShipping(String whetherAllShipping) {
                this.whetherAllShipping = whetherAllShipping;
            }

            public String getWhetherQuality() {
                return whetherQuality;
            }

            public void setWhetherQuality(String whetherQuality) {
                this.whetherQuality = whetherQuality;
            }

            public String getSourceWay() {
                return sourceWay;
            }

            public void setSourceWay(String sourceWay) {
                this.sourceWay = sourceWay;
            }

            public String getWareName() {
                return wareName;
            }

            public void setWareName(String wareName) {
                this.wareName = wareName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getWareDate() {
                return wareDate;
            }

            public void setWareDate(String wareDate) {
                this.wareDate = wareDate;
            }

            /**
             * These fields are declared after the accessors above. Java allows fields anywhere in
             * a class body, and they behave the same as the earlier ones, starting as null.
             */
            private String whetherArrange;
            /**
             * orderId is a separate text field; no order object is resolved from it here.
             */
            private String orderId;
            /**
             * Width comes as five fields: a show type, a width value, a requirement, and a minimum
             * and maximum in inches. All five are set independently, so nothing keeps the minimum
             * below the maximum or uses the show type to pick a value.
             */
            private String widthShowType;
            private String width;
            private String widthRequirement;
            private String minWidthInch;
            private String maxWidthInch;
            /**
             * grams and gram below are two distinct fields, each with its own accessors. Setting
             * one never fills the other, so a caller must read the one that was actually set.
             */
            private String gramsShowType;
            private String grams;
            private String gram;

            public String getWhetherArrange() {
                return whetherArrange;
            }

            public void setWhetherArrange(String whetherArrange) {
                this.whetherArrange = whetherArrange;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getWidthShowType() {
                return widthShowType;
            }

            public void setWidthShowType(String widthShowType) {
                this.widthShowType = widthShowType;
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

            public String getMinWidthInch() {
                return minWidthInch;
            }

            public void setMinWidthInch(String minWidthInch) {
                this.minWidthInch = minWidthInch;
            }

            public String getMaxWidthInch() {
                return maxWidthInch;
            }

            public void setMaxWidthInch(String maxWidthInch) {
                this.maxWidthInch = maxWidthInch;
            }

            public String getGramsShowType() {
                return gramsShowType;
            }

            public void setGramsShowType(String gramsShowType) {
                this.gramsShowType = gramsShowType;
            }

            public String getGrams() {
                return grams;
            }

            public void setGrams(String grams) {
                this.grams = grams;
            }

            public String getGram() {
                return gram;
            }

            public void setGram(String gram) {
                this.gram = gram;
            }
        }

        /**
         * Holds the same four sums as StoreProductByOrderBean.MyStockStatisticBean but is declared
         * as a separate class, so an instance of one cannot be assigned to the other.
         */
        public static class TotalBean {

            /**
             * The sums are Strings, so a total such as 1200.5 is stored and returned as that text;
             * the class never adds up the rows to produce it.
             */
            private String sumVolume;
            private String sumKg;
            private String sumMeter;
            private String sumY;

            public String getSumVolume() {
                return sumVolume;
            }

            public void setSumVolume(String sumVolume) {
                this.sumVolume = sumVolume;
            }

            public String getSumKg() {
                return sumKg;
            }

            public void setSumKg(String sumKg) {
                this.sumKg = sumKg;
            }

            public String getSumMeter() {
                return sumMeter;
            }

            public void setSumMeter(String sumMeter) {
                this.sumMeter = sumMeter;
            }

            public String getSumY() {
                return sumY;
            }

            public void setSumY(String sumY) {
                this.sumY = sumY;
            }
        }
    }
}

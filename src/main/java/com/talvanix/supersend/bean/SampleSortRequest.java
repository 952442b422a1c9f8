/*
 * Holds a request payload made of a baseToken, an equipment string and a list of image entries,
 * together with a nested record type for one sample image's colour, print and pricing data. Every
 * member is a plain field behind a getter and setter, with no validation, defaulting or derived
 * value, so whatever a caller sets is exactly what a serializer or reader gets back. All prices,
 * units, tax flags, ids and timestamps in the nested record are strings, so parsing and format
 * rules belong to the code on either side.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has all three fields null
 * until the setters are called.
 */
public class SampleSortRequest {
    private String baseToken;
    private String equipment;
    /**
     * The element type is ColorPrintImageListBean, not the ImageListBean nested below, so code
     * that fills this list must build that type.
     */
    private List<ColorPrintImageListBean> imageList;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public List<ColorPrintImageListBean> getImageList() {
        return imageList;
    }

    /**
     * Keeps the caller's list instance rather than a copy, so later changes to that list show
     * through getImageList; passing null makes the getter return null.
     */
    public void setImageList(List<ColorPrintImageListBean> imageList) {
        this.imageList = imageList;
    }

    /**
     * Static nested, so it can be created without any enclosing SampleSortRequest; each field is
     * independently nullable, and no setter checks or adjusts any other field.
     */
    public static class ImageListBean {

        private String addSoft;
        private String backgroundColor;
        private String colorNo;
        /**
         * The cost, dollar and unprefixed price groups each repeat a price-unit, unit, unit-price
         * and include-tax field as separate strings; nothing here converts between the groups or
         * checks that a group is complete.
         */
        private String costPriceUnit;
        private String costUnit;
        private String costUnitPrice;
        private String costWhetherIncludeTax;
        /**
         * createTime and createTimeTS are two independent slots for the creation time; setting one
         * leaves the other unchanged.
         */
        private String createTime;
        private CreateTimeBean createTimeTS;
        private String dollarPriceUnit;
        private String dollarUnit;
        private String dollarUnitPrice;
        private String dollarWhetherIncludeTax;
        private String grayColor;
        private String grayNo;
        private String image;
        private String price;
        private String priceUnit;
        private String printColorNo;
        /**
         * Stored separately from printColorNo; the class keeps no link between the two values.
         */
        private String printColorNumber;
        private String printNo;
        private String sampleId;
        /**
         * sampleId and sampleImageId are separate string ids, with no format or relation between
         * them enforced here.
         */
        private String sampleImageId;
        private String unit;
        private String unitPrice;
        /**
         * Like the other tax flags, this is a free string; the class does not restrict it to
         * particular values.
         */
        private String whetherIncludeTax;

        /**
         * Returns the same CreateTimeBean reference that was set, not a copy.
         */
        public CreateTimeBean getCreateTimeTS() {
            return createTimeTS;
        }

        public void setCreateTimeTS(CreateTimeBean createTimeTS) {
            this.createTimeTS = createTimeTS;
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

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getCostPriceUnit() {
            return costPriceUnit;
        }

        public void setCostPriceUnit(String costPriceUnit) {
            this.costPriceUnit = costPriceUnit;
        }

        public String getCostUnit() {
            return costUnit;
        }

        public void setCostUnit(String costUnit) {
            this.costUnit = costUnit;
        }

        public String getCostUnitPrice() {
            return costUnitPrice;
        }

        public void setCostUnitPrice(String costUnitPrice) {
            this.costUnitPrice = costUnitPrice;
        }

        public String getCostWhetherIncludeTax() {
            return costWhetherIncludeTax;
        }

        public void setCostWhetherIncludeTax(String costWhetherIncludeTax) {
            this.costWhetherIncludeTax = costWhetherIncludeTax;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDollarPriceUnit() {
            return dollarPriceUnit;
        }

        public void setDollarPriceUnit(String dollarPriceUnit) {
            this.dollarPriceUnit = dollarPriceUnit;
        }

        public String getDollarUnit() {
            return dollarUnit;
        }

        public void setDollarUnit(String dollarUnit) {
            this.dollarUnit = dollarUnit;
        }

        public String getDollarUnitPrice() {
            return dollarUnitPrice;
        }

        public void setDollarUnitPrice(String dollarUnitPrice) {
            this.dollarUnitPrice = dollarUnitPrice;
        }

        public String getDollarWhetherIncludeTax() {
            return dollarWhetherIncludeTax;
        }

        public void setDollarWhetherIncludeTax(String dollarWhetherIncludeTax) {
            this.dollarWhetherIncludeTax = dollarWhetherIncludeTax;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getPrintColorNo() {
            return printColorNo;
        }

        public void setPrintColorNo(String printColorNo) {
            this.printColorNo = printColorNo;
        }

        public String getPrintColorNumber() {
            return printColorNumber;
        }

        public void setPrintColorNumber(String printColorNumber) {
            this.printColorNumber = printColorNumber;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getSampleId() {
            return sampleId;
        }

        public void setSampleId(String sampleId) {
            this.sampleId = sampleId;
        }

        public String getSampleImageId() {
            return sampleImageId;
        }

        public void setSampleImageId(String sampleImageId) {
            this.sampleImageId = sampleImageId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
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
    }
}

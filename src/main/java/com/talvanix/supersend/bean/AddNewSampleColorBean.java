/*
 * Carries the input for adding colour entries to a sample: an equipment string, a base token and a
 * sample id, plus a list of nested entries. Each entry holds an image, colour, gray and print
 * numbers and several price fields. Every field is a String with a plain getter and setter, so
 * nothing is parsed, checked or defaulted. Numbers and tax flags stay exactly as set, and unset
 * fields read back as null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class AddNewSampleColorBean {

    private String equipment;
    private String baseToken;
    private String sampleId;
    /**
     * Stored as given, not copied: the getter returns this same list, so adding to or clearing it
     * afterwards changes what the bean holds. It stays null until the setter is called.
     */
    private List<ColorPrintImageListBean> colorPrintImageList;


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

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public List<ColorPrintImageListBean> getColorPrintImageList() {
        return colorPrintImageList;
    }

    public void setColorPrintImageList(List<ColorPrintImageListBean> colorPrintImageList) {
        this.colorPrintImageList = colorPrintImageList;
    }

    /**
     * Static nested class, so entries can be created with new
     * AddNewSampleColorBean.ColorPrintImageListBean() without an outer instance; each holds one
     * image field alongside its colour and pricing data.
     */
    public static class ColorPrintImageListBean {

        private String image;
        /**
         * backgroundColor, grayColor, grayNo, colorNo and printNo are independent strings and no
         * field is derived from another, so setting colorNo, for example, leaves printNo
         * untouched.
         */
        private String backgroundColor;
        private String grayColor;
        private String addSoft;
        /**
         * The pricing fields form three parallel sets of four by prefix: plain (unit, priceUnit,
         * unitPrice, whetherIncludeTax), cost (costUnit, costPriceUnit, costUnitPrice,
         * costWhetherIncludeTax) and dollar (dollarUnit, dollarPriceUnit, dollarUnitPrice,
         * dollarWhetherIncludeTax). Each set is written and read on its own, and a change to one
         * set never touches another.
         */
        private String costWhetherIncludeTax;
        /**
         * Tax flags are Strings rather than booleans, so whatever text the caller stores is kept
         * verbatim and any interpretation happens outside this class.
         */
        private String whetherIncludeTax;
        private String grayNo;
        private String colorNo;
        private String printNo;
        private String priceUnit;
        private String costPriceUnit;
        private String costUnit;
        private String dollarWhetherIncludeTax;
        private String unit;
        private String costUnitPrice;
        private String dollarPriceUnit;
        private String dollarUnitPrice;
        private String dollarUnit;
        private String unitPrice;

        /**
         * Accessors are ordered alphabetically by field name rather than in declaration order,
         * with unitPrice last; each one simply reads or writes its own field.
         */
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

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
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

        public String getWhetherIncludeTax() {
            return whetherIncludeTax;
        }

        public void setWhetherIncludeTax(String whetherIncludeTax) {
            this.whetherIncludeTax = whetherIncludeTax;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}

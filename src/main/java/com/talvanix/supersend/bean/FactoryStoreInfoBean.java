/*
 * Models one page of a stock listing: totalPage gives the page count, myStockStatistic carries
 * aggregate sums, and result holds the rows as ResultBean items. The three parts are independent
 * fields with separate setters. Nothing in this class keeps the sums in step with the rows, so the
 * statistic reflects whatever was set, not the list contents. The nested ResultBean is
 * Serializable, while the outer class and StockStatisticBean are not. Each toString prints a
 * chosen subset of fields.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class FactoryStoreInfoBean {

    /**
     * This is an int, so it reads 0 when never set. A loop over pages must treat 0 as no pages,
     * not as one page.
     */
    private int totalPage;
    /**
     * Null until set, so calling a getter through it would throw NullPointerException; check it
     * before reading the sums.
     */
    private StockStatisticBean myStockStatistic;
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public StockStatisticBean getMyStockStatistic() {
        return myStockStatistic;
    }

    public void setMyStockStatistic(StockStatisticBean myStockStatistic) {
        this.myStockStatistic = myStockStatistic;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Prints only the result list and leaves out totalPage and myStockStatistic, so the output
     * shows neither paging nor totals. For a list whose toString lists its elements, such as
     * ArrayList, each row appears through ResultBean.toString.
     */
    @Override
    public String toString() {
        return "FactoryStoreInfoBean{" +
                "result=" + result +
                '}';
    }

    /**
     * Groups four totals as Strings. Nothing here derives them, so each must be set on its own and
     * parsed before any arithmetic. Unlike ResultBean, this class is not Serializable.
     */
    public static class StockStatisticBean {

        private String sumKg;
        private String sumMeter;
        private String sumY;
        private String sumVolume;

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

    /**
     * One stock row in which every field is a String, so widths, grams, volume and kgMeter are
     * text and must be parsed before comparing or summing them. vatNumber and vatNo are separate
     * fields, as are grayColor and greyCloth. No method copies one of a pair into the other, so a
     * reader must use whichever one was filled.
     */
    public static class ResultBean implements Serializable {

        private String kind;
        private String vatNumber;
        private String grayColor;
        private String greyCloth;
        private String greyClothNo;
        private String areaName;
        private String warehouseName;
        private String updateTime;
        private String printNo;
        private String colorNo;
        private String backgroundColor;
        private String productName;
        private String productNo;
        private String image;
        private String materialType;
        private String volume;
        private String kgMeter;
        private String unit;
        private String addSoft;
        private String createTime;
        private String vatNo;
        private String printColorNo;
        /**
         * myStockId, warehouseId and areaId are text identifiers; compare them with equals, since
         * == on String compares references.
         */
        private String myStockId;
        private String warehouseId;
        private String level;
        private String areaId;
        /**
         * whetherArrange is a String, not a boolean, so it holds whatever text was set and must be
         * compared as text; when unset it is null.
         */
        private String whetherArrange;
        private String contractNo;
        /**
         * minWidth and maxWidth form a range stored as two Strings, and nothing checks that min is
         * not above max. Compared as text they misorder, because "9" is greater than "10", so
         * parse both to numbers first.
         */
        private String minWidth;
        private String maxWidth;
        /**
         * minGrams and maxGrams follow the same pattern as the width pair: two independent Strings
         * with no check between them.
         */
        private String minGrams;
        private String maxGrams;

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getWhetherArrange() {
            return whetherArrange;
        }

        public void setWhetherArrange(String whetherArrange) {
            this.whetherArrange = whetherArrange;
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

        /**
         * The createTime getter sits apart from its setter further down; the two still read and
         * write the same field.
         */
        public String getCreateTime() {
            return createTime;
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

        public String getGrayColor() {
            return grayColor;
        }

        public void setGrayColor(String grayColor) {
            this.grayColor = grayColor;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPrintColorNo() {
            return printColorNo;
        }

        public void setPrintColorNo(String printColorNo) {
            this.printColorNo = printColorNo;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMinWidth() {
            return minWidth;
        }

        public void setMinWidth(String minWidth) {
            this.minWidth = minWidth;
        }

        public String getMaxWidth() {
            return maxWidth;
        }

        public void setMaxWidth(String maxWidth) {
            this.maxWidth = maxWidth;
        }

        public String getMinGrams() {
            return minGrams;
        }

        public void setMinGrams(String minGrams) {
            this.minGrams = minGrams;
        }

        public String getMaxGrams() {
            return maxGrams;
        }

        public void setMaxGrams(String maxGrams) {
            this.maxGrams = maxGrams;
        }

        public String getMyStockId() {
            return myStockId;
        }

        public void setMyStockId(String myStockId) {
            this.myStockId = myStockId;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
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

        /**
         * Lists eleven fields and leaves out the rest, including identifiers, warehouse, area and
         * times, so two different rows can print the same. volume and kgMeter are printed without
         * quotes while the other fields are quoted. A null field prints as null.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "materialType='" + materialType + '\'' +
                    ", productNo='" + productNo + '\'' +
                    ", productName='" + productName + '\'' +
                    ", colorNo='" + colorNo + '\'' +
                    ", backgroundColor='" + backgroundColor + '\'' +
                    ", printNo='" + printNo + '\'' +
                    ", level='" + level + '\'' +
                    ", volume=" + volume +
                    ", kgMeter=" + kgMeter +
                    ", unit='" + unit + '\'' +
                    ", addSoft='" + addSoft + '\'' +
                    '}';
        }
    }
}

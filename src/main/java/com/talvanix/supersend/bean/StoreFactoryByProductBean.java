/*
 * Response about stock held in warehouses. result lists ResultBean entries, each naming a
 * warehouse and an area by id and name, a product by productNo and productName, and its
 * materialType, level and unit. myStockStatistic carries totals beside the list. The two parts are
 * set separately, so the totals are not computed from the list here and either part may be null.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class StoreFactoryByProductBean {

    private List<ResultBean> result;
    /**
     * Set independently of result, and no code here checks that its sums match the listed entries.
     */
    private MyStockStatisticBean myStockStatistic;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public MyStockStatisticBean getMyStockStatistic() {
        return myStockStatistic;
    }

    public void setMyStockStatistic(MyStockStatisticBean myStockStatistic) {
        this.myStockStatistic = myStockStatistic;
    }

    /**
     * Implements Serializable, and since every field is a String, an entry can go through Java
     * serialization as it stands.
     */
    public static class ResultBean implements Serializable {

        /**
         * The warehouse and the area each come as an id and a name string, and the bean does not
         * check that the two match.
         */
        private String warehouseId;
        private String warehouseName;
        private String areaId;
        private String areaName;
        private String productNo;
        private String productName;
        private String materialType;
        /**
         * A free string with no fixed set of values in this class.
         */
        private String level;
        /**
         * Kept per entry, so entries in one result may carry different units.
         */
        private String unit;

        public String getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Holds four totals as separate strings: sumVolume, sumKg, sumMeter and sumY. Nothing here
     * adds them into one number, and any arithmetic on them needs parsing first.
     */
    public static class MyStockStatisticBean {

        /**
         * Text, so a total like "12.5" comes back unchanged, including its decimal places and
         * format.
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

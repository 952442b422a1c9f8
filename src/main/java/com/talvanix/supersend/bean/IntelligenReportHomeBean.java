/*
 * Holds one set of report figures inside a nested ResultBean, reached through getResult and
 * setResult. Neither class computes, checks or converts anything, so each getter returns exactly
 * the last value its setter stored. The figures fall into parallel groups named shippingTask,
 * finishShippingTask, material, factory, purchase and product. Each group pairs an int volume with
 * double Kg, Meter and Y values; the two shipping groups also have an int count and a double
 * amount, and there is a single double finishShippingProfit. Every ResultBean field is a
 * primitive, so an unset figure reads as 0 or 0.0, never null, and a real zero looks the same as a
 * missing value.
 */
package com.talvanix.supersend.bean;

public class IntelligenReportHomeBean {

    /**
     * Null until setResult runs; getResult hands back that same ResultBean object rather than a
     * copy, so edits made through it are seen by every holder of this bean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so a ResultBean can be created and passed around without any outer
     * IntelligenReportHomeBean instance.
     */
    public static class ResultBean {

        /**
         * Counts and volumes are int while Kg, Meter, Y and amounts are double. A fractional
         * volume must be narrowed by the caller before setShippingTaskVolume accepts it, and an
         * (int) cast truncates, so 12.9 is stored as 12.
         */
        private int shippingTaskCount;
        private int shippingTaskVolume;
        private double shippingTaskKg;
        private double shippingTaskMeter;
        private double shippingTaskY;
        private double shippingAmount;
        /**
         * The finishShippingTask fields mirror the shippingTask fields in name and type, but
         * nothing links the two sets; a finished count larger than the total count is stored just
         * as given.
         */
        private int finishShippingTaskCount;
        private int finishShippingTaskVolume;
        private double finishShippingTaskKg;
        private double finishShippingTaskMeter;
        private double finishShippingTaskY;
        private double finishShippingAmount;
        /**
         * The material, factory, purchase and product groups each have only volume, Kg, Meter and
         * Y, with no count or amount field.
         */
        private int materialVolume;
        private double materialKg;
        private double materialMeter;
        private double materialY;
        private int factoryVolume;
        private double factoryKg;
        private double factoryMeter;
        private double factoryY;
        private int purchaseVolume;
        private double purchaseKg;
        private double purchaseMeter;
        private double purchaseY;
        private int productVolume;
        private double productKg;
        private double productMeter;
        private double productY;
        /**
         * The only profit field; the shippingTask group has no profit figure of its own.
         */
        private double finishShippingProfit;

        public double getFinishShippingProfit() {
            return finishShippingProfit;
        }

        public void setFinishShippingProfit(double finishShippingProfit) {
            this.finishShippingProfit = finishShippingProfit;
        }

        public int getShippingTaskCount() {
            return shippingTaskCount;
        }

        /**
         * Stores any int as given, negatives included; no setter in this class checks ranges or
         * rejects values.
         */
        public void setShippingTaskCount(int shippingTaskCount) {
            this.shippingTaskCount = shippingTaskCount;
        }

        public int getShippingTaskVolume() {
            return shippingTaskVolume;
        }

        public void setShippingTaskVolume(int shippingTaskVolume) {
            this.shippingTaskVolume = shippingTaskVolume;
        }

        public double getShippingTaskKg() {
            return shippingTaskKg;
        }

        public void setShippingTaskKg(double shippingTaskKg) {
            this.shippingTaskKg = shippingTaskKg;
        }

        public double getShippingTaskMeter() {
            return shippingTaskMeter;
        }

        public void setShippingTaskMeter(double shippingTaskMeter) {
            this.shippingTaskMeter = shippingTaskMeter;
        }

        public double getShippingTaskY() {
            return shippingTaskY;
        }

        public void setShippingTaskY(double shippingTaskY) {
            this.shippingTaskY = shippingTaskY;
        }

        /**
         * A double, so sums of amounts can pick up binary rounding error, e.g. 0.1 + 0.2 yields
         * 0.30000000000000004; round before showing totals.
         */
        public double getShippingAmount() {
            return shippingAmount;
        }

        public void setShippingAmount(double shippingAmount) {
            this.shippingAmount = shippingAmount;
        }

        /**
         * Returns 0 when never set, the same value a real count of zero gives.
         */
        public int getFinishShippingTaskCount() {
            return finishShippingTaskCount;
        }

        public void setFinishShippingTaskCount(int finishShippingTaskCount) {
            this.finishShippingTaskCount = finishShippingTaskCount;
        }

        public int getFinishShippingTaskVolume() {
            return finishShippingTaskVolume;
        }

        public void setFinishShippingTaskVolume(int finishShippingTaskVolume) {
            this.finishShippingTaskVolume = finishShippingTaskVolume;
        }

        public double getFinishShippingTaskKg() {
            return finishShippingTaskKg;
        }

        public void setFinishShippingTaskKg(double finishShippingTaskKg) {
            this.finishShippingTaskKg = finishShippingTaskKg;
        }

        public double getFinishShippingTaskMeter() {
            return finishShippingTaskMeter;
        }

        public void setFinishShippingTaskMeter(double finishShippingTaskMeter) {
            this.finishShippingTaskMeter = finishShippingTaskMeter;
        }

        public double getFinishShippingTaskY() {
            return finishShippingTaskY;
        }

        public void setFinishShippingTaskY(double finishShippingTaskY) {
            this.finishShippingTaskY = finishShippingTaskY;
        }

        public double getFinishShippingAmount() {
            return finishShippingAmount;
        }

        public void setFinishShippingAmount(double finishShippingAmount) {
            this.finishShippingAmount = finishShippingAmount;
        }

        /**
         * Held as int, so a volume above 2147483647 cannot be stored; narrowing a long such as
         * 2147483648L with an (int) cast wraps it to -2147483648.
         */
        public int getMaterialVolume() {
            return materialVolume;
        }

        public void setMaterialVolume(int materialVolume) {
            this.materialVolume = materialVolume;
        }

        public double getMaterialKg() {
            return materialKg;
        }

        public void setMaterialKg(double materialKg) {
            this.materialKg = materialKg;
        }

        public double getMaterialMeter() {
            return materialMeter;
        }

        public void setMaterialMeter(double materialMeter) {
            this.materialMeter = materialMeter;
        }

        public double getMaterialY() {
            return materialY;
        }

        public void setMaterialY(double materialY) {
            this.materialY = materialY;
        }

        public int getFactoryVolume() {
            return factoryVolume;
        }

        public void setFactoryVolume(int factoryVolume) {
            this.factoryVolume = factoryVolume;
        }

        public double getFactoryKg() {
            return factoryKg;
        }

        public void setFactoryKg(double factoryKg) {
            this.factoryKg = factoryKg;
        }

        public double getFactoryMeter() {
            return factoryMeter;
        }

        public void setFactoryMeter(double factoryMeter) {
            this.factoryMeter = factoryMeter;
        }

        public double getFactoryY() {
            return factoryY;
        }

        public void setFactoryY(double factoryY) {
            this.factoryY = factoryY;
        }

        public int getPurchaseVolume() {
            return purchaseVolume;
        }

        public void setPurchaseVolume(int purchaseVolume) {
            this.purchaseVolume = purchaseVolume;
        }

        public double getPurchaseKg() {
            return purchaseKg;
        }

        public void setPurchaseKg(double purchaseKg) {
            this.purchaseKg = purchaseKg;
        }

        public double getPurchaseMeter() {
            return purchaseMeter;
        }

        public void setPurchaseMeter(double purchaseMeter) {
            this.purchaseMeter = purchaseMeter;
        }

        public double getPurchaseY() {
            return purchaseY;
        }

        public void setPurchaseY(double purchaseY) {
            this.purchaseY = purchaseY;
        }

        public int getProductVolume() {
            return productVolume;
        }

        public void setProductVolume(int productVolume) {
            this.productVolume = productVolume;
        }

        public double getProductKg() {
            return productKg;
        }

        public void setProductKg(double productKg) {
            this.productKg = productKg;
        }

        public double getProductMeter() {
            return productMeter;
        }

        public void setProductMeter(double productMeter) {
            this.productMeter = productMeter;
        }

        /**
         * Like every other getter here, this returns the field directly with no rounding or unit
         * conversion.
         */
        public double getProductY() {
            return productY;
        }

        public void setProductY(double productY) {
            this.productY = productY;
        }
    }
}

/*
 * Models a statistics report result: the outer class wraps one ResultBean, which carries
 * report-wide totals as strings and a list of StaticsListBean rows. Each row names a product and
 * the people and parties linked to it. It holds quantities as doubles, an amount as a String and
 * two order counts as ints. Totals and row values are stored independently; nothing here sums the
 * rows or checks that they match the totals. A caller walks getResult(), then getStaticsList(),
 * with a null check at each level.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ReportBean {

    /**
     * Null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The totals are Strings, while the matching row values kg, meter and ma are doubles.
         * Comparing a total with summed rows therefore needs parsing, for example sumKg "12.5"
         * against rows of 10.0 and 2.5.
         */
        private String sumAmount;
        private String sumKg;
        private String sumMeter;
        private String sumMa;
        /**
         * Stored by reference as set; may be null or empty.
         */
        private List<StaticsListBean> staticsList;

        public String getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(String sumAmount) {
            this.sumAmount = sumAmount;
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

        public String getSumMa() {
            return sumMa;
        }

        public void setSumMa(String sumMa) {
            this.sumMa = sumMa;
        }

        public List<StaticsListBean> getStaticsList() {
            return staticsList;
        }

        public void setStaticsList(List<StaticsListBean> staticsList) {
            this.staticsList = staticsList;
        }

        /**
         * Static nested row type, so it can be created without a ResultBean instance.
         */
        public static class StaticsListBean {

            private String productName;
            private String productNo;
            private String productNameNo;
            private String saleName;
            private String followerName;
            private String hostName;
            private String supplierName;
            private String factoryName;
            /**
             * Kept as a String, unlike the numeric quantity fields, so no arithmetic is done on it
             * here.
             */
            private String shrinkage;
            /**
             * Primitive doubles default to 0.0, so an unset quantity and a real zero look the
             * same. Summing them is floating point, so 0.1 + 0.2 does not give exactly 0.3.
             */
            private double kg;
            private double meter;
            private double ma;
            /**
             * A String rather than a number, matching the String sumAmount total.
             */
            private String amount;
            /**
             * Primitive ints default to 0 when never set.
             */
            private int orderCount;
            /**
             * Stored separately from orderCount; nothing here checks that it is no larger than
             * orderCount.
             */
            private int outDayOrderCount;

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

            public String getProductNameNo() {
                return productNameNo;
            }

            public void setProductNameNo(String productNameNo) {
                this.productNameNo = productNameNo;
            }

            public String getSaleName() {
                return saleName;
            }

            public void setSaleName(String saleName) {
                this.saleName = saleName;
            }

            public String getFollowerName() {
                return followerName;
            }

            public void setFollowerName(String followerName) {
                this.followerName = followerName;
            }

            public String getHostName() {
                return hostName;
            }

            public void setHostName(String hostName) {
                this.hostName = hostName;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public void setFactoryName(String factoryName) {
                this.factoryName = factoryName;
            }

            public String getShrinkage() {
                return shrinkage;
            }

            public void setShrinkage(String shrinkage) {
                this.shrinkage = shrinkage;
            }

            public double getKg() {
                return kg;
            }

            public void setKg(double kg) {
                this.kg = kg;
            }

            public double getMeter() {
                return meter;
            }

            public void setMeter(double meter) {
                this.meter = meter;
            }

            public double getMa() {
                return ma;
            }

            public void setMa(double ma) {
                this.ma = ma;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public int getOutDayOrderCount() {
                return outDayOrderCount;
            }

            public void setOutDayOrderCount(int outDayOrderCount) {
                this.outDayOrderCount = outDayOrderCount;
            }
        }
    }
}

/*
 * Nests a per-entry stock bean two levels deep. The outer class and ResultBean declare no fields
 * of their own; only StockMoreListBean carries data. Its eight String properties have plain
 * accessors that store and return values unchanged, and each is null until set.
 */
package com.talvanix.supersend.bean;

public class MineStoreRecordDetailBean {
    public static class ResultBean {
        /**
         * Static nesting at each level means it is created as new
         * MineStoreRecordDetailBean.ResultBean.StockMoreListBean() with no enclosing instances.
         */
        public static class StockMoreListBean {
            private String vatNo;
            private String batchNo;
            private String level;
            private String position;
            /**
             * volume, kgMeter and unit are text, so callers must parse them, and handle null,
             * before any arithmetic.
             */
            private String volume;
            private String kgMeter;
            private String unit;
            /**
             * seaShipment is a single String here, not a list.
             */
            private String seaShipment;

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

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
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

            public String getSeaShipment() {
                return seaShipment;
            }

            public void setSeaShipment(String seaShipment) {
                this.seaShipment = seaShipment;
            }
        }
    }
}

/*
 * Wraps one ResultBean that pairs a set of header strings with a list of CardListBean rows, each
 * row holding six more strings. Every value is text, and every accessor only stores or returns a
 * reference, so no conversion, total or check happens in this file.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class OpenCardBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String colorPrintNo;
        private String technologyType;
        private String vatNumber;
        private String remark;
        private String operatorName;
        /**
         * Holds one String rather than a list; any grouping of several images inside it is not
         * handled here.
         */
        private String images;
        /**
         * Null until setCardList runs; the getter returns the same list object, so adding rows
         * through it changes this bean.
         */
        private List<CardListBean> cardList;

        public String getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(String colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
        }

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public void setCardList(List<CardListBean> cardList) {
            this.cardList = cardList;
        }

        /**
         * One row of the card list; its fields default to null, and no field depends on another.
         */
        public static class CardListBean {

            private String productName;
            private String materialType;
            /**
             * level is text, so comparing two levels is a string comparison unless a caller parses
             * them.
             */
            private String level;
            /**
             * kgMeter and volume are Strings, so any arithmetic needs parsing first, and text such
             * as "1.50" keeps its trailing zero.
             */
            private String kgMeter;
            /**
             * unit is stored apart from volume and kgMeter, and nothing here ties a unit to a
             * value.
             */
            private String unit;
            private String volume;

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

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }
        }
    }
}

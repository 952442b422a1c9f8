/*
 * Holds a list of followers, each with an id, a name, a head picture, an order count and a list of
 * per-factory figures in DataListBean. Alongside this data, each follower carries a selected flag
 * that starts false and changes only through setSelected, so a caller can keep the pick state on
 * the same object it shows. All counts and quantities are Strings, so sums or sorts need parsing
 * by the caller.
 */
package com.talvanix.supersend.bean.distribute;

import java.util.List;

public class SelectFollowerListBean {

    /**
     * Null until setResult is called; nothing here supplies an empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String followerId;
        private String followerName;
        private String headPicture;
        /**
         * Text, not a number, so sorting by it as a String puts "10" before "9".
         */
        private String orderCount;
        /**
         * Primitive boolean defaulting to false, so a new entry reads as not selected until
         * setSelected(true) is called.
         */
        private boolean selected;
        /**
         * Per-factory breakdown for this follower; null when never set.
         */
        private List<DataListBean> dataList;

        public String getFollowerId() {
            return followerId;
        }

        public void setFollowerId(String followerId) {
            this.followerId = followerId;
        }

        public String getFollowerName() {
            return followerName;
        }

        public void setFollowerName(String followerName) {
            this.followerName = followerName;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes only this entry and touches no other entry in the list, so keeping at most one
         * follower selected is up to the caller.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Returns the live list rather than a copy.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Figures for one factory in three groups (coloring, printing and washed), each with a
         * count, a Kg value and a Meter value, plus daYangCount; all are Strings.
         */
        public static class DataListBean {

            private String factoryAbbreviation;
            private String coloringCount;
            private String coloringKg;
            private String colorMeter;
            private String printingCount;
            private String printingKg;
            private String printingMeter;
            private String washedCount;
            private String washedKg;
            private String washedMeter;
            /**
             * The only figure here with no Kg or Meter counterpart.
             */
            private String daYangCount;

            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
            }

            public String getColoringCount() {
                return coloringCount;
            }

            public void setColoringCount(String coloringCount) {
                this.coloringCount = coloringCount;
            }

            public String getColoringKg() {
                return coloringKg;
            }

            public void setColoringKg(String coloringKg) {
                this.coloringKg = coloringKg;
            }

            public String getColorMeter() {
                return colorMeter;
            }

            public void setColorMeter(String colorMeter) {
                this.colorMeter = colorMeter;
            }

            public String getPrintingCount() {
                return printingCount;
            }

            public void setPrintingCount(String printingCount) {
                this.printingCount = printingCount;
            }

            public String getPrintingKg() {
                return printingKg;
            }

            public void setPrintingKg(String printingKg) {
                this.printingKg = printingKg;
            }

            public String getPrintingMeter() {
                return printingMeter;
            }

            public void setPrintingMeter(String printingMeter) {
                this.printingMeter = printingMeter;
            }

            public String getWashedCount() {
                return washedCount;
            }

            public void setWashedCount(String washedCount) {
                this.washedCount = washedCount;
            }

            public String getWashedKg() {
                return washedKg;
            }

            public void setWashedKg(String washedKg) {
                this.washedKg = washedKg;
            }

            public String getWashedMeter() {
                return washedMeter;
            }

            public void setWashedMeter(String washedMeter) {
                this.washedMeter = washedMeter;
            }

            public String getDaYangCount() {
                return daYangCount;
            }

            public void setDaYangCount(String daYangCount) {
                this.daYangCount = daYangCount;
            }
        }
    }
}

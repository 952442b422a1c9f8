/*
 * Holds a factory listing response: a StockStatisticBean with summed totals plus a list of
 * FactoryListBean entries, each exposed through plain get/set pairs.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoreManagerFactoryListBean {

    /**
     * Null until set; the totals arrive ready-made, since the class sums nothing over result
     * itself.
     */
    private StockStatisticBean stockStatistic;
    private List<FactoryListBean> result;

    public StockStatisticBean getStockStatistic() {
        return stockStatistic;
    }

    public void setStockStatistic(StockStatisticBean stockStatistic) {
        this.stockStatistic = stockStatistic;
    }

    public List<FactoryListBean> getResult() {
        return result;
    }

    public void setResult(List<FactoryListBean> result) {
        this.result = result;
    }

    public static class StockStatisticBean {

        /**
         * All four totals are Strings, so callers display or parse them, and no numeric check is
         * applied here.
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

/*
 * Holds two independent parts: a result tree and a stock statistic. The result nests contracts,
 * and each contract has a number, a creation time and its own list of stock lines. Each stock line
 * names a product with its color, print and background color. The statistic carries four sum
 * values. Every scalar is a String, and no method parses, checks or combines values, so any
 * conversion or summing happens outside this class.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoreProductByOrderBean {

    /**
     * Null until set; the result and the statistic are set separately, so either may be present
     * without the other.
     */
    private ResultBean result;
    private MyStockStatisticBean myStockStatistic;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public MyStockStatisticBean getMyStockStatistic() {
        return myStockStatistic;
    }

    public void setMyStockStatistic(MyStockStatisticBean myStockStatistic) {
        this.myStockStatistic = myStockStatistic;
    }

    public static class ResultBean {

        /**
         * Top of the nesting: result, then contracts, then each contract's stock lines. A null
         * list at either level means nothing was set, not that the list is empty.
         */
        private List<StockContractListBean> stockContractList;

        public List<StockContractListBean> getStockContractList() {
            return stockContractList;
        }

        public void setStockContractList(List<StockContractListBean> stockContractList) {
            this.stockContractList = stockContractList;
        }

        public static class StockContractListBean {

            private String contractNo;
            /**
             * The creation time is kept as raw text; no format is applied or checked here.
             */
            private String createTime;
            /**
             * Stock lines belong to one contract, and nothing here merges lines across contracts,
             * so the same product can appear under several contracts.
             */
            private List<StockListBean> stockList;

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public List<StockListBean> getStockList() {
                return stockList;
            }

            public void setStockList(List<StockListBean> stockList) {
                this.stockList = stockList;
            }

            public static class StockListBean {

                /**
                 * Product, color and print numbers are separate text fields; none is derived from
                 * another.
                 */
                private String productNo;
                private String productName;
                private String colorNo;
                private String printNo;
                private String backgroundColor;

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

                public String getPrintNo() {
                    return printNo;
                }

                public void setPrintNo(String printNo) {
                    this.printNo = printNo;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
                }
            }
        }
    }

    public static class MyStockStatisticBean {

        /**
         * The four sums are stored as text, so a value such as 12.5 stays that string, and no
         * arithmetic or rounding happens in this class.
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

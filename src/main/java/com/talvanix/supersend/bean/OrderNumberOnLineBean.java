/*
 * Holds a set of order counts in a nested ResultBean, together with two String values,
 * trackimageurl and thumbnailimage, that sit on the outer object beside result rather than inside
 * it. Both levels only store values through getters and setters.
 */
package com.talvanix.supersend.bean;

public class OrderNumberOnLineBean {
    private ResultBean result;
    /**
     * Kept on the outer object, so these two values can be read even when result is null.
     */
    private String trackimageurl;
    private String thumbnailimage;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTrackimageurl() {
        return trackimageurl;
    }

    public void setTrackimageurl(String trackimageurl) {
        this.trackimageurl = trackimageurl;
    }

    public String getThumbnailimage() {
        return thumbnailimage;
    }

    public void setThumbnailimage(String thumbnailimage) {
        this.thumbnailimage = thumbnailimage;
    }

    /**
     * All five counts are primitive ints, so any count never set reads 0 and a missing value
     * cannot be told apart from a real zero.
     */
    public static class ResultBean {

        private int tradeOrderCount;
        private int otherOrder;
        private int spotOrder;
        private int productionStock;
        private int productPurchase;

        public int getOtherOrder() {
            return otherOrder;
        }

        public void setOtherOrder(int otherOrder) {
            this.otherOrder = otherOrder;
        }

        public int getTradeOrderCount() {
            return tradeOrderCount;
        }

        public void setTradeOrderCount(int tradeOrderCount) {
            this.tradeOrderCount = tradeOrderCount;
        }

        public int getSpotOrder() {
            return spotOrder;
        }

        public void setSpotOrder(int spotOrder) {
            this.spotOrder = spotOrder;
        }

        public int getProductPurchase() {
            return productPurchase;
        }

        public void setProductPurchase(int productPurchase) {
            this.productPurchase = productPurchase;
        }

        public int getProductionStock() {
            return productionStock;
        }

        public void setProductionStock(int productionStock) {
            this.productionStock = productionStock;
        }
    }
}

/*
 * Bundles one submission: a baseToken and an orderId on the outer object, plus a list of
 * AddReduceCountInfoListBean groups. Each group names goods by product, color, print, gray,
 * material, level and vatNo strings, and nests its own list of SeaShipmentListBean entries. Every
 * field is a String or a List, and no setter checks its input. Values go in through setters and
 * come out through getters unchanged.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class DeliverReduceNumberCommitBean {

    private String baseToken;
    private String orderId;
    /**
     * Kept only on the outer bean, so every group in this list is sent under the same baseToken
     * and orderId. The setter stores the caller's list without copying it, so adding to that list
     * later changes what this bean holds.
     */
    private List<AddReduceCountInfoListBean> addReduceCountInfoList;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<AddReduceCountInfoListBean> getAddReduceCountInfoList() {
        return addReduceCountInfoList;
    }

    public void setAddReduceCountInfoList(List<AddReduceCountInfoListBean> addReduceCountInfoList) {
        this.addReduceCountInfoList = addReduceCountInfoList;
    }

    /**
     * Holds the six fields of DeliverReduceNumberColosListBean.ResultBean. It also carries vatNo,
     * myStockMoreId, level, materialType, productNo and productName, which appear under the same
     * names on DeliverReduceNumberVatListBean.ResultBean.
     */
    public static class AddReduceCountInfoListBean {
        private String colorNo;
        private String myStockMoreId;
        private String printNo;
        private String addSoft;
        private String grayNo;
        private String grayColor;
        private String materialType;
        /**
         * level is text, not a number, so ordering follows String.compareTo: "10" sorts before
         * "9".
         */
        private String level;
        private String productNo;
        private String productName;
        private String backgroundColor;
        private String vatNo;
        /**
         * Has the same element type as DeliverReduceNumberVatListBean.ResultBean.seaShipmentList,
         * so a list can move from that bean to this one without conversion. It is null, not empty,
         * until set.
         */
        private List<SeaShipmentListBean> addReduceCountList;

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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getGrayColor() {
            return grayColor;
        }

        public void setGrayColor(String grayColor) {
            this.grayColor = grayColor;
        }

        public String getGrayNo() {
            return grayNo;
        }

        public void setGrayNo(String grayNo) {
            this.grayNo = grayNo;
        }

        public String getMyStockMoreId() {
            return myStockMoreId;
        }

        public void setMyStockMoreId(String myStockMoreId) {
            this.myStockMoreId = myStockMoreId;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public List<SeaShipmentListBean> getAddReduceCountList() {
            return addReduceCountList;
        }

        public void setAddReduceCountList(List<SeaShipmentListBean> addReduceCountList) {
            this.addReduceCountList = addReduceCountList;
        }
    }
}

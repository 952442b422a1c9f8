/*
 * Describes one order as a ResultBean that holds its contract number, type, status and unit
 * alongside two lists, one of TechListBean entries and one of DestinationListBean entries. The two
 * entry kinds share status, factoryId, factoryAbbreviation, followerNames and followerIds but are
 * separate classes, so code that treats them alike has to read or copy each field from both.
 * Nothing links an entry back to its order or to the other list; grouping comes only from which
 * list the entry sits in. Every value is a String, including the sums and the id fields.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ProcessSurveyBean {

    /**
     * Starts null; reading getResult().getTechList() needs a check at both levels, since neither
     * the wrapper nor ResultBean creates a default.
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
         * The order-level fields and the entry fields are independent; setting orderStatus does
         * not touch the status of any entry in techList or destinationList.
         */
        private String contractNo;
        private String orderType;
        private String orderStatus;
        private String unit;
        /**
         * Both lists are stored by reference, so adding to a list returned by a getter changes
         * this bean's contents directly.
         */
        private List<TechListBean> techList;
        private List<DestinationListBean> destinationList;

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<TechListBean> getTechList() {
            return techList;
        }

        public void setTechList(List<TechListBean> techList) {
            this.techList = techList;
        }

        public List<DestinationListBean> getDestinationList() {
            return destinationList;
        }

        public void setDestinationList(List<DestinationListBean> destinationList) {
            this.destinationList = destinationList;
        }

        public static class TechListBean {

            private String technologyId;
            private String technologyType;
            private String techName;
            private String status;
            /**
             * sumKgMeter and sumVolume are held as text, so any arithmetic on them needs parsing
             * first, and a null or non-numeric value fails at that point rather than here.
             */
            private String sumKgMeter;
            private String sumVolume;
            private String factoryId;
            private String factoryAbbreviation;
            /**
             * followerNames and followerIds are two separate strings; if either holds several
             * entries, keeping them matched in count and order is up to whoever sets them, since
             * no code here splits or compares them.
             */
            private String followerNames;
            private String followerIds;

            public String getTechnologyId() {
                return technologyId;
            }

            public void setTechnologyId(String technologyId) {
                this.technologyId = technologyId;
            }

            public String getTechnologyType() {
                return technologyType;
            }

            public void setTechnologyType(String technologyType) {
                this.technologyType = technologyType;
            }

            public String getTechName() {
                return techName;
            }

            public void setTechName(String techName) {
                this.techName = techName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSumKgMeter() {
                return sumKgMeter;
            }

            public void setSumKgMeter(String sumKgMeter) {
                this.sumKgMeter = sumKgMeter;
            }

            public String getSumVolume() {
                return sumVolume;
            }

            public void setSumVolume(String sumVolume) {
                this.sumVolume = sumVolume;
            }

            public String getFactoryId() {
                return factoryId;
            }

            public void setFactoryId(String factoryId) {
                this.factoryId = factoryId;
            }

            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
            }

            public String getFollowerNames() {
                return followerNames;
            }

            public void setFollowerNames(String followerNames) {
                this.followerNames = followerNames;
            }

            public String getFollowerIds() {
                return followerIds;
            }

            public void setFollowerIds(String followerIds) {
                this.followerIds = followerIds;
            }
        }

        /**
         * One entry of destinationList; it has no name or quantity fields, only an id, a type, a
         * status and the same factory and follower fields as TechListBean.
         */
        public static class DestinationListBean {

            private String destinationId;
            private String destinationType;
            /**
             * Per-destination status, distinct from the order's orderStatus and from any
             * TechListBean status.
             */
            private String status;
            private String factoryId;
            private String factoryAbbreviation;
            private String followerNames;
            /**
             * As in TechListBean, followerIds is not derived from followerNames, so setting one
             * leaves the other as it was.
             */
            private String followerIds;

            public String getDestinationId() {
                return destinationId;
            }

            public void setDestinationId(String destinationId) {
                this.destinationId = destinationId;
            }

            public String getDestinationType() {
                return destinationType;
            }

            public void setDestinationType(String destinationType) {
                this.destinationType = destinationType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getFactoryId() {
                return factoryId;
            }

            public void setFactoryId(String factoryId) {
                this.factoryId = factoryId;
            }

            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
            }

            public String getFollowerNames() {
                return followerNames;
            }

            public void setFollowerNames(String followerNames) {
                this.followerNames = followerNames;
            }

            public String getFollowerIds() {
                return followerIds;
            }

            public void setFollowerIds(String followerIds) {
                this.followerIds = followerIds;
            }
        }
    }
}

/*
 * Holds one nested result whose ResultBean groups four parts: a list of factory rows, a single
 * production-require block with its own tech and material lists, a list of destination rows, and a
 * list of follower rows. Each level is reached only through the getter of the level above. Any
 * level left unset is null rather than empty, so readers walk from result to the part and then to
 * each item, checking for null at every step. Nothing ties the lists together, so any matching of
 * a follower to a factory row through shared values such as number or technologyType is left to
 * the caller.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class TaskDetailListBean {

    /**
     * Null until setResult is called; getResult returns the object exactly as stored.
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
         * The four lists are independent and their lengths need not agree. The getters return the
         * same list objects that were set, so changing one changes what this bean holds.
         */
        private List<FactoryListBean> factoryList;
        /**
         * Unlike its siblings, this part is a single object rather than a list, and it holds the
         * tech and material lists one level deeper.
         */
        private ProductionRequireBean productionRequire;
        private List<DestinationListBean> destinationList;
        private List<FollowerListBean> followerList;

        public List<FactoryListBean> getFactoryList() {
            return factoryList;
        }

        public void setFactoryList(List<FactoryListBean> factoryList) {
            this.factoryList = factoryList;
        }

        public ProductionRequireBean getProductionRequire() {
            return productionRequire;
        }

        public void setProductionRequire(ProductionRequireBean productionRequire) {
            this.productionRequire = productionRequire;
        }

        public List<DestinationListBean> getDestinationList() {
            return destinationList;
        }

        public void setDestinationList(List<DestinationListBean> destinationList) {
            this.destinationList = destinationList;
        }

        public List<FollowerListBean> getFollowerList() {
            return followerList;
        }

        public void setFollowerList(List<FollowerListBean> followerList) {
            this.followerList = followerList;
        }

        /**
         * One factory row. technologyType and techName also appear on TechListBean and
         * FollowerListBean, but the three classes are separate types, so values move between them
         * only by copying each field.
         */
        public static class FactoryListBean {

            private String number;
            private String technologyType;
            private String techName;
            private String factoryAbbreviation;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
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

            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
            }
        }

        public static class ProductionRequireBean {

            /**
             * Both lists are null until set; a list that is present but empty and a list that is
             * missing are different states a reader must handle separately.
             */
            private List<TechListBean> techList;
            private List<MaterialListBean> materialList;

            public List<TechListBean> getTechList() {
                return techList;
            }

            public void setTechList(List<TechListBean> techList) {
                this.techList = techList;
            }

            public List<MaterialListBean> getMaterialList() {
                return materialList;
            }

            public void setMaterialList(List<MaterialListBean> materialList) {
                this.materialList = materialList;
            }

            public static class TechListBean {

                private String technologyType;
                private String techName;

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
            }

            /**
             * Each item of materialList carries just one string, materialType.
             */
            public static class MaterialListBean {

                private String materialType;

                public String getMaterialType() {
                    return materialType;
                }

                public void setMaterialType(String materialType) {
                    this.materialType = materialType;
                }
            }
        }

        /**
         * Holds only destinationType; FollowerListBean repeats that field name and adds
         * destinationFactoryAbbreviation alongside it.
         */
        public static class DestinationListBean {

            private String destinationType;

            public String getDestinationType() {
                return destinationType;
            }

            public void setDestinationType(String destinationType) {
                this.destinationType = destinationType;
            }
        }

        /**
         * The widest item here: it repeats number, technologyType and techName from
         * FactoryListBean and destinationType from DestinationListBean, and adds technologyId,
         * destinationFactoryAbbreviation and followerName, all as strings.
         */
        public static class FollowerListBean {

            /**
             * Number-like values such as number and technologyId are kept as strings, so any
             * numeric comparison needs the reader to parse them first.
             */
            private String number;
            private String technologyId;
            private String technologyType;
            private String techName;
            private String destinationType;
            private String destinationFactoryAbbreviation;
            private String followerName;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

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

            public String getDestinationType() {
                return destinationType;
            }

            public void setDestinationType(String destinationType) {
                this.destinationType = destinationType;
            }

            public String getDestinationFactoryAbbreviation() {
                return destinationFactoryAbbreviation;
            }

            public void setDestinationFactoryAbbreviation(String destinationFactoryAbbreviation) {
                this.destinationFactoryAbbreviation = destinationFactoryAbbreviation;
            }

            public String getFollowerName() {
                return followerName;
            }

            public void setFollowerName(String followerName) {
                this.followerName = followerName;
            }
        }
    }
}

/*
 * Wraps one ResultBean that combines factory and follower details, a technology name, a WashedBean
 * of figures and two tech lists, one of SystemTechListBean and one of CustomizeTechListBean. Every
 * member is a plain stored value with a getter and a setter, and nothing is defaulted. Result,
 * washed and both lists are null until set, so code that reads them back has to check each level.
 */
package com.talvanix.supersend.bean.distribute;

import com.talvanix.supersend.bean.CustomizeTechListBean;
import com.talvanix.supersend.bean.SystemTechListBean;
import java.util.List;

/** Saved washing process of an order, for showing it again. */
public class getWashRequest {
    /**
     * A single object, not a list as in several other beans of this package; null until setResult
     * is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String factoryId;
        private String factoryName;
        private String factoryAbbreviation;
        /**
         * A single String each for ids and names, as in the request of SaveColorOtherTech; nothing
         * here splits or pairs them.
         */
        private String followerIds;
        private String followerNames;
        private String techName;
        /**
         * Null when never set, and getWashed().getPrice() then throws NullPointerException.
         */
        private WashedBean washed;
        private List<SystemTechListBean> systemTechList;
        /**
         * Its element type is CustomizeTechListBean, while the field of the same name in
         * SaveColorOtherTech holds Strings, so values can't be copied between the two without
         * converting each entry.
         */
        private List<CustomizeTechListBean> customizeProcessList;

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getFactoryAbbreviation() {
            return factoryAbbreviation;
        }

        public void setFactoryAbbreviation(String factoryAbbreviation) {
            this.factoryAbbreviation = factoryAbbreviation;
        }

        public String getFollowerIds() {
            return followerIds;
        }

        public void setFollowerIds(String followerIds) {
            this.followerIds = followerIds;
        }

        public String getFollowerNames() {
            return followerNames;
        }

        public void setFollowerNames(String followerNames) {
            this.followerNames = followerNames;
        }

        public String getTechName() {
            return techName;
        }

        public void setTechName(String techName) {
            this.techName = techName;
        }

        public WashedBean getWashed() {
            return washed;
        }

        public void setWashed(WashedBean washed) {
            this.washed = washed;
        }

        public List<SystemTechListBean> getSystemTechList() {
            return systemTechList;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getSystemTechList.
         */
        public void setSystemTechList(List<SystemTechListBean> systemTechList) {
            this.systemTechList = systemTechList;
        }

        public List<CustomizeTechListBean> getCustomizeProcessList() {
            return customizeProcessList;
        }

        public void setCustomizeProcessList(List<CustomizeTechListBean> customizeProcessList) {
            this.customizeProcessList = customizeProcessList;
        }

        /**
         * Quantities, price and tax flag, all as Strings. Price and volume need parsing before any
         * arithmetic, and whetherIncludeTax is text, so testing it means comparing strings rather
         * than reading a boolean.
         */
        public static class WashedBean {
            private String id;
            /**
             * Stored apart from id; nothing here ties techId to any entry of systemTechList.
             */
            private String techId;
            /**
             * One String for images, as in ColoringBriefInfo.
             */
            private String images;
            private String productVolume;
            private String productNumber;
            private String unit;
            private String price;
            private String whetherIncludeTax;
            private String doc;
            private String materialNo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTechId() {
                return techId;
            }

            public void setTechId(String techId) {
                this.techId = techId;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getProductVolume() {
                return productVolume;
            }

            public void setProductVolume(String productVolume) {
                this.productVolume = productVolume;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public void setProductNumber(String productNumber) {
                this.productNumber = productNumber;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * Returns the stored text unchanged; for example "12.50" comes back as that string,
             * and Double.parseDouble on it gives 12.5.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getWhetherIncludeTax() {
                return whetherIncludeTax;
            }

            public void setWhetherIncludeTax(String whetherIncludeTax) {
                this.whetherIncludeTax = whetherIncludeTax;
            }

            public String getDoc() {
                return doc;
            }

            public void setDoc(String doc) {
                this.doc = doc;
            }

            public String getMaterialNo() {
                return materialNo;
            }

            public void setMaterialNo(String materialNo) {
                this.materialNo = materialNo;
            }
        }
    }
}

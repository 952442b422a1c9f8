/*
 * Models a nested report result as plain mutable holders: an outer wrapper carries one result
 * object, and the result carries string totals, a page count and a list of per-entry records. Each
 * record in turn carries five lists of smaller records. Every method here is either a getter that
 * returns its field as stored or a setter that replaces it, so no value is computed, parsed,
 * checked or copied in this file. Data is reached top down, through getResult and
 * getReportFactoryList into each record's lists, and nothing ties one level's fields to another's.
 * Any field left unset reads as null, except the one double field, which reads as 0.0.
 */
package com.talvanix.supersend.bean.intelligent_report;

import java.util.List;

/**
 * Outermost holder. A freshly constructed instance has a null result until setResult is called, so
 * a reader chaining getResult().getReportFactoryList() must check each step for null.
 */
public class ProductDetailBean {


    /**
     * The only instance state of the outer class. Each setResult call replaces it wholesale rather
     * than merging into it.
     */
    private ResultBean result;

    /**
     * Returns the stored reference itself, so changes a caller makes through it are seen by every
     * other holder of this wrapper.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Stores the argument as is, null included. The previous result object is simply dropped from
     * this wrapper; it is not cleared or updated.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built without an outer instance. It groups the totals of two
     * parallel families of sums with the record list that sits beside them.
     */
    public static class ResultBean {

        /**
         * Totals are kept as text, not numbers, so any sum or comparison needs the caller to parse
         * them. A value such as "12.50" keeps its trailing zero exactly as given because nothing
         * here converts it.
         */
        private String sumMaterialVolume;

        private String sumMaterialKg;
        private String sumMaterialMeter;
        private String sumMaterialMa;
        private String sumMaterialAmount;

        /**
         * Mirrors the five material totals field for field, with the same suffixes. The two groups
         * are stored independently, so nothing here keeps them consistent with each other or with
         * the record amounts.
         */
        private String sumTechVolume;

        private String sumTechKg;
        private String sumTechMeter;
        private String sumTechMa;
        private String sumTechAmount;

        /**
         * Stands apart from both suffix groups, and nothing in this class derives it from the
         * material or tech sums. If sumMaterialAmount is "10" and sumTechAmount is "5", sumAmount
         * still holds only what was set.
         */
        private String sumAmount;
        /**
         * Held as a String even though it names a count. A caller paging through results must
         * parse it, and a null or non-numeric value reaches that parse unchanged.
         */
        private String totalPage;
        /**
         * May be null when never set, which differs from an empty list, so code iterating it has
         * to handle both cases.
         */
        private List<ReportFactoryListBean> reportFactoryList;

        public String getSumMaterialVolume() {
            return sumMaterialVolume;
        }

        public void setSumMaterialVolume(String sumMaterialVolume) {
            this.sumMaterialVolume = sumMaterialVolume;
        }

        public String getSumMaterialKg() {
            return sumMaterialKg;
        }

        public void setSumMaterialKg(String sumMaterialKg) {
            this.sumMaterialKg = sumMaterialKg;
        }

        public String getSumMaterialMeter() {
            return sumMaterialMeter;
        }

        public void setSumMaterialMeter(String sumMaterialMeter) {
            this.sumMaterialMeter = sumMaterialMeter;
        }

        public String getSumMaterialMa() {
            return sumMaterialMa;
        }

        public void setSumMaterialMa(String sumMaterialMa) {
            this.sumMaterialMa = sumMaterialMa;
        }

        public String getSumMaterialAmount() {
            return sumMaterialAmount;
        }

        public void setSumMaterialAmount(String sumMaterialAmount) {
            this.sumMaterialAmount = sumMaterialAmount;
        }

        public String getSumTechVolume() {
            return sumTechVolume;
        }

        public void setSumTechVolume(String sumTechVolume) {
            this.sumTechVolume = sumTechVolume;
        }

        public String getSumTechKg() {
            return sumTechKg;
        }

        public void setSumTechKg(String sumTechKg) {
            this.sumTechKg = sumTechKg;
        }

        public String getSumTechMeter() {
            return sumTechMeter;
        }

        public void setSumTechMeter(String sumTechMeter) {
            this.sumTechMeter = sumTechMeter;
        }

        public String getSumTechMa() {
            return sumTechMa;
        }

        public void setSumTechMa(String sumTechMa) {
            this.sumTechMa = sumTechMa;
        }

        public String getSumTechAmount() {
            return sumTechAmount;
        }

        public void setSumTechAmount(String sumTechAmount) {
            this.sumTechAmount = sumTechAmount;
        }

        public String getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(String sumAmount) {
            this.sumAmount = sumAmount;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Hands back the live list, so adding or removing entries through the returned reference
         * changes what this result holds.
         */
        public List<ReportFactoryListBean> getReportFactoryList() {
            return reportFactoryList;
        }

        /**
         * Keeps the caller's list object rather than copying it, so later changes the caller makes
         * to that list show through the getter.
         */
        public void setReportFactoryList(List<ReportFactoryListBean> reportFactoryList) {
            this.reportFactoryList = reportFactoryList;
        }

        /**
         * One entry of the list above. Besides its own scalar fields it owns five nested lists,
         * each of its own type, and it holds no reference back to the result that contains it.
         */
        public static class ReportFactoryListBean {
            /**
             * orderContractNo and contractNo are held in separate fields, so filling one does not
             * fill the other.
             */
            private String orderContractNo;

            /**
             * Stored as one string. Nothing here splits it into parts, so any separator inside it
             * is left for the reader to interpret.
             */
            private String vatNos;
            private String reportFactoryId;

            private String saleMansName;
            private String contractNo;
            private String techId;
            private String orderId;
            private String companyId;
            private String orderDate;
            private String productName;
            private String productNo;
            private String printNo;
            private String volume;
            private String kgMeter;
            private String unit;
            private String colorNo;
            private String backgroundColor;
            private String factoryUnitPrice;
            private String factoryAmount;
            /**
             * The only primitive field in this document. Unlike materialAmount and the other
             * String fields it cannot be null and reads as 0.0 when never set, so a caller cannot
             * tell an unset price from a real zero.
             */
            private double materialUnitPrice;
            private String materialAmount;
            private String status;
            /**
             * followerIds and followerNames are separate strings with no pairing logic here, so
             * nothing checks that their orders or counts match.
             */
            private String followerIds;
            private String followerNames;
            private String factoryId;
            private String factoryName;
            private String factoryAbbreviation;
            /**
             * Each nested list defaults to null on its own, and one list being filled says nothing
             * about the others.
             */
            private List<TechProductListBean> techProductList;
            private List<TechMaterialListBean> techMaterialList;
            private List<TechProductKgMeterListBean> techProductKgMeterList;
            private List<TechMaterialKgMeterListBean> techMaterialKgMeterList;
            private List<WidthGramsListBean> widthGramsList;
            /**
             * Timestamps are plain strings with no parsing, so their format is whatever the setter
             * received.
             */
            private String createTime;
            private String updateTime;

            public String getOrderContractNo() {
                return orderContractNo;
            }

            public void setOrderContractNo(String orderContractNo) {
                this.orderContractNo = orderContractNo;
            }

            public String getVatNos() {
                return vatNos;
            }

            public void setVatNos(String vatNos) {
                this.vatNos = vatNos;
            }

            public String getSaleMansName() {
                return saleMansName;
            }

            public void setSaleMansName(String saleMansName) {
                this.saleMansName = saleMansName;
            }



            /**
             * The accessors here follow a different order from the field list. That order carries
             * no meaning, because each accessor touches only its own field.
             */
            public String getReportFactoryId() {
                return reportFactoryId;
            }

            public void setReportFactoryId(String reportFactoryId) {
                this.reportFactoryId = reportFactoryId;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getTechId() {
                return techId;
            }

            public void setTechId(String techId) {
                this.techId = techId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getOrderDate() {
                return orderDate;
            }

            public void setOrderDate(String orderDate) {
                this.orderDate = orderDate;
            }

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

            public String getPrintNo() {
                return printNo;
            }

            public void setPrintNo(String printNo) {
                this.printNo = printNo;
            }

            public String getColorNo() {
                return colorNo;
            }

            public void setColorNo(String colorNo) {
                this.colorNo = colorNo;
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

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getFactoryUnitPrice() {
                return factoryUnitPrice;
            }

            public void setFactoryUnitPrice(String factoryUnitPrice) {
                this.factoryUnitPrice = factoryUnitPrice;
            }

            public String getFactoryAmount() {
                return factoryAmount;
            }

            public void setFactoryAmount(String factoryAmount) {
                this.factoryAmount = factoryAmount;
            }

            /**
             * Returns the primitive value, so unlike the String getters it can never return null.
             */
            public double getMaterialUnitPrice() {
                return materialUnitPrice;
            }

            /**
             * Accepts only a primitive double. A caller holding a Double must unbox it first, and
             * unboxing a null Double throws before this setter runs.
             */
            public void setMaterialUnitPrice(double materialUnitPrice) {
                this.materialUnitPrice = materialUnitPrice;
            }

            public String getMaterialAmount() {
                return materialAmount;
            }

            public void setMaterialAmount(String materialAmount) {
                this.materialAmount = materialAmount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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

            /**
             * Like the other list getters in this record, returns the stored list directly, null
             * included, without copying or wrapping it.
             */
            public List<TechProductListBean> getTechProductList() {
                return techProductList;
            }

            /**
             * Replaces the whole list; entries of the old list are not merged into the new one.
             */
            public void setTechProductList(List<TechProductListBean> techProductList) {
                this.techProductList = techProductList;
            }

            public List<TechMaterialListBean> getTechMaterialList() {
                return techMaterialList;
            }

            public void setTechMaterialList(List<TechMaterialListBean> techMaterialList) {
                this.techMaterialList = techMaterialList;
            }

            public List<TechProductKgMeterListBean> getTechProductKgMeterList() {
                return techProductKgMeterList;
            }

            public void setTechProductKgMeterList(List<TechProductKgMeterListBean> techProductKgMeterList) {
                this.techProductKgMeterList = techProductKgMeterList;
            }

            public List<TechMaterialKgMeterListBean> getTechMaterialKgMeterList() {
                return techMaterialKgMeterList;
            }

            public void setTechMaterialKgMeterList(List<TechMaterialKgMeterListBean> techMaterialKgMeterList) {
                this.techMaterialKgMeterList = techMaterialKgMeterList;
            }

            /**
             * Returns the stored list of width entries as is. A null here means the list was never
             * set, not that a lookup failed.
             */
            public List<WidthGramsListBean> getWidthGramsList() {
                return widthGramsList;
            }

            public void setWidthGramsList(List<WidthGramsListBean> widthGramsList) {
                this.widthGramsList = widthGramsList;
            }

            /**
             * Repeats several scalar names of the enclosing record, such as printNo, colorNo and
             * factoryUnitPrice, but these are separate fields. Setting one on a list entry leaves
             * the record's own value unchanged.
             */
            public static class TechProductListBean {

                private String factoryUnitPrice;
                private String printNo;
                private String colorNo;
                private String volume;
                private String kgMeter;
                private String unit;
                /**
                 * Kept as text like every other field in this class, so ordering entries by it
                 * needs parsing first. Compared as strings, "10" sorts before "9".
                 */
                private String level;
                private String backgroundColor;

                public String getFactoryUnitPrice() {
                    return factoryUnitPrice;
                }

                public void setFactoryUnitPrice(String factoryUnitPrice) {
                    this.factoryUnitPrice = factoryUnitPrice;
                }

                public String getPrintNo() {
                    return printNo;
                }

                public void setPrintNo(String printNo) {
                    this.printNo = printNo;
                }

                public String getColorNo() {
                    return colorNo;
                }

                public void setColorNo(String colorNo) {
                    this.colorNo = colorNo;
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

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
                }
            }

            /**
             * Holds one material entry. material and materialName are stored side by side with no
             * link between them, so setting one does not fill the other.
             */
            public static class TechMaterialListBean {

                private String material;
                private String materialName;
                private String level;
                private String volume;
                private String kgMeter;
                private String unit;
                /**
                 * Stored as a String, whereas the enclosing record's materialUnitPrice is a
                 * double. Copying a value between them needs a parse in one direction and
                 * formatting in the other.
                 */
                private String costUnitPrice;

                public String getMaterial() {
                    return material;
                }

                public void setMaterial(String material) {
                    this.material = material;
                }

                public String getMaterialName() {
                    return materialName;
                }

                public void setMaterialName(String materialName) {
                    this.materialName = materialName;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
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

                public String getCostUnitPrice() {
                    return costUnitPrice;
                }

                public void setCostUnitPrice(String costUnitPrice) {
                    this.costUnitPrice = costUnitPrice;
                }
            }

            /**
             * Has the same three fields as TechMaterialKgMeterListBean below, but the two are
             * distinct types. An entry of one cannot be placed in a list declared for the other.
             */
            public static class TechProductKgMeterListBean {


                private String volume;
                private String kgMeter;
                private String unit;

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
            }

            /**
             * Declared field for field like the product variant above, yet separately, so a change
             * to one type's fields does not carry over to the other.
             */
            public static class TechMaterialKgMeterListBean {


                private String volume;
                private String kgMeter;
                private String unit;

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
            }

            /**
             * Static nested like its siblings. An instance starts with all eight fields null, and
             * none of them depends on another.
             */
            public static class WidthGramsListBean {


                /**
                 * width and widthRequire are both stored as independent strings, so assigning one
                 * leaves the other untouched.
                 */
                private String width;
                private String grams;
                private String widthRequire;
                /**
                 * A separate field from grams, so setting one leaves the other as it was.
                 */
                private String gram;

                /**
                 * minWidthInch and maxWidthInch are independent strings, so a pair such as "40"
                 * and "30" is stored exactly as given; callers decide how to order or compare
                 * them.
                 */
                private String maxWidthInch;
                private String minWidthInch;
                /**
                 * Both show-type fields are free text here, and this class defines no set of
                 * allowed values for them.
                 */
                private String gramsShowType;
                private String widthShowType;

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public String getGrams() {
                    return grams;
                }

                public void setGrams(String grams) {
                    this.grams = grams;
                }

                public String getWidthRequire() {
                    return widthRequire;
                }

                public void setWidthRequire(String widthRequire) {
                    this.widthRequire = widthRequire;
                }

                public String getGram() {
                    return gram;
                }

                public void setGram(String gram) {
                    this.gram = gram;
                }

                public String getMaxWidthInch() {
                    return maxWidthInch;
                }

                public void setMaxWidthInch(String maxWidthInch) {
                    this.maxWidthInch = maxWidthInch;
                }

                public String getMinWidthInch() {
                    return minWidthInch;
                }

                public void setMinWidthInch(String minWidthInch) {
                    this.minWidthInch = minWidthInch;
                }

                public String getGramsShowType() {
                    return gramsShowType;
                }

                public void setGramsShowType(String gramsShowType) {
                    this.gramsShowType = gramsShowType;
                }

                public String getWidthShowType() {
                    return widthShowType;
                }

                public void setWidthShowType(String widthShowType) {
                    this.widthShowType = widthShowType;
                }
            }
        }
    }
}

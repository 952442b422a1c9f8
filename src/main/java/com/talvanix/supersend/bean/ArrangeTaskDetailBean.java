/*
 * Holds the detail of one arrange task as a tree of plain JavaBeans. An outer wrapper holds a
 * single ResultBean, which has order-level text fields and three lists of ProductListBean. Each
 * product nests PrintColorListBean, then StockMoreListBean, then SeaShipmentListBean. No method
 * computes anything: each getter returns its field as stored and each setter replaces it, so the
 * tree is built by callers through the setters and read back through the getters. Apart from one
 * boolean and one Long, every non-list field is a String that starts as null.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper whose only state is the result reference. A freshly built instance has result
 * null, so readers must check getResult() before walking down. It does not implement Serializable,
 * unlike the nested item classes further in.
 */
public class ArrangeTaskDetailBean {

    private ResultBean result;

    /**
     * Returns the same ResultBean instance passed to setResult, or null if none was set. No copy
     * is made, so changes made through the returned object are seen by this wrapper too.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole result subtree. A null argument is stored as is and clears it.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Order-level record of the arrange task. The scalar fields are Strings with no parsing or
     * validation, so callers must convert volumes and times themselves and handle null or
     * non-numeric text. As a static nested class it holds no reference to an outer
     * ArrangeTaskDetailBean and can be created on its own.
     */
    public static class ResultBean {

        /**
         * ProductListBean has its own arrangeOrderId field, and nothing here keeps the two values
         * in step.
         */
        private String arrangeOrderId;
        private String companyId;
        private String orderNo;
        private String warehouseId;
        private String warehouseName;
        private String areaId;
        private String areaName;
        /**
         * Order-level position. StockMoreListBean has its own position field, which is not linked
         * to this one.
         */
        private String position;
        private String checkType;
        /**
         * followerIds and followerNames are separate single strings. The code neither splits them
         * nor checks that they line up.
         */
        private String followerIds;
        private String followerNames;
        private String checkUserId;
        private String checkUserName;
        private String operatorId;
        /**
         * Time fields are kept as raw text with no format enforced, so ordering or comparing them
         * needs parsing by the caller.
         */
        private String createTime;
        private String updateTime;
        /**
         * status is free text. Nothing in this class limits its values or ties it to reviewTime,
         * finishTime or backReason.
         */
        private String status;
        private String remark;
        private String reviewTime;
        private String finishTime;
        private String backReason;
        /**
         * Volume totals are text, not numbers, and no method sums the product or stock entries
         * into them.
         */
        private String inStockVolume;
        private String inWareHouseVolume;
        /**
         * subtractOrNotChange and plusOrNotChange are independent strings. No method here reads
         * them or uses them to change the volume fields.
         */
        private String subtractOrNotChange;
        private String plusOrNotChange;
        /**
         * All three lists share the element type ProductListBean, so the same kind of item can go
         * into any of them. Each starts null rather than empty, so a reader must tell an absent
         * list apart from an empty one.
         */
        private List<ProductListBean> productList;
        private List<ProductListBean> vatList;
        private List<ProductListBean> colorPrintList;

        /**
         * This getter sits ahead of the others, but member order has no effect in Java, and its
         * setter further down pairs with it as usual. It returns the stored list reference, or
         * null.
         */
        public List<ProductListBean> getColorPrintList() {
            return colorPrintList;
        }

        public String getArrangeOrderId() {
            return arrangeOrderId;
        }

        public void setArrangeOrderId(String arrangeOrderId) {
            this.arrangeOrderId = arrangeOrderId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCheckType() {
            return checkType;
        }

        public void setCheckType(String checkType) {
            this.checkType = checkType;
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

        public String getCheckUserId() {
            return checkUserId;
        }

        public void setCheckUserId(String checkUserId) {
            this.checkUserId = checkUserId;
        }

        public String getCheckUserName() {
            return checkUserName;
        }

        public void setCheckUserName(String checkUserName) {
            this.checkUserName = checkUserName;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getBackReason() {
            return backReason;
        }

        public void setBackReason(String backReason) {
            this.backReason = backReason;
        }

        public String getInStockVolume() {
            return inStockVolume;
        }

        public void setInStockVolume(String inStockVolume) {
            this.inStockVolume = inStockVolume;
        }

        public String getInWareHouseVolume() {
            return inWareHouseVolume;
        }

        public void setInWareHouseVolume(String inWareHouseVolume) {
            this.inWareHouseVolume = inWareHouseVolume;
        }

        /**
         * Returns the live list that was set, not a copy. Adding or removing items through it
         * changes this bean's product list directly.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Stores the caller's list by reference, so later edits the caller makes to that list are
         * visible through getProductList.
         */
        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public String getSubtractOrNotChange() {
            return subtractOrNotChange;
        }

        public void setSubtractOrNotChange(String subtractOrNotChange) {
            this.subtractOrNotChange = subtractOrNotChange;
        }

        public String getPlusOrNotChange() {
            return plusOrNotChange;
        }

        public void setPlusOrNotChange(String plusOrNotChange) {
            this.plusOrNotChange = plusOrNotChange;
        }

        /**
         * Same contract as getProductList: returns the stored reference, or null.
         */
        public List<ProductListBean> getVatList() {
            return vatList;
        }

        public void setVatList(List<ProductListBean> vatList) {
            this.vatList = vatList;
        }

        /**
         * Setter for the list whose getter sits near the top of the class. It replaces the
         * reference outright and drops any earlier list.
         */
        public void setColorPrintList(List<ProductListBean> colorPrintList) {
            this.colorPrintList = colorPrintList;
        }

        /**
         * One product line of the task. It implements Serializable, so an instance can go through
         * Java serialization on its own; this requires every object reachable from its fields,
         * including the list objects and their elements, to be serializable too. Six fields repeat
         * names found in PrintColorListBean: colorNo, backgroundColor, printNo, addSoft, greyCloth
         * and greyClothNo. They are separate storage, and no code copies values between them.
         */
        public static class ProductListBean implements Serializable {

            /**
             * StockMoreListBean and SeaShipmentListBean each hold an arrangeStockId of their own,
             * and this code does not keep those copies in sync.
             */
            private String arrangeStockId;
            private String arrangeOrderId;
            private String companyId;
            private String myStockId;
            private String sampleId;
            private String materialType;
            private String level;
            private String productNo;
            private String productName;
            private String colorNo;
            private String backgroundColor;
            private String printNo;
            private String addSoft;
            private String greyCloth;
            private String greyClothNo;
            /**
             * kind and clothKind are two unrelated fields as far as this code goes; neither is
             * derived from the other.
             */
            private String kind;
            private String clothKind;
            private String unit;
            /**
             * images is a single string, which the code neither splits nor validates.
             */
            private String images;
            /**
             * These warehouse and area fields repeat those of ResultBean at product level. Nothing
             * copies one set into the other, so a product can hold values that differ from the
             * order's.
             */
            private String warehouseId;
            private String warehouseName;
            private String areaId;
            private String areaName;
            /**
             * The width and weight fields are all text and are stored independently: width,
             * widthRequirement, maxWidthInch, minWidthInch, grams and gram. No method compares
             * minWidthInch with maxWidthInch or derives gram from grams.
             */
            private String width;
            private String widthRequirement;
            private String grams;
            private String gram;
            private String maxWidthInch;
            private String minWidthInch;
            /**
             * gramsShowType and widthShowType are plain strings that no method in this class
             * reads.
             */
            private String gramsShowType;
            private String widthShowType;
            /**
             * Typed list of print-colour entries, each carrying its own typed stock list.
             */
            private List<PrintColorListBean> printColorList;
            /**
             * Declared with a wildcard, so the compiler does not fix its element type and any use
             * of an element needs a cast. It is a separate field from the typed stockMoreList
             * inside each PrintColorListBean.
             */
            private List<?> stockMoreList;

            public String getArrangeStockId() {
                return arrangeStockId;
            }

            public void setArrangeStockId(String arrangeStockId) {
                this.arrangeStockId = arrangeStockId;
            }

            public String getArrangeOrderId() {
                return arrangeOrderId;
            }

            public void setArrangeOrderId(String arrangeOrderId) {
                this.arrangeOrderId = arrangeOrderId;
            }

            /**
             * Each StockMoreListBean also holds a myStockId, in a separate field from this one.
             */
            public String getMyStockId() {
                return myStockId;
            }

            public void setMyStockId(String myStockId) {
                this.myStockId = myStockId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getSampleId() {
                return sampleId;
            }

            public void setSampleId(String sampleId) {
                this.sampleId = sampleId;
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

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getPrintNo() {
                return printNo;
            }

            public void setPrintNo(String printNo) {
                this.printNo = printNo;
            }

            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
            }

            public String getGreyCloth() {
                return greyCloth;
            }

            public void setGreyCloth(String greyCloth) {
                this.greyCloth = greyCloth;
            }

            public String getGreyClothNo() {
                return greyClothNo;
            }

            public void setGreyClothNo(String greyClothNo) {
                this.greyClothNo = greyClothNo;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getClothKind() {
                return clothKind;
            }

            public void setClothKind(String clothKind) {
                this.clothKind = clothKind;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getWarehouseId() {
                return warehouseId;
            }

            public void setWarehouseId(String warehouseId) {
                this.warehouseId = warehouseId;
            }

            public String getWarehouseName() {
                return warehouseName;
            }

            public void setWarehouseName(String warehouseName) {
                this.warehouseName = warehouseName;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getWidthRequirement() {
                return widthRequirement;
            }

            public void setWidthRequirement(String widthRequirement) {
                this.widthRequirement = widthRequirement;
            }

            public String getGrams() {
                return grams;
            }

            public void setGrams(String grams) {
                this.grams = grams;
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

            /**
             * Returns the stored list itself, or null. Nothing here creates an empty list on
             * demand.
             */
            public List<PrintColorListBean> getPrintColorList() {
                return printColorList;
            }

            public void setPrintColorList(List<PrintColorListBean> printColorList) {
                this.printColorList = printColorList;
            }

            /**
             * The wildcard return type lets callers read elements only as Object. The compiler
             * rejects adding anything but null to the returned list.
             */
            public List<?> getStockMoreList() {
                return stockMoreList;
            }

            /**
             * Accepts a list of any element type, since List<?> matches every parameterised List.
             */
            public void setStockMoreList(List<?> stockMoreList) {
                this.stockMoreList = stockMoreList;
            }

            /**
             * One print or colour variant under a product. It has the same six descriptive fields
             * as ProductListBean plus a typed list of StockMoreListBean. Like its parent it is
             * Serializable, and as a static nested class it holds no link back to the product that
             * contains it, so the tree can only be walked downward.
             */
            public static class PrintColorListBean implements Serializable {

                private String colorNo;
                private String backgroundColor;
                private String printNo;
                private String addSoft;
                private String greyCloth;
                private String greyClothNo;
                /**
                 * Unlike the wildcard list on ProductListBean, this list is typed, so elements
                 * read from it need no cast.
                 */
                private List<StockMoreListBean> stockMoreList;

                public String getColorNo() {
                    return colorNo;
                }

                public void setColorNo(String colorNo) {
                    this.colorNo = colorNo;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
                }

                public String getPrintNo() {
                    return printNo;
                }

                public void setPrintNo(String printNo) {
                    this.printNo = printNo;
                }

                public String getAddSoft() {
                    return addSoft;
                }

                public void setAddSoft(String addSoft) {
                    this.addSoft = addSoft;
                }

                public String getGreyCloth() {
                    return greyCloth;
                }

                public void setGreyCloth(String greyCloth) {
                    this.greyCloth = greyCloth;
                }

                public String getGreyClothNo() {
                    return greyClothNo;
                }

                public void setGreyClothNo(String greyClothNo) {
                    this.greyClothNo = greyClothNo;
                }

                /**
                 * Returns the stored reference, which stays null until setStockMoreList is called.
                 */
                public List<StockMoreListBean> getStockMoreList() {
                    return stockMoreList;
                }

                public void setStockMoreList(List<StockMoreListBean> stockMoreList) {
                    this.stockMoreList = stockMoreList;
                }

                /**
                 * One stock entry beneath a print colour. It holds stored amounts (volume,
                 * kgMeter), arranged amounts (arrangedVolume, arrangedKgMeter) and batch amounts
                 * (batchVolume, batchKgMeter), all as Strings with no arithmetic between them,
                 * plus a typed list of SeaShipmentListBean.
                 */
                public static class StockMoreListBean implements Serializable {

                    /**
                     * Each SeaShipmentListBean repeats arrangeStockMoreId. Those child copies are
                     * set separately and do not change when this one does.
                     */
                    private String arrangeStockMoreId;
                    private String arrangeStockId;
                    /**
                     * myStockMoreId and myStockId are plain strings. Nothing here checks that
                     * myStockId matches the parent product's value.
                     */
                    private String myStockMoreId;
                    private String myStockId;
                    /**
                     * Arranged and stored amounts are independent. No method subtracts or compares
                     * them, so this class does not reject an arranged value larger than volume.
                     */
                    private String arrangedVolume;
                    private String arrangedKgMeter;
                    private String position;
                    private String kgMeter;
                    private String volume;
                    private String vatNo;
                    /**
                     * billingGap is stored as given; no code derives it from the other amounts.
                     */
                    private String billingGap;
                    /**
                     * This unit applies to this stock entry only. ProductListBean and
                     * SeaShipmentListBean each have their own unit field.
                     */
                    private String unit;
                    private String companyId;
                    private String batchKgMeter;

                    /**
                     * Returns the batchKgMeter text as set, or null. Nothing converts it from or
                     * to batchVolume.
                     */
                    public String getBatchKgMeter() {
                        return batchKgMeter;
                    }

                    public void setBatchKgMeter(String batchKgMeter) {
                        this.batchKgMeter = batchKgMeter;
                    }

                    /**
                     * Reads batchVolume, which is declared further down; it is null until
                     * setBatchVolume runs.
                     */
                    public String getBatchVolume() {
                        return batchVolume;
                    }

                    public void setBatchVolume(String batchVolume) {
                        this.batchVolume = batchVolume;
                    }

                    /**
                     * Declared after its accessors, which Java allows because fields are resolved
                     * anywhere in the class body. With no initializer it defaults to null.
                     */
                    private String batchVolume;

                    public String getArrangeStockMoreId() {
                        return arrangeStockMoreId;
                    }

                    public void setArrangeStockMoreId(String arrangeStockMoreId) {
                        this.arrangeStockMoreId = arrangeStockMoreId;
                    }

                    public String getCompanyId() {
                        return companyId;
                    }

                    public void setCompanyId(String companyId) {
                        this.companyId = companyId;
                    }

                    public String getMyStockMoreId() {
                        return myStockMoreId;
                    }

                    public void setMyStockMoreId(String myStockMoreId) {
                        this.myStockMoreId = myStockMoreId;
                    }

                    public String getMyStockId() {
                        return myStockId;
                    }

                    public void setMyStockId(String myStockId) {
                        this.myStockId = myStockId;
                    }

                    public String getArrangeStockId() {
                        return arrangeStockId;
                    }

                    public void setArrangeStockId(String arrangeStockId) {
                        this.arrangeStockId = arrangeStockId;
                    }

                    /**
                     * Returns this entry's vatNo. The child SeaShipmentListBean entries have their
                     * own vatNo, which this getter does not read.
                     */
                    public String getVatNo() {
                        return vatNo;
                    }

                    public void setVatNo(String vatNo) {
                        this.vatNo = vatNo;
                    }

                    /**
                     * Returns the stored volume text. A caller that needs a number must parse it
                     * and handle null or malformed text.
                     */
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

                    public String getPosition() {
                        return position;
                    }

                    public void setPosition(String position) {
                        this.position = position;
                    }

                    public String getArrangedKgMeter() {
                        return arrangedKgMeter;
                    }

                    public void setArrangedKgMeter(String arrangedKgMeter) {
                        this.arrangedKgMeter = arrangedKgMeter;
                    }

                    public String getArrangedVolume() {
                        return arrangedVolume;
                    }

                    public void setArrangedVolume(String arrangedVolume) {
                        this.arrangedVolume = arrangedVolume;
                    }

                    public String getBillingGap() {
                        return billingGap;
                    }

                    public void setBillingGap(String billingGap) {
                        this.billingGap = billingGap;
                    }

                    /**
                     * Getter for a field declared after it. It returns the stored list reference,
                     * or null.
                     */
                    public List<SeaShipmentListBean> getSeaShipmentList() {
                        return seaShipmentList;
                    }

                    public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
                        this.seaShipmentList = seaShipmentList;
                    }

                    /**
                     * Typed list of SeaShipmentListBean that starts null. As with the other lists,
                     * the setter keeps the caller's list rather than a copy.
                     */
                    private List<SeaShipmentListBean> seaShipmentList;

                    /**
                     * Leaf entry of the tree, one per shipment record under a stock entry. Besides
                     * identifiers and base amounts, it has three pairs (billing, shipment, equal)
                     * and four groups (Main, Split, MergeMain, Merge), each group with its own
                     * volume number, kgMeter, unit and sea batch number. Every group is stored
                     * separately, and no method chooses between them. It also has the file's only
                     * primitive field and only Long field.
                     */
                    public static class SeaShipmentListBean implements Serializable {

                        private String uniqueNo;
                        private String volumeNo;
                        private String kgMeter;
                        private String unit;
                        private String whetherInStock;
                        private String vatNo;
                        /**
                         * A primitive boolean, so it can never be null; the explicit false matches
                         * the language default.
                         */
                        private boolean isSelect = false;
                        private String seaBatchNo;
                        private String arrangeSeaShipmentId;
                        private String arrangeStockId;
                        private String arrangeStockMoreId;
                        private String myStockSeaShipmentId;
                        private String scanManuallyAdd;
                        /**
                         * A boxed Long rather than a String or long, so it can be null. Assigning
                         * getSeaShipmentId() to a long while it is null throws
                         * NullPointerException on unboxing.
                         */
                        private Long seaShipmentId;
                        /**
                         * In the billing, shipment and equal pairs, each kgMeter has its own unit
                         * string, and no unit conversion happens here.
                         */
                        private String billingKgMeter;
                        private String billingUnit;
                        private String shipmentKgMeter;
                        private String shipmentUnit;
                        private String equalKgMeter;
                        private String equalUnit;
                        /**
                         * The Main, Split, MergeMain and Merge groups repeat the same four fields.
                         * Filling one group leaves the other groups, and the base volumeNo,
                         * kgMeter, unit and seaBatchNo, untouched.
                         */
                        private String volumeNoMain;
                        private String kgMeterMain;
                        private String unitMain;
                        private String seaBatchNoMain;
                        private String volumeNoSplit;
                        private String kgMeterSplit;
                        private String unitSplit;
                        private String seaBatchNoSplit;
                        private String volumeNoMergeMain;
                        private String kgMeterMergeMain;
                        private String unitMergeMain;
                        private String seaBatchNoMergeMain;
                        private String volumeNoMerge;
                        private String kgMeterMerge;
                        private String unitMerge;
                        private String seaBatchNoMerge;

                        /**
                         * Returns the boxed value, which may be null. Compare ids with equals
                         * rather than ==, because two Long objects can hold the same number while
                         * being different references outside the small cached range.
                         */
                        public Long getSeaShipmentId() {
                            return seaShipmentId;
                        }

                        /**
                         * Accepts null, which clears the id.
                         */
                        public void setSeaShipmentId(Long seaShipmentId) {
                            this.seaShipmentId = seaShipmentId;
                        }

                        public String getBillingKgMeter() {
                            return billingKgMeter;
                        }

                        public void setBillingKgMeter(String billingKgMeter) {
                            this.billingKgMeter = billingKgMeter;
                        }

                        public String getBillingUnit() {
                            return billingUnit;
                        }

                        public void setBillingUnit(String billingUnit) {
                            this.billingUnit = billingUnit;
                        }

                        public String getShipmentKgMeter() {
                            return shipmentKgMeter;
                        }

                        public void setShipmentKgMeter(String shipmentKgMeter) {
                            this.shipmentKgMeter = shipmentKgMeter;
                        }

                        public String getShipmentUnit() {
                            return shipmentUnit;
                        }

                        public void setShipmentUnit(String shipmentUnit) {
                            this.shipmentUnit = shipmentUnit;
                        }

                        public String getEqualKgMeter() {
                            return equalKgMeter;
                        }

                        public void setEqualKgMeter(String equalKgMeter) {
                            this.equalKgMeter = equalKgMeter;
                        }

                        public String getEqualUnit() {
                            return equalUnit;
                        }

                        public void setEqualUnit(String equalUnit) {
                            this.equalUnit = equalUnit;
                        }

                        /**
                         * Each group accessor reads or writes only its own field; nothing is
                         * copied between groups.
                         */
                        public String getVolumeNoMain() {
                            return volumeNoMain;
                        }

                        public void setVolumeNoMain(String volumeNoMain) {
                            this.volumeNoMain = volumeNoMain;
                        }

                        public String getKgMeterMain() {
                            return kgMeterMain;
                        }

                        public void setKgMeterMain(String kgMeterMain) {
                            this.kgMeterMain = kgMeterMain;
                        }

                        public String getUnitMain() {
                            return unitMain;
                        }

                        public void setUnitMain(String unitMain) {
                            this.unitMain = unitMain;
                        }

                        public String getSeaBatchNoMain() {
                            return seaBatchNoMain;
                        }

                        public void setSeaBatchNoMain(String seaBatchNoMain) {
                            this.seaBatchNoMain = seaBatchNoMain;
                        }

                        public String getVolumeNoSplit() {
                            return volumeNoSplit;
                        }

                        public void setVolumeNoSplit(String volumeNoSplit) {
                            this.volumeNoSplit = volumeNoSplit;
                        }

                        public String getKgMeterSplit() {
                            return kgMeterSplit;
                        }

                        public void setKgMeterSplit(String kgMeterSplit) {
                            this.kgMeterSplit = kgMeterSplit;
                        }

                        public String getUnitSplit() {
                            return unitSplit;
                        }

                        public void setUnitSplit(String unitSplit) {
                            this.unitSplit = unitSplit;
                        }

                        public String getSeaBatchNoSplit() {
                            return seaBatchNoSplit;
                        }

                        public void setSeaBatchNoSplit(String seaBatchNoSplit) {
                            this.seaBatchNoSplit = seaBatchNoSplit;
                        }

                        public String getVolumeNoMergeMain() {
                            return volumeNoMergeMain;
                        }

                        public void setVolumeNoMergeMain(String volumeNoMergeMain) {
                            this.volumeNoMergeMain = volumeNoMergeMain;
                        }

                        public String getKgMeterMergeMain() {
                            return kgMeterMergeMain;
                        }

                        public void setKgMeterMergeMain(String kgMeterMergeMain) {
                            this.kgMeterMergeMain = kgMeterMergeMain;
                        }

                        public String getUnitMergeMain() {
                            return unitMergeMain;
                        }

                        public void setUnitMergeMain(String unitMergeMain) {
                            this.unitMergeMain = unitMergeMain;
                        }

                        public String getSeaBatchNoMergeMain() {
                            return seaBatchNoMergeMain;
                        }

                        public void setSeaBatchNoMergeMain(String seaBatchNoMergeMain) {
                            this.seaBatchNoMergeMain = seaBatchNoMergeMain;
                        }

                        public String getVolumeNoMerge() {
                            return volumeNoMerge;
                        }

                        public void setVolumeNoMerge(String volumeNoMerge) {
                            this.volumeNoMerge = volumeNoMerge;
                        }

                        public String getKgMeterMerge() {
                            return kgMeterMerge;
                        }

                        public void setKgMeterMerge(String kgMeterMerge) {
                            this.kgMeterMerge = kgMeterMerge;
                        }

                        public String getUnitMerge() {
                            return unitMerge;
                        }

                        public void setUnitMerge(String unitMerge) {
                            this.unitMerge = unitMerge;
                        }

                        public String getSeaBatchNoMerge() {
                            return seaBatchNoMerge;
                        }

                        public void setSeaBatchNoMerge(String seaBatchNoMerge) {
                            this.seaBatchNoMerge = seaBatchNoMerge;
                        }

                        /**
                         * Base unit for the kgMeter field, separate from unitMain, unitSplit,
                         * unitMergeMain, unitMerge and the billing, shipment and equal units.
                         */
                        public String getUnit() {
                            return unit;
                        }

                        public void setUnit(String unit) {
                            this.unit = unit;
                        }

                        public String getVolumeNo() {
                            return volumeNo;
                        }

                        public void setVolumeNo(String volumeNo) {
                            this.volumeNo = volumeNo;
                        }

                        public String getKgMeter() {
                            return kgMeter;
                        }

                        public void setKgMeter(String kgMeter) {
                            this.kgMeter = kgMeter;
                        }
                        /**
                         * arrangeSeaShipmentId and myStockSeaShipmentId are Strings, while
                         * seaShipmentId is a Long; the three fields are independent.
                         */
                        public String getArrangeSeaShipmentId() {
                            return arrangeSeaShipmentId;
                        }

                        public void setArrangeSeaShipmentId(String arrangeSeaShipmentId) {
                            this.arrangeSeaShipmentId = arrangeSeaShipmentId;
                        }

                        public String getMyStockSeaShipmentId() {
                            return myStockSeaShipmentId;
                        }

                        public void setMyStockSeaShipmentId(String myStockSeaShipmentId) {
                            this.myStockSeaShipmentId = myStockSeaShipmentId;
                        }

                        public String getArrangeStockId() {
                            return arrangeStockId;
                        }

                        public void setArrangeStockId(String arrangeStockId) {
                            this.arrangeStockId = arrangeStockId;
                        }

                        public String getArrangeStockMoreId() {
                            return arrangeStockMoreId;
                        }

                        public void setArrangeStockMoreId(String arrangeStockMoreId) {
                            this.arrangeStockMoreId = arrangeStockMoreId;
                        }

                        /**
                         * Base sea batch number, independent of the batch numbers in the Main,
                         * Split, MergeMain and Merge groups.
                         */
                        public String getSeaBatchNo() {
                            return seaBatchNo;
                        }

                        public void setSeaBatchNo(String seaBatchNo) {
                            this.seaBatchNo = seaBatchNo;
                        }

                        /**
                         * uniqueNo is stored as given. Nothing in this class enforces uniqueness
                         * across entries.
                         */
                        public String getUniqueNo() {
                            return uniqueNo;
                        }

                        public void setUniqueNo(String uniqueNo) {
                            this.uniqueNo = uniqueNo;
                        }

                        /**
                         * whetherInStock is text, not a boolean, so callers compare string values
                         * themselves.
                         */
                        public String getWhetherInStock() {
                            return whetherInStock;
                        }

                        public void setWhetherInStock(String whetherInStock) {
                            this.whetherInStock = whetherInStock;
                        }

                        /**
                         * scanManuallyAdd is a plain string returned unchanged; no method
                         * interprets it.
                         */
                        public String getScanManuallyAdd() {
                            return scanManuallyAdd;
                        }

                        public void setScanManuallyAdd(String scanManuallyAdd) {
                            this.scanManuallyAdd = scanManuallyAdd;
                        }
                        /**
                         * This vatNo is separate from the vatNo on the parent StockMoreListBean.
                         */
                        public String getVatNo() {
                            return vatNo;
                        }

                        public void setVatNo(String vatNo) {
                            this.vatNo = vatNo;
                        }
                        /**
                         * Because its name starts with is and it returns boolean, JavaBeans
                         * conventions treat it, with setSelect, as the accessor pair for a
                         * property named select, not isSelect.
                         */
                        public boolean isSelect() {
                            return isSelect;
                        }

                        /**
                         * The parameter is named select, so the unqualified isSelect on the left
                         * refers to the field and writes it directly.
                         */
                        public void setSelect(boolean select) {
                            isSelect = select;
                        }
                    }
                }
            }
        }
    }
}

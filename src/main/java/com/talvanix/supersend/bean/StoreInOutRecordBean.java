/*
 * Holds a stock in/out record set. The outer object wraps a ResultBean and two strings. The
 * ResultBean carries totals as doubles for the in and out directions, a page count, and a list of
 * MyStockLogListBean entries, each of which is one log line made of text fields plus a long
 * createTime. The totals are stored as set and are not computed from the list, so they and the
 * entries can disagree if a caller fills them separately. Unset totals read 0.0, while the list
 * and all strings read null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * Plain holder with no constructor, so result starts as null.
 */
public class StoreInOutRecordBean  {

    /**
     * Null until setResult runs. Chained reads such as getResult().getMyStockLogList() need a null
     * check on each step.
     */
    private ResultBean result;
    private String thumbnailimage;

    /**
     * Declared after thumbnailimage but independent of it. Neither is filled from the other.
     */
    private String trackimageurl;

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
     * Static nested class, usable on its own without an outer instance.
     */
    public static class ResultBean {
        /**
         * Text, so paging arithmetic requires the caller to parse it, and parsing fails on null or
         * non-numeric content.
         */
        private String totalPage;
        /**
         * The out totals and the in totals, meter, kg, Y and volume, are eight separate doubles.
         * With inKg 12.5 and outKg 4.0 both are kept as is, and no net figure such as 8.5 is
         * calculated here.
         */
        private double outMeter;
        private double outKg;
        private double outY;
        private double inMeter;
        private double inKg;
        private double inY;
        /**
         * Declared after the other in/out totals, and like them it defaults to 0.0, so an unset
         * total cannot be told apart from a zero total.
         */
        private double inVolume;
        private double outVolume;
        /**
         * Null until setMyStockLogList runs. The list may also be empty, which is different from
         * null for callers that iterate it.
         */
        private List<MyStockLogListBean> myStockLogList;

        /**
         * Returns the stored double directly. Sums of doubles can carry binary rounding, for
         * example 0.1 + 0.2 gives 0.30000000000000004, so rounding is needed for display.
         */
        public double getOutVolume() {
            return outVolume;
        }

        public void setOutVolume(double outVolume) {
            this.outVolume = outVolume;
        }

        public double getInVolume() {
            return inVolume;
        }

        public void setInVolume(double inVolume) {
            this.inVolume = inVolume;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public double getOutMeter() {
            return outMeter;
        }

        public void setOutMeter(double outMeter) {
            this.outMeter = outMeter;
        }

        public double getOutKg() {
            return outKg;
        }

        public void setOutKg(double outKg) {
            this.outKg = outKg;
        }

        public double getOutY() {
            return outY;
        }

        public void setOutY(double outY) {
            this.outY = outY;
        }

        public double getInMeter() {
            return inMeter;
        }

        public void setInMeter(double inMeter) {
            this.inMeter = inMeter;
        }

        public double getInKg() {
            return inKg;
        }

        public void setInKg(double inKg) {
            this.inKg = inKg;
        }

        public double getInY() {
            return inY;
        }

        public void setInY(double inY) {
            this.inY = inY;
        }

        /**
         * Returns the stored list reference itself. Adding or removing through it changes this
         * object's list.
         */
        public List<MyStockLogListBean> getMyStockLogList() {
            return myStockLogList;
        }

        /**
         * Keeps the caller's list reference as is, without copying it, so later changes by the
         * caller are visible here.
         */
        public void setMyStockLogList(List<MyStockLogListBean> myStockLogList) {
            this.myStockLogList = myStockLogList;
        }

        /**
         * One log entry. Nearly every field is a String, and only createTime is numeric.
         */
        public static class MyStockLogListBean {

            /**
             * A long that defaults to 0 when unset.
             */
            private long createTime;
            private String myStockLogId;
            private String companyId;
            /**
             * Separate from batchNumber further down. The class never keeps the two equal.
             */
            private String batchNo;
            private String productNo;
            private String productName;
            /**
             * contractNo, orderContractId and orderContractNo are three independent fields with no
             * link between them.
             */
            private String contractNo;
            /**
             * Separate from vatNumber. A value set on one is not visible through the other.
             */
            private String vatNo;
            /**
             * Per-entry volume and kgMeter are Strings, while the ResultBean totals are doubles.
             * Summing entries to check a total needs parsing, which fails on null or non-numeric
             * text.
             */
            private String volume;
            private String kgMeter;
            private String sourceWay;
            /**
             * The id and sourceFactoryName are set independently, and nothing checks that they
             * refer to the same source.
             */
            private String sourceFactoryId;
            private String operatorId;
            private String orderContractId;
            private String remark;
            private String processId;
            private String colorNo;
            private String printNo;
            private String addSoft;
            private String level;
            private String unit;
            private String materialType;
            private String clothKind;
            private String clothCategory;
            private String images;
            private String orderId;
            /**
             * Free text. This class defines no allowed values.
             */
            private String status;
            private String sourceFactoryName;
            private String methodName;
            private String vatNumber;
            private String batchNumber;
            private String grayNo;
            private String grayColor;
            /**
             * The warehouse and area ids and names come in pairs that are never cross-checked, so
             * an id can sit next to a name from a different record.
             */
            private String warehouseId;
            private String warehouseName;
            private String areaId;
            private String areaName;
            private String provider;
            /**
             * Text rather than a number, so formatting and arithmetic are left to the caller.
             */
            private String price;
            private String orderContractNo;
            private String backgroundColor;
            private String destination;
            private String operatorName;
            private String systemOrderNo;

            /**
             * Accessors follow a different order from the field declarations, and this has no
             * effect on behaviour.
             */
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

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getSystemOrderNo() {
                return systemOrderNo;
            }

            public void setSystemOrderNo(String systemOrderNo) {
                this.systemOrderNo = systemOrderNo;
            }

            public String getOrderContractNo() {
                return orderContractNo;
            }

            public void setOrderContractNo(String orderContractNo) {
                this.orderContractNo = orderContractNo;
            }

            public String getOrderContractId() {
                return orderContractId;
            }

            public void setOrderContractId(String orderContractId) {
                this.orderContractId = orderContractId;
            }

            public String getMyStockLogId() {
                return myStockLogId;
            }

            public void setMyStockLogId(String myStockLogId) {
                this.myStockLogId = myStockLogId;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getSourceWay() {
                return sourceWay;
            }

            public void setSourceWay(String sourceWay) {
                this.sourceWay = sourceWay;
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

            public String getClothKind() {
                return clothKind;
            }

            public void setClothKind(String clothKind) {
                this.clothKind = clothKind;
            }

            public String getClothCategory() {
                return clothCategory;
            }

            public void setClothCategory(String clothCategory) {
                this.clothCategory = clothCategory;
            }

            public String getProvider() {
                return provider;
            }

            public void setProvider(String provider) {
                this.provider = provider;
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

            public String getVatNumber() {
                return vatNumber;
            }

            public void setVatNumber(String vatNumber) {
                this.vatNumber = vatNumber;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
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

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            /**
             * Returns 0 when the entry never had createTime set.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }


            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getProcessId() {
                return processId;
            }

            public void setProcessId(String processId) {
                this.processId = processId;
            }


            public String getBatchNo() {
                return batchNo;
            }

            public void setBatchNo(String batchNo) {
                this.batchNo = batchNo;
            }


            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            /**
             * Returns the text exactly as stored, without rounding or currency handling.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOperatorId() {
                return operatorId;
            }

            public void setOperatorId(String operatorId) {
                this.operatorId = operatorId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getMethodName() {
                return methodName;
            }

            public void setMethodName(String methodName) {
                this.methodName = methodName;
            }

            public String getSourceFactoryName() {
                return sourceFactoryName;
            }

            public void setSourceFactoryName(String sourceFactoryName) {
                this.sourceFactoryName = sourceFactoryName;
            }

            public String getSourceFactoryId() {
                return sourceFactoryId;
            }

            public void setSourceFactoryId(String sourceFactoryId) {
                this.sourceFactoryId = sourceFactoryId;
            }

            public String getWarehouseName() {
                return warehouseName;
            }

            public void setWarehouseName(String warehouseName) {
                this.warehouseName = warehouseName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            /**
             * Returns the stored id, which may be null even when getWarehouseName returns a value.
             */
            public String getWarehouseId() {
                return warehouseId;
            }

            public void setWarehouseId(String warehouseId) {
                this.warehouseId = warehouseId;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }
        }
    }
}

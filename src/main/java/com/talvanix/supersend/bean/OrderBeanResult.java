/*
 * Holds one order record: a wrapper with a single nested ResultBean that carries the order's id,
 * type and status, timestamps, company and follower data, product and specification text, quality
 * requirement text and a list of sample items. The outer class only stores, returns and prints
 * that one ResultBean, and all data lives in the nested class. Its members are plain fields with
 * matching getters and setters and no checks. Almost every value is a String, so measurements such
 * as widths or grams reach callers as text and must be parsed by them.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * Outer wrapper whose only state is result, so an instance made with the implicit no-argument
 * constructor holds null until setResult is called.
 */
public class OrderBeanResult {

    /**
     * Null by default; getResult hands back the same ResultBean reference that was set, so changes
     * made through that reference show up in this wrapper too.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Concatenation calls ResultBean.toString on result, so the output nests the inner text
        // inside this one; when result is null the text reads result=null instead of throwing.
        return "OrderBeanResult{" +
                "result=" + result +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer OrderBeanResult; it declares no
     * constructor, relies on the implicit no-argument one, and gets every value through its
     * setters.
     */
    public static class ResultBean {

        /**
         * Identity and state are free text; orderType and orderStatus accept any String, null
         * included, so any interpretation of their values happens in callers.
         */
        private String id;
        private String orderType;
        private String orderStatus;
        /**
         * createTime and updateTime are primitive longs, so an unset value reads 0 rather than
         * null, unlike finishedTime below, which is a String and reads null when unset.
         */
        private long createTime;
        private long updateTime;
        private String finishedTime;
        /**
         * companyId and sendUserId are primitive ints and default to 0, so a value that was never
         * set cannot be told apart from a real 0.
         */
        private int companyId;
        private String companyName;
        private String companyAbbreviation;
        private int sendUserId;
        /**
         * allFollowerIds and allFollowerNames are each held as one String; nothing in this class
         * splits or pairs them.
         */
        private String allFollowerIds;
        private String allFollowerNames;
        private String currentFactoryName;
        private String currentProcess;
        private String currentProcessTime;
        private String productName;
        private String productNo;
        private String submitDate;
        /**
         * width and grams, like the other measurements here, are text, so a value such as 150
         * arrives as the String "150" and needs parsing before any arithmetic.
         */
        private String width;
        private String widthRequirement;
        private String grams;
        /**
         * salesmanIds and salesmanNames are single Strings, set independently; nothing keeps the
         * two in step.
         */
        private String salesmanIds;
        private String salesmanNames;
        private String contractNo;
        private String shippingSampleMeter;
        private String overFill;
        private String overfillRange;
        private String lightRequired;
        private String packingRequired;
        private String handRequired;
        /**
         * The requirement and fastness fields down to ph are free text with no format check; each
         * setter stores exactly what it receives, including null or an empty String.
         */
        private String physicalIndicators;
        private String salivaFastness;
        private String lightFastness;
        private String fireFastness;
        private String burstFastness;
        private String moisturePerspiration;
        private String slidingJoints;
        private String ph;
        private String kind;
        private String unit;
        private String remark;
        private String contractSaleId;
        /**
         * gram is a field of its own, separate from grams above; setting one leaves the other
         * unchanged, and only grams appears in toString.
         */
        private String gram;
        /**
         * maxWidthInch and minWidthInch are stored independently of each other and of width, with
         * no relation enforced between them.
         */
        private String maxWidthInch;
        private String minWidthInch;
        /**
         * Null until set; the setter keeps the given list itself, so later edits to that list by
         * the caller show through getSampleInfoList.
         */
        private List<ProductItemListBean> sampleInfoList;
        /**
         * gramsShowType, widthShowType and sendType are plain text and, like sampleInfoList, are
         * not part of toString output.
         */
        private String gramsShowType;
        private String widthShowType;
        private String sendType;

        /**
         * Returns the stored list reference, so a caller that adds or removes items changes this
         * bean's contents directly.
         */
        public List<ProductItemListBean> getSampleInfoList() {
            return sampleInfoList;
        }

        public void setSampleInfoList(List<ProductItemListBean> sampleInfoList) {
            this.sampleInfoList = sampleInfoList;
        }

        /**
         * remark is read and written here but is not printed by toString, so it does not appear in
         * log output built from it.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getId() {
            return id;
        }

        /**
         * setUnit sits apart from getUnit, which is declared just before toString; both work on
         * the same unit field.
         */
        public void setUnit(String unit) {
            this.unit = unit;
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

        /**
         * The sendType accessors sit between the width accessors; declaration order has no effect
         * on behavior.
         */
        public String getSendType() {
            return sendType;
        }

        public void setSendType(String sendType) {
            this.sendType = sendType;
        }

        /**
         * Writes minWidthInch even though it is declared after the sendType accessors rather than
         * next to getMinWidthInch.
         */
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

        public void setId(String id) {
            this.id = id;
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

        /**
         * Returns 0 when createTime was never set, because the field is a primitive long.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getFinishedTime() {
            return finishedTime;
        }

        public void setFinishedTime(String finishedTime) {
            this.finishedTime = finishedTime;
        }

        /**
         * Returns 0 when companyId was never set, because the field is a primitive int.
         */
        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        /**
         * contractSaleId is stored and returned as given but is left out of toString.
         */
        public String getContractSaleId() {
            return contractSaleId;
        }

        public void setContractSaleId(String contractSaleId) {
            this.contractSaleId = contractSaleId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyAbbreviation() {
            return companyAbbreviation;
        }

        public void setCompanyAbbreviation(String companyAbbreviation) {
            this.companyAbbreviation = companyAbbreviation;
        }

        /**
         * Returns 0 when sendUserId was never set, the same default as companyId.
         */
        public int getSendUserId() {
            return sendUserId;
        }

        public void setSendUserId(int sendUserId) {
            this.sendUserId = sendUserId;
        }

        public String getAllFollowerIds() {
            return allFollowerIds;
        }

        public void setAllFollowerIds(String allFollowerIds) {
            this.allFollowerIds = allFollowerIds;
        }

        public String getAllFollowerNames() {
            return allFollowerNames;
        }

        public void setAllFollowerNames(String allFollowerNames) {
            this.allFollowerNames = allFollowerNames;
        }

        public String getCurrentFactoryName() {
            return currentFactoryName;
        }

        public void setCurrentFactoryName(String currentFactoryName) {
            this.currentFactoryName = currentFactoryName;
        }

        public String getCurrentProcess() {
            return currentProcess;
        }

        public void setCurrentProcess(String currentProcess) {
            this.currentProcess = currentProcess;
        }

        public String getCurrentProcessTime() {
            return currentProcessTime;
        }

        public void setCurrentProcessTime(String currentProcessTime) {
            this.currentProcessTime = currentProcessTime;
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

        public String getSubmitDate() {
            return submitDate;
        }

        public void setSubmitDate(String submitDate) {
            this.submitDate = submitDate;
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

        public String getSalesmanIds() {
            return salesmanIds;
        }

        public void setSalesmanIds(String salesmanIds) {
            this.salesmanIds = salesmanIds;
        }

        public String getSalesmanNames() {
            return salesmanNames;
        }

        public void setSalesmanNames(String salesmanNames) {
            this.salesmanNames = salesmanNames;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getShippingSampleMeter() {
            return shippingSampleMeter;
        }

        public void setShippingSampleMeter(String shippingSampleMeter) {
            this.shippingSampleMeter = shippingSampleMeter;
        }

        public String getOverFill() {
            return overFill;
        }

        public void setOverFill(String overFill) {
            this.overFill = overFill;
        }

        public String getOverfillRange() {
            return overfillRange;
        }

        public void setOverfillRange(String overfillRange) {
            this.overfillRange = overfillRange;
        }

        public String getLightRequired() {
            return lightRequired;
        }

        public void setLightRequired(String lightRequired) {
            this.lightRequired = lightRequired;
        }

        public String getPackingRequired() {
            return packingRequired;
        }

        public void setPackingRequired(String packingRequired) {
            this.packingRequired = packingRequired;
        }

        public String getHandRequired() {
            return handRequired;
        }

        public void setHandRequired(String handRequired) {
            this.handRequired = handRequired;
        }

        public String getPhysicalIndicators() {
            return physicalIndicators;
        }

        public void setPhysicalIndicators(String physicalIndicators) {
            this.physicalIndicators = physicalIndicators;
        }

        public String getSalivaFastness() {
            return salivaFastness;
        }

        public void setSalivaFastness(String salivaFastness) {
            this.salivaFastness = salivaFastness;
        }

        public String getLightFastness() {
            return lightFastness;
        }

        public void setLightFastness(String lightFastness) {
            this.lightFastness = lightFastness;
        }

        public String getFireFastness() {
            return fireFastness;
        }

        public void setFireFastness(String fireFastness) {
            this.fireFastness = fireFastness;
        }

        public String getBurstFastness() {
            return burstFastness;
        }

        public void setBurstFastness(String burstFastness) {
            this.burstFastness = burstFastness;
        }

        public String getMoisturePerspiration() {
            return moisturePerspiration;
        }

        public void setMoisturePerspiration(String moisturePerspiration) {
            this.moisturePerspiration = moisturePerspiration;
        }

        public String getSlidingJoints() {
            return slidingJoints;
        }

        public void setSlidingJoints(String slidingJoints) {
            this.slidingJoints = slidingJoints;
        }

        public String getPh() {
            return ph;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * Lists 40 of the 49 fields; remark, contractSaleId, gram, maxWidthInch, minWidthInch,
         * sampleInfoList, gramsShowType, widthShowType and sendType are left out, so they never
         * show in this text.
         */
        @Override
        public String toString() {
            // Most String values are wrapped in single quotes, but finishedTime, the follower
            // fields, the three current-process fields and unit are printed bare; a null prints as
            // the word null in either form, for example id='null' but unit=null.
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", orderType='" + orderType + '\'' +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    ", finishedTime=" + finishedTime +
                    ", companyId=" + companyId +
                    ", companyName='" + companyName + '\'' +
                    ", companyAbbreviation='" + companyAbbreviation + '\'' +
                    ", sendUserId=" + sendUserId +
                    ", allFollowerIds=" + allFollowerIds +
                    ", allFollowerNames=" + allFollowerNames +
                    ", currentFactoryName=" + currentFactoryName +
                    ", currentProcess=" + currentProcess +
                    ", currentProcessTime=" + currentProcessTime +
                    ", productName='" + productName + '\'' +
                    ", productNo='" + productNo + '\'' +
                    ", submitDate='" + submitDate + '\'' +
                    ", width='" + width + '\'' +
                    ", widthRequirement='" + widthRequirement + '\'' +
                    ", grams='" + grams + '\'' +
                    ", salesmanIds='" + salesmanIds + '\'' +
                    ", salesmanNames='" + salesmanNames + '\'' +
                    ", contractNo='" + contractNo + '\'' +
                    ", shippingSampleMeter='" + shippingSampleMeter + '\'' +
                    ", overFill='" + overFill + '\'' +
                    ", overfillRange='" + overfillRange + '\'' +
                    ", lightRequired='" + lightRequired + '\'' +
                    ", packingRequired='" + packingRequired + '\'' +
                    ", handRequired='" + handRequired + '\'' +
                    ", physicalIndicators='" + physicalIndicators + '\'' +
                    ", salivaFastness='" + salivaFastness + '\'' +
                    ", lightFastness='" + lightFastness + '\'' +
                    ", fireFastness='" + fireFastness + '\'' +
                    ", burstFastness='" + burstFastness + '\'' +
                    ", moisturePerspiration='" + moisturePerspiration + '\'' +
                    ", slidingJoints='" + slidingJoints + '\'' +
                    ", ph='" + ph + '\'' +
                    ", kind='" + kind + '\'' +
                    ", unit=" + unit +
                    '}';
        }
    }
}

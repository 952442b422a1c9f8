/*
 * Carries one detailed purchase record. The outer object wraps a single ResultBean, which holds
 * identity, party, status, address, specification and quality fields as strings. It also holds
 * four families of quantity and amount figures as doubles, a few int counters, and four lists of
 * nested row types from this package. Both classes implement Serializable, so Java object
 * serialization can write an instance, including every field and list. No figure is computed,
 * rounded or checked here, so totals such as profit match the other fields only if whoever fills
 * the object keeps them in step.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The serialization id is computed by the JVM from the class structure, so adding, removing or
 * retyping a field changes it, and bytes written before the change then fail to read back with
 * InvalidClassException.
 */
public class OrderPurchaseDetailBean implements Serializable {

    /**
     * Null until setResult runs, so reading through getResult() on a fresh object throws
     * NullPointerException at the first dereference.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Serializing the outer object serializes this one too; any non-null List here and its
     * elements must also be serializable, or writing throws NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        /**
         * The id and number fields are all Strings, so ids keep any leading zeros and compare as
         * text; orderContractId and contractId are separate, and setting one leaves the other
         * unchanged.
         */
        private String orderContractId;
        private String shippingStatus;
        /**
         * operateStatus here and operatorStatus further down are two different fields with
         * near-identical names, and each accessor pair touches only its own field.
         */
        private String operateStatus;
        private String saleStatus;
        /**
         * Statuses are held as text, so a status check compares strings exactly, including case
         * and spacing.
         */
        private String orderBasicStatus;
        private String orderContractNo;
        /**
         * orderContractType, contractType, orderType and otherOrderType are four independent
         * strings, and nothing here keeps them consistent.
         */
        private String orderContractType;
        private String hostId;
        private String contractId;
        /**
         * salesmanName and salesmanId are set separately, so nothing guarantees that the name
         * matches the id.
         */
        private String salesmanName;
        private String salesmanId;
        private String contractNo;
        private String operatorStatus;
        /**
         * submitDate and contractTime are free text; ordering them as strings can mislead, because
         * "9" sorts after "10", so comparisons need parsing first.
         */
        private String submitDate;
        /**
         * deposit is a String, unlike the double amount fields below, so it must be parsed before
         * any arithmetic.
         */
        private String deposit;
        private String contractTime;
        private String hostName;
        /**
         * stockImage holds a single string, like images further down, and neither is split into a
         * list here.
         */
        private String stockImage;
        private String returnReason;
        /**
         * priceUnit and customerPriceUnit are separate strings; the double amounts below are bare
         * numbers with no unit attached.
         */
        private String priceUnit;
        private String hostCompanyAbbreviation;
        /**
         * The demand contact is split over tel, province, city, area and address strings; nothing
         * here joins them, and each may be null on its own.
         */
        private String demandTel;
        private String demandProvince;
        private String demandCity;
        private String demandArea;
        private String demandAddress;
        private String customerPriceUnit;
        /**
         * whetherReturn is text, not a boolean, so a yes-or-no test means comparing strings, and
         * null is a third state.
         */
        private String whetherReturn;
        private String sendType;
        private String orderContractStatus;
        private String hostType;
        private String copyOperatorId;
        private String contractType;
        /**
         * The plural Names and Ids fields are single Strings; if one field holds several parties,
         * splitting them is left to the caller.
         */
        private String supplierNames;
        private String factoryNames;
        private String customerNames;
        /**
         * customAttribute is one opaque string, and no structure is imposed on it here.
         */
        private String customAttribute;
        private String supplierIds;
        private String supplierAbbreviation;
        private String remark;
        /**
         * receiverName and receiverId, like the copy operator pairs below, are separate strings
         * with no link enforced between name and id.
         */
        private String receiverName;
        private String receiverId;
        private String otherOrderType;
        private String factoryIds;
        private String factoryAbbreviation;
        private String customerIds;
        private String customerCompanyName;
        private String customerCompanyAbbreviation;
        /**
         * createTime is text and has no tie in this class to submitDate or contractTime.
         */
        private String createTime;
        private String images;
        private String orderType;
        private String copyOperatorName;
        /**
         * The copyProductOperator trio of name, id and status parallels copyOperatorName and
         * copyOperatorId but adds its own status, and the two sets are independent.
         */
        private String copyProductOperatorName;
        private String copyProductOperatorId;
        private String copyProductOperatorStatus;
        /**
         * Width appears as width plus minWidthInch and maxWidthInch, all text, and nothing checks
         * that the minimum is at most the maximum.
         */
        private String width;
        private String minWidthInch;
        private String maxWidthInch;
        private String widthRequirement;
        /**
         * grams and gram are two separate fields one letter apart; each setter updates only its
         * own, so reading the other returns a different value or null.
         */
        private String grams;
        private String gram;
        /**
         * widthShowType and gramsShowType are strings stored beside width and grams; nothing in
         * this class reads them to format those values.
         */
        private String widthShowType;
        private String gramsShowType;
        private String shippingSampleMeter;
        /**
         * overFill and overfillRange are separate strings; their accessors differ in the capital
         * F, getOverFill versus getOverfillRange.
         */
        private String overFill;
        private String overfillRange;
        /**
         * The light, packing and hand requirement fields and physicalIndicators are free text with
         * no length or content checks.
         */
        private String lightRequired;
        private String packingRequired;
        private String handRequired;
        private String physicalIndicators;
        /**
         * The fastness and test fields down to ph are single strings each; ph in particular is
         * text, so a reading like "7.0" keeps its format and needs parsing for any numeric check.
         */
        private String salivaFastness;
        private String lightFastness;
        private String fireFastness;
        private String burstFastness;
        private String moisturePerspiration;
        private String slidingJoints;
        private String ph;
        /**
         * The task figures come in two sets, shipping and purchase, each split into Meter, Ma, Kg
         * and Amount. All are primitive doubles that read 0.0 when never set, so an absent value
         * and a real zero look the same.
         */
        private double taskShippingMeter;
        private double taskShippingMa;
        private double taskShippingKg;
        /**
         * Amounts are binary doubles, so sums can pick up rounding; 0.1 + 0.2 evaluates to
         * 0.30000000000000004, so round before display or equality checks.
         */
        private double taskShippingAmount;
        private double taskPurchaseMeter;
        private double taskPurchaseMa;
        private double taskPurchaseKg;
        private double taskPurchaseAmount;
        /**
         * shippingMeter through shippingAmount, profit, otherAmount and the factory set form one
         * block; the actual-prefixed fields below repeat it, with actualPurchase in place of
         * shipping.
         */
        private double shippingMeter;
        private double shippingMa;
        private double shippingKg;
        private double shippingAmount;
        /**
         * profit is stored, not computed, so changing shippingAmount or factoryAmount through
         * their setters leaves profit as it was.
         */
        private double profit;
        private double otherAmount;
        private double factoryMeter;
        private double factoryMa;
        private double factoryKg;
        private double factoryAmount;
        private double actualPurchaseMeter;
        private double actualPurchaseMa;
        private double actualPurchaseKg;
        private double actualPurchaseAmount;
        /**
         * actualProfit is likewise a plain stored value with no tie to actualPurchaseAmount or
         * actualFactoryAmount.
         */
        private double actualProfit;
        private double actualOtherAmount;
        private double actualFactoryMeter;
        private double actualFactoryMa;
        private double actualFactoryKg;
        private double actualFactoryAmount;
        /**
         * The warning and process counters are primitive ints, so an unset counter reads 0;
         * submitDateEarlyWarning and orderContractSubmitDateEarlyWarning are set independently.
         */
        private int submitDateEarlyWarning;
        private int orderContractSubmitDateEarlyWarning;
        /**
         * sumProcessDay and finishProcessCount are separate ints, and nothing here checks one
         * against the other or against the size of any list.
         */
        private int sumProcessDay;
        private int finishProcessCount;
        /**
         * The four lists use row types from this package, since no import names them, and are null
         * until set; the getter is getProductItemsList, with an s, matching the field.
         */
        private List<ProductItemListBean> productItemsList;
        /**
         * purchaseList, orderList and shippingList use the PS-prefixed element types; each getter
         * returns the stored list itself, so edits made through it change this record.
         */
        private List<PSPurchaseListBean> purchaseList;
        private List<PSOrderListBean> orderList;
        private List<PSShippingListBean> shippingList;

        /**
         * Every accessor here reads or writes one field directly, with no copying, conversion or
         * validation; String getters return null and number getters return 0 until set.
         */
        public String getOrderContractId() {
            return orderContractId;
        }

        /**
         * Like every setter here, this accepts null; the double setters likewise accept negative
         * values and NaN without complaint.
         */
        public void setOrderContractId(String orderContractId) {
            this.orderContractId = orderContractId;
        }

        public String getShippingStatus() {
            return shippingStatus;
        }

        public void setShippingStatus(String shippingStatus) {
            this.shippingStatus = shippingStatus;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }

        public String getOrderBasicStatus() {
            return orderBasicStatus;
        }

        public void setOrderBasicStatus(String orderBasicStatus) {
            this.orderBasicStatus = orderBasicStatus;
        }

        public String getOrderContractNo() {
            return orderContractNo;
        }

        public void setOrderContractNo(String orderContractNo) {
            this.orderContractNo = orderContractNo;
        }

        public String getOrderContractType() {
            return orderContractType;
        }

        public void setOrderContractType(String orderContractType) {
            this.orderContractType = orderContractType;
        }

        public String getHostId() {
            return hostId;
        }

        public void setHostId(String hostId) {
            this.hostId = hostId;
        }

        /**
         * getContractId reads contractId, not orderContractId, and the two getters are easy to mix
         * up.
         */
        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public String getSalesmanId() {
            return salesmanId;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        /**
         * getOperatorStatus reads operatorStatus, which is a different field from the
         * operateStatus returned by getOperateStatus above.
         */
        public String getOperatorStatus() {
            return operatorStatus;
        }

        public void setOperatorStatus(String operatorStatus) {
            this.operatorStatus = operatorStatus;
        }

        /**
         * Returns submitDate exactly as stored; no date parsing or time-zone handling happens
         * here.
         */
        public String getSubmitDate() {
            return submitDate;
        }

        public void setSubmitDate(String submitDate) {
            this.submitDate = submitDate;
        }

        /**
         * deposit comes back as a String, so parse it before adding it to any double amount.
         */
        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getContractTime() {
            return contractTime;
        }

        public void setContractTime(String contractTime) {
            this.contractTime = contractTime;
        }

        public String getHostName() {
            return hostName;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        public String getStockImage() {
            return stockImage;
        }

        public void setStockImage(String stockImage) {
            this.stockImage = stockImage;
        }

        public String getReturnReason() {
            return returnReason;
        }

        public void setReturnReason(String returnReason) {
            this.returnReason = returnReason;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getHostCompanyAbbreviation() {
            return hostCompanyAbbreviation;
        }

        public void setHostCompanyAbbreviation(String hostCompanyAbbreviation) {
            this.hostCompanyAbbreviation = hostCompanyAbbreviation;
        }

        public String getDemandTel() {
            return demandTel;
        }

        public void setDemandTel(String demandTel) {
            this.demandTel = demandTel;
        }

        public String getDemandProvince() {
            return demandProvince;
        }

        public void setDemandProvince(String demandProvince) {
            this.demandProvince = demandProvince;
        }

        public String getDemandCity() {
            return demandCity;
        }

        public void setDemandCity(String demandCity) {
            this.demandCity = demandCity;
        }

        public String getDemandArea() {
            return demandArea;
        }

        public void setDemandArea(String demandArea) {
            this.demandArea = demandArea;
        }

        public String getDemandAddress() {
            return demandAddress;
        }

        public void setDemandAddress(String demandAddress) {
            this.demandAddress = demandAddress;
        }

        public String getCustomerPriceUnit() {
            return customerPriceUnit;
        }

        public void setCustomerPriceUnit(String customerPriceUnit) {
            this.customerPriceUnit = customerPriceUnit;
        }

        /**
         * Returns the whetherReturn text as stored, which is null if it was never set; a caller
         * treating it as yes or no must decide what null means.
         */
        public String getWhetherReturn() {
            return whetherReturn;
        }

        public void setWhetherReturn(String whetherReturn) {
            this.whetherReturn = whetherReturn;
        }

        public String getSendType() {
            return sendType;
        }

        public void setSendType(String sendType) {
            this.sendType = sendType;
        }

        public String getOrderContractStatus() {
            return orderContractStatus;
        }

        public void setOrderContractStatus(String orderContractStatus) {
            this.orderContractStatus = orderContractStatus;
        }

        public String getHostType() {
            return hostType;
        }

        public void setHostType(String hostType) {
            this.hostType = hostType;
        }

        public String getCopyOperatorId() {
            return copyOperatorId;
        }

        public void setCopyOperatorId(String copyOperatorId) {
            this.copyOperatorId = copyOperatorId;
        }

        public String getContractType() {
            return contractType;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        public String getSupplierNames() {
            return supplierNames;
        }

        public void setSupplierNames(String supplierNames) {
            this.supplierNames = supplierNames;
        }

        public String getFactoryNames() {
            return factoryNames;
        }

        public void setFactoryNames(String factoryNames) {
            this.factoryNames = factoryNames;
        }

        public String getCustomerNames() {
            return customerNames;
        }

        public void setCustomerNames(String customerNames) {
            this.customerNames = customerNames;
        }

        public String getCustomAttribute() {
            return customAttribute;
        }

        public void setCustomAttribute(String customAttribute) {
            this.customAttribute = customAttribute;
        }

        /**
         * getSupplierIds returns the whole string unsplit, so a caller that needs single ids must
         * split it.
         */
        public String getSupplierIds() {
            return supplierIds;
        }

        public void setSupplierIds(String supplierIds) {
            this.supplierIds = supplierIds;
        }

        public String getSupplierAbbreviation() {
            return supplierAbbreviation;
        }

        public void setSupplierAbbreviation(String supplierAbbreviation) {
            this.supplierAbbreviation = supplierAbbreviation;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

        public String getOtherOrderType() {
            return otherOrderType;
        }

        public void setOtherOrderType(String otherOrderType) {
            this.otherOrderType = otherOrderType;
        }

        public String getFactoryIds() {
            return factoryIds;
        }

        public void setFactoryIds(String factoryIds) {
            this.factoryIds = factoryIds;
        }

        public String getFactoryAbbreviation() {
            return factoryAbbreviation;
        }

        public void setFactoryAbbreviation(String factoryAbbreviation) {
            this.factoryAbbreviation = factoryAbbreviation;
        }

        public String getCustomerIds() {
            return customerIds;
        }

        public void setCustomerIds(String customerIds) {
            this.customerIds = customerIds;
        }

        public String getCustomerCompanyName() {
            return customerCompanyName;
        }

        public void setCustomerCompanyName(String customerCompanyName) {
            this.customerCompanyName = customerCompanyName;
        }

        public String getCustomerCompanyAbbreviation() {
            return customerCompanyAbbreviation;
        }

        public void setCustomerCompanyAbbreviation(String customerCompanyAbbreviation) {
            this.customerCompanyAbbreviation = customerCompanyAbbreviation;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        /**
         * getOrderType is independent of getOrderContractType, getContractType and
         * getOtherOrderType.
         */
        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getCopyOperatorName() {
            return copyOperatorName;
        }

        public void setCopyOperatorName(String copyOperatorName) {
            this.copyOperatorName = copyOperatorName;
        }

        public String getCopyProductOperatorName() {
            return copyProductOperatorName;
        }

        public void setCopyProductOperatorName(String copyProductOperatorName) {
            this.copyProductOperatorName = copyProductOperatorName;
        }

        public String getCopyProductOperatorId() {
            return copyProductOperatorId;
        }

        public void setCopyProductOperatorId(String copyProductOperatorId) {
            this.copyProductOperatorId = copyProductOperatorId;
        }

        /**
         * copyProductOperatorStatus is text like the other status fields, so it is compared by
         * exact string.
         */
        public String getCopyProductOperatorStatus() {
            return copyProductOperatorStatus;
        }

        public void setCopyProductOperatorStatus(String copyProductOperatorStatus) {
            this.copyProductOperatorStatus = copyProductOperatorStatus;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getMinWidthInch() {
            return minWidthInch;
        }

        public void setMinWidthInch(String minWidthInch) {
            this.minWidthInch = minWidthInch;
        }

        public String getMaxWidthInch() {
            return maxWidthInch;
        }

        public void setMaxWidthInch(String maxWidthInch) {
            this.maxWidthInch = maxWidthInch;
        }

        public String getWidthRequirement() {
            return widthRequirement;
        }

        public void setWidthRequirement(String widthRequirement) {
            this.widthRequirement = widthRequirement;
        }

        /**
         * getGrams and getGram below return different fields, so picking the wrong one yields the
         * other value or null.
         */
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

        public String getWidthShowType() {
            return widthShowType;
        }

        public void setWidthShowType(String widthShowType) {
            this.widthShowType = widthShowType;
        }

        public String getGramsShowType() {
            return gramsShowType;
        }

        public void setGramsShowType(String gramsShowType) {
            this.gramsShowType = gramsShowType;
        }

        /**
         * shippingSampleMeter is a String, unlike the double meter fields, so it needs parsing
         * before it can be combined with them.
         */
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

        /**
         * getPh returns the text as stored; Double.parseDouble on it throws NumberFormatException
         * for empty or non-numeric text and NullPointerException if it was never set.
         */
        public String getPh() {
            return ph;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        /**
         * Number getters return the primitive directly, so a never-set figure reads 0.0 and can be
         * added without a null check.
         */
        public double getTaskShippingMeter() {
            return taskShippingMeter;
        }

        public void setTaskShippingMeter(double taskShippingMeter) {
            this.taskShippingMeter = taskShippingMeter;
        }

        public double getTaskShippingMa() {
            return taskShippingMa;
        }

        public void setTaskShippingMa(double taskShippingMa) {
            this.taskShippingMa = taskShippingMa;
        }

        public double getTaskShippingKg() {
            return taskShippingKg;
        }

        public void setTaskShippingKg(double taskShippingKg) {
            this.taskShippingKg = taskShippingKg;
        }

        public double getTaskShippingAmount() {
            return taskShippingAmount;
        }

        /**
         * The setter stores the double as given, so a value like 12.345 is not rounded to two
         * places here.
         */
        public void setTaskShippingAmount(double taskShippingAmount) {
            this.taskShippingAmount = taskShippingAmount;
        }

        public double getTaskPurchaseMeter() {
            return taskPurchaseMeter;
        }

        public void setTaskPurchaseMeter(double taskPurchaseMeter) {
            this.taskPurchaseMeter = taskPurchaseMeter;
        }

        public double getTaskPurchaseMa() {
            return taskPurchaseMa;
        }

        public void setTaskPurchaseMa(double taskPurchaseMa) {
            this.taskPurchaseMa = taskPurchaseMa;
        }

        public double getTaskPurchaseKg() {
            return taskPurchaseKg;
        }

        public void setTaskPurchaseKg(double taskPurchaseKg) {
            this.taskPurchaseKg = taskPurchaseKg;
        }

        public double getTaskPurchaseAmount() {
            return taskPurchaseAmount;
        }

        public void setTaskPurchaseAmount(double taskPurchaseAmount) {
            this.taskPurchaseAmount = taskPurchaseAmount;
        }

        public double getShippingMeter() {
            return shippingMeter;
        }

        public void setShippingMeter(double shippingMeter) {
            this.shippingMeter = shippingMeter;
        }

        public double getShippingMa() {
            return shippingMa;
        }

        public void setShippingMa(double shippingMa) {
            this.shippingMa = shippingMa;
        }

        public double getShippingKg() {
            return shippingKg;
        }

        public void setShippingKg(double shippingKg) {
            this.shippingKg = shippingKg;
        }

        public double getShippingAmount() {
            return shippingAmount;
        }

        public void setShippingAmount(double shippingAmount) {
            this.shippingAmount = shippingAmount;
        }

        /**
         * After setShippingAmount(100) and setFactoryAmount(60) on a fresh object, getProfit()
         * still returns 0.0, because only setProfit changes it.
         */
        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public double getOtherAmount() {
            return otherAmount;
        }

        public void setOtherAmount(double otherAmount) {
            this.otherAmount = otherAmount;
        }

        public double getFactoryMeter() {
            return factoryMeter;
        }

        public void setFactoryMeter(double factoryMeter) {
            this.factoryMeter = factoryMeter;
        }

        public double getFactoryMa() {
            return factoryMa;
        }

        public void setFactoryMa(double factoryMa) {
            this.factoryMa = factoryMa;
        }

        public double getFactoryKg() {
            return factoryKg;
        }

        public void setFactoryKg(double factoryKg) {
            this.factoryKg = factoryKg;
        }

        public double getFactoryAmount() {
            return factoryAmount;
        }

        public void setFactoryAmount(double factoryAmount) {
            this.factoryAmount = factoryAmount;
        }

        /**
         * The actualPurchase getters mirror the shipping ones above, so comparing shippingMeter
         * with actualPurchaseMeter compares two independently stored values.
         */
        public double getActualPurchaseMeter() {
            return actualPurchaseMeter;
        }

        public void setActualPurchaseMeter(double actualPurchaseMeter) {
            this.actualPurchaseMeter = actualPurchaseMeter;
        }

        public double getActualPurchaseMa() {
            return actualPurchaseMa;
        }

        public void setActualPurchaseMa(double actualPurchaseMa) {
            this.actualPurchaseMa = actualPurchaseMa;
        }

        public double getActualPurchaseKg() {
            return actualPurchaseKg;
        }

        public void setActualPurchaseKg(double actualPurchaseKg) {
            this.actualPurchaseKg = actualPurchaseKg;
        }

        public double getActualPurchaseAmount() {
            return actualPurchaseAmount;
        }

        public void setActualPurchaseAmount(double actualPurchaseAmount) {
            this.actualPurchaseAmount = actualPurchaseAmount;
        }

        /**
         * Likewise, getActualProfit returns only what setActualProfit stored, and 0.0 on a fresh
         * object.
         */
        public double getActualProfit() {
            return actualProfit;
        }

        public void setActualProfit(double actualProfit) {
            this.actualProfit = actualProfit;
        }

        public double getActualOtherAmount() {
            return actualOtherAmount;
        }

        public void setActualOtherAmount(double actualOtherAmount) {
            this.actualOtherAmount = actualOtherAmount;
        }

        public double getActualFactoryMeter() {
            return actualFactoryMeter;
        }

        public void setActualFactoryMeter(double actualFactoryMeter) {
            this.actualFactoryMeter = actualFactoryMeter;
        }

        public double getActualFactoryMa() {
            return actualFactoryMa;
        }

        public void setActualFactoryMa(double actualFactoryMa) {
            this.actualFactoryMa = actualFactoryMa;
        }

        public double getActualFactoryKg() {
            return actualFactoryKg;
        }

        public void setActualFactoryKg(double actualFactoryKg) {
            this.actualFactoryKg = actualFactoryKg;
        }

        public double getActualFactoryAmount() {
            return actualFactoryAmount;
        }

        public void setActualFactoryAmount(double actualFactoryAmount) {
            this.actualFactoryAmount = actualFactoryAmount;
        }

        public int getSubmitDateEarlyWarning() {
            return submitDateEarlyWarning;
        }

        public void setSubmitDateEarlyWarning(int submitDateEarlyWarning) {
            this.submitDateEarlyWarning = submitDateEarlyWarning;
        }

        public int getOrderContractSubmitDateEarlyWarning() {
            return orderContractSubmitDateEarlyWarning;
        }

        public void setOrderContractSubmitDateEarlyWarning(int orderContractSubmitDateEarlyWarning) {
            this.orderContractSubmitDateEarlyWarning = orderContractSubmitDateEarlyWarning;
        }

        /**
         * Both counters come back exactly as set; integer division on them truncates, so 7 / 2
         * gives 3, and dividing by an unset 0 throws ArithmeticException.
         */
        public int getSumProcessDay() {
            return sumProcessDay;
        }

        public void setSumProcessDay(int sumProcessDay) {
            this.sumProcessDay = sumProcessDay;
        }

        public int getFinishProcessCount() {
            return finishProcessCount;
        }

        public void setFinishProcessCount(int finishProcessCount) {
            this.finishProcessCount = finishProcessCount;
        }

        /**
         * Returns the stored productItemsList reference, which is null if setProductItemsList was
         * never called, so iterate only after a null check.
         */
        public List<ProductItemListBean> getProductItemsList() {
            return productItemsList;
        }

        public void setProductItemsList(List<ProductItemListBean> productItemsList) {
            this.productItemsList = productItemsList;
        }

        public List<PSPurchaseListBean> getPurchaseList() {
            return purchaseList;
        }

        /**
         * Stores the caller's list without copying, so later changes the caller makes to that list
         * show up here, and serialization writes whatever the list holds at that moment.
         */
        public void setPurchaseList(List<PSPurchaseListBean> purchaseList) {
            this.purchaseList = purchaseList;
        }

        public List<PSOrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<PSOrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * getShippingList returns PSShippingListBean rows kept apart from the shipping figures
         * above, and nothing here sums the rows into shippingMeter or shippingAmount.
         */
        public List<PSShippingListBean> getShippingList() {
            return shippingList;
        }

        public void setShippingList(List<PSShippingListBean> shippingList) {
            this.shippingList = shippingList;
        }
    }
}

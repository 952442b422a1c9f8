/*
 * Holds one product line of a label-editing list as a flat, serializable record. It carries
 * customer, factory, warehouse, quantity, return and shipping figures plus the printed tag fields,
 * and almost all of them are Strings that are never parsed or checked. Values go in and out only
 * through plain getters and setters, except selectMyStockMoreIdList, which is also a public field.
 * equals and hashCode define a row's identity by 13 product-describing fields, so rows that differ
 * only in quantities, prices, customers or tag details compare equal and hash alike. toString
 * renders a fixed subset of the fields as text.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because it implements Serializable, every non-transient field takes part in Java serialization;
 * a non-null labelCustomize, addList element or list whose type isn't Serializable makes writing
 * the row fail with NotSerializableException.
 */
public class LabelEditProductListBean implements Serializable {

    /**
     * The fields from here to shippingVolume are raw Strings, and that includes numeric-looking
     * ones such as volume, kgMeter, subtotal and the add and reduce counts. Callers that do
     * arithmetic must parse them and handle null or blank text themselves.
     */
    private String afterProcess;
    private String baseToken;
    private String contractNo;
    private String customerAddress;
    private String customerArea;
    private String customerCity;
    private String customerId;
    private String customerName;
    private String customerPhone;
    private String customerProvince;
    private String factoryAbbreviation;
    private String factoryId;
    private String factoryName;
    private String followerId;
    private String followerName;
    private String images;
    private String paymentMethod;
    private String remark;
    private String shipMethod;
    private String shippingType;
    private String customerCompanyName;
    private String myStockId;
    private String shippingId;
    /**
     * colorNo, backgroundColor, printNo, addSoft, grayNo and grayColor are among the fields that
     * equals and hashCode compare. Changing any of them on a row already stored in a HashSet or
     * used as a HashMap key leaves it in the wrong bucket, so it can no longer be found or removed
     * there.
     */
    private String colorNo;
    private String backgroundColor;
    private String printNo;
    private String addSoft;
    private String unit;
    /**
     * unit, volume and kgMeter lie outside equals, so two rows of the same product with different
     * amounts count as one element for contains, indexOf, remove or a HashSet.
     */
    private String volume;
    private String kgMeter;
    private String grayNo;
    private String grayColor;
    private String addNumber;
    private String reduceNumber;
    private String reduceVolume;
    private String whetherAdd;
    private String subtotal;
    private String addReduceInfo;
    private String addInfo;
    private String shippingKgMeter;
    private String shippingVolume;
    /**
     * These warehouse and area fields, like most fields declared from here down to
     * tagGramsShowType, are not written by toString.
     */
    private String areaId;
    private String warehouseId;
    private String warehouseName;
    private String areaName;
    private String vatNumber;
    private String customerWeChat;
    /**
     * The return and shipping quantities each come in plain, shipping and billing variants, all
     * held as separate Strings. Nothing in this class keeps them consistent with each other or
     * with their unit fields.
     */
    private String returnKgMeter;
    private String returnShippingKgMeter;
    private String returnBillingKgMeter;
    private String returnVolume;
    private String returnShippingVolume;
    private String returnBillingVolume;
    private String returnHaveSeaShipment;
    private String status;
    /**
     * costPrice is independent of unitPrice and subtotal; no field here is computed from another.
     */
    private String costPrice;
    private String whetherDelete;
    private String returnShippingUnit;
    private String returnBillingUnit;
    private String shippingBillingKgMeter;
    private String shippingBillingVolume;
    private String shippingBillingUnit;
    private String shippingShipmentUnit;
    private String tagMaxWidthInch;
    private String tagMinWidthInch;
    private String tagWidthShowType;
    private String tagGram;
    private String tagGramsShowType;
    /**
     * The accessors neither copy nor wrap this object, so the getter returns the same instance the
     * setter stored and edits through either reference are shared. It is also left out of
     * toString.
     */
    private CustomerLabelBean labelCustomize;
    private String whetherIncludeTax; // 含税；0：不含税；1：含税
    private String unitPrice; // 回显单价
    private String labelCustomizeId; // 吊牌定制id
    private String labelCustomizeIdFk;
    private String clothKind; // 布类：坯布，染色布，印花布
    /**
     * The list is stored and returned by reference with no copy in this class, and it starts null
     * because no default is set. toString prints it through the list's own toString, which in turn
     * uses each element's toString.
     */
    private List<addBean> addList;// 增加记录记录中的后数据
    /**
     * Unlike the String flags in this class, this is a Boolean that starts as false. setDeletable
     * can still store null, and unboxing a null from getDeletable into a boolean throws
     * NullPointerException.
     */
    private Boolean deletable = false;// 职员过来加布数据后能不能删除
    private String deleteOperatorId;
    private String deleteOperatorName;
    /**
     * Being public, this list can be read or replaced without the accessors. It starts null and is
     * not included in toString.
     */
    public List<String> selectMyStockMoreIdList;

    /**
     * These five fields, together with contractNo, clothKind and the colour, print and gray fields
     * above, are the 13 that equals and hashCode use as the row's identity.
     */
    private String materialType;// 物料类型
    private String kind;// 库存类型
    private String level;// 等级
    private String productNo;// 产品编号
    private String productName;// 产品名称

    /**
     * tagId starts null and toString prints it without quotes; unboxing a null value to a long
     * throws NullPointerException.
     */
    private Long tagId;//吊牌id
    private String tagCompanyName;//公司名称；厂家名称
    private String tagOrderNo;//合同号
    private String tagStyleNo;//款号
    private String tagProductNo;//产品编号
    private String tagIngredient;//成分
    private String tagColorNo;//色号
    private String tagVatNo;//缸号
    private String tagRollNo;//卷号
    private String tagNetWeight;//净重
    private String tagGrossWeight;//毛重
    private String tagKgMeter;//KGs米
    private String tagPackageNo;//箱号
    private String tagWidth;//跳布后的实际布幅 单位cm
    private String tagWidthRequirement;//要求幅宽1 单位cm
    private String tagGrams; //g/m2
    private String tagOriginalSite;//布匹原产地
    private String tagRecipientAddress;//收件人地址
    private String tagUnit;//单位

    private String tagType;
    private String tagPurchaseContractNo;
    /**
     * Like tagId, this is a Long that may be null and is printed unquoted by toString.
     */
    private Long orderShippingIdFk;
    private String tagChineseStyleNo;// 中文款号或站内款号
    private String tagGarmentFactory;// 成衣厂
    private String whetherDomestic;// 是否内陆 0：外销 1：内陆
    private String tagRecipientCustomerName;// 收件人客户姓名
    private String tagRecipientPhone;// 收件人手机号
    private String tagRecipientProvince;// 收件人省份
    private String tagRecipientArea;// 收件人区县
    private String tagRecipientCity;// 收件人城市
    private String tagDate;// 出口日期


    /**
     * Two rows are equal when all 13 identity fields match by String.equals, with null equal only
     * to null; every other field is ignored, including ids, quantities, prices, customer and tag
     * data. For example, two rows with productName "A", productNo "1", the other identity fields
     * null, and volumes "10" and "20" are equal.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any field is compared.
        if (this == o) return true;
        // Requiring the exact same class rather than using instanceof means an instance of a
        // subclass is never equal to a plain instance of this class, which keeps equals symmetric.
        // A null argument also returns false here.
        if (o == null || getClass() != o.getClass()) return false;

        // The cast cannot fail, because the class check above has already passed.
        LabelEditProductListBean itemBean = (LabelEditProductListBean) o;

        // Each check uses the same null-tolerant pattern: if this side is non-null, it is compared
        // with equals; otherwise the other side must also be null. The method returns false at the
        // first mismatch, so the order of the checks affects only how soon it stops, not the
        // result.
        if (
                productName != null ? !productName.equals(itemBean.productName) : itemBean.productName != null)
            return false;
        if (
                productNo != null ? !productNo.equals(itemBean.productNo) : itemBean.productNo != null)
            return false;
        if (
                kind != null ? !kind.equals(itemBean.kind) : itemBean.kind != null)
            return false;
        if (
                addSoft != null ? !addSoft.equals(itemBean.addSoft) : itemBean.addSoft != null)
            return false;
        if (
                backgroundColor != null ? !backgroundColor.equals(itemBean.backgroundColor) : itemBean.backgroundColor != null)
            return false;

        // clothKind is compared exactly as stored, so text that differs only in case or spacing
        // counts as a different product.
        if (
                clothKind != null ? !clothKind.equals(itemBean.clothKind) : itemBean.clothKind != null)
            return false;
        if (
                colorNo != null ? !colorNo.equals(itemBean.colorNo) : itemBean.colorNo != null)
            return false;
        if (
                contractNo != null ? !contractNo.equals(itemBean.contractNo) : itemBean.contractNo != null)
            return false;

        // level and materialType are compared as plain text as well, with no normalising of case
        // or whitespace.
        if (
                level != null ? !level.equals(itemBean.level) : itemBean.level != null)
            return false;
        if (
                materialType != null ? !materialType.equals(itemBean.materialType) : itemBean.materialType != null)
            return false;

        // printNo and grayNo follow the same exact-match rule as the fields above.
        if (
                printNo != null ? !printNo.equals(itemBean.printNo) : itemBean.printNo != null)
            return false;
        if (
                grayNo != null ? !grayNo.equals(itemBean.grayNo) : itemBean.grayNo != null)
            return false;
        // The last field is folded into the return value instead of an early return: the result is
        // true only if grayColor matches as well, with both null counting as a match.
        return !(
                grayColor != null ? !grayColor.equals(itemBean.grayColor) : itemBean.grayColor != null);

    }


    /**
     * Folds the 13 fields that equals compares into one int using the usual 31 multiplier, and a
     * null field contributes 0. For example, if only productName is set and its hash is h, the
     * result is h × 31^12, wrapping on int overflow. If every field is null, the result is 0. Any
     * field added to or removed from equals should be reflected here, so that equal rows keep
     * producing equal hash codes.
     */
    @Override
    public int hashCode() {
        int result = productName != null ? productName.hashCode() : 0;
        result = 31 * result + (productNo != null ? productNo.hashCode() : 0);
        result = 31 * result + (kind != null ? kind.hashCode() : 0);
        result = 31 * result + (addSoft != null ? addSoft.hashCode() : 0);
        result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
        result = 31 * result + (clothKind != null ? clothKind.hashCode() : 0);
        result = 31 * result + (colorNo != null ? colorNo.hashCode() : 0);
        result = 31 * result + (contractNo != null ? contractNo.hashCode() : 0);
        result = 31 * result + (level != null ? level.hashCode() : 0);
        result = 31 * result + (materialType != null ? materialType.hashCode() : 0);
        result = 31 * result + (printNo != null ? printNo.hashCode() : 0);
        result = 31 * result + (grayNo != null ? grayNo.hashCode() : 0);
        result = 31 * result + (grayColor != null ? grayColor.hashCode() : 0);

        // Each field read above is one that equals compares, so equal rows always hash the same;
        // unequal rows may still collide.
        return result;
    }


    /**
     * deleteOperatorId and deleteOperatorName are stored independently, and setting one never
     * fills in or clears the other.
     */
    public String getDeleteOperatorId() {
        return deleteOperatorId;
    }

    public void setDeleteOperatorId(String deleteOperatorId) {
        this.deleteOperatorId = deleteOperatorId;
    }

    public String getDeleteOperatorName() {
        return deleteOperatorName;
    }

    public void setDeleteOperatorName(String deleteOperatorName) {
        this.deleteOperatorName = deleteOperatorName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getAreaId() {
        return areaId;
    }

    /**
     * whetherDelete is a String kept separately from the Boolean deletable; this class does not
     * derive either one from the other.
     */
    public String getWhetherDelete() {
        return whetherDelete;
    }

    public void setWhetherDelete(String whetherDelete) {
        this.whetherDelete = whetherDelete;
    }

    /**
     * This setter stores the id only, so areaName must be set on its own to stay in step.
     */
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getShippingBillingVolume() {
        return shippingBillingVolume;
    }

    public void setShippingBillingVolume(String shippingBillingVolume) {
        this.shippingBillingVolume = shippingBillingVolume;
    }

    /**
     * As with the area fields, warehouseName and warehouseId are not linked here.
     */
    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getCustomerWeChat() {
        return customerWeChat;
    }

    public void setCustomerWeChat(String customerWeChat) {
        this.customerWeChat = customerWeChat;
    }

    public String getReturnKgMeter() {
        return returnKgMeter;
    }

    public void setReturnKgMeter(String returnKgMeter) {
        this.returnKgMeter = returnKgMeter;
    }

    public String getReturnShippingKgMeter() {
        return returnShippingKgMeter;
    }

    public void setReturnShippingKgMeter(String returnShippingKgMeter) {
        this.returnShippingKgMeter = returnShippingKgMeter;
    }

    public String getReturnBillingKgMeter() {
        return returnBillingKgMeter;
    }

    public void setReturnBillingKgMeter(String returnBillingKgMeter) {
        this.returnBillingKgMeter = returnBillingKgMeter;
    }

    public String getReturnVolume() {
        return returnVolume;
    }

    public void setReturnVolume(String returnVolume) {
        this.returnVolume = returnVolume;
    }

    public String getReturnShippingVolume() {
        return returnShippingVolume;
    }

    public void setReturnShippingVolume(String returnShippingVolume) {
        this.returnShippingVolume = returnShippingVolume;
    }

    public String getReturnBillingVolume() {
        return returnBillingVolume;
    }

    public void setReturnBillingVolume(String returnBillingVolume) {
        this.returnBillingVolume = returnBillingVolume;
    }

    public String getReturnHaveSeaShipment() {
        return returnHaveSeaShipment;
    }

    public void setReturnHaveSeaShipment(String returnHaveSeaShipment) {
        this.returnHaveSeaShipment = returnHaveSeaShipment;
    }

    public String getReturnShippingUnit() {
        return returnShippingUnit;
    }

    public void setReturnShippingUnit(String returnShippingUnit) {
        this.returnShippingUnit = returnShippingUnit;
    }

    public String getReturnBillingUnit() {
        return returnBillingUnit;
    }

    public void setReturnBillingUnit(String returnBillingUnit) {
        this.returnBillingUnit = returnBillingUnit;
    }

    /**
     * This returns the same list that the public field holds, so changes made through either path
     * are seen by both.
     */
    public List<String> getSelectMyStockMoreIdList() {
        return selectMyStockMoreIdList;
    }

    /**
     * The caller's list is stored as given, so later changes the caller makes to it show up in
     * this row.
     */
    public void setSelectMyStockMoreIdList(List<String> selectMyStockMoreIdList) {
        this.selectMyStockMoreIdList = selectMyStockMoreIdList;
    }

    public String getShippingBillingUnit() {
        return shippingBillingUnit;
    }

    public void setShippingBillingUnit(String shippingBillingUnit) {
        this.shippingBillingUnit = shippingBillingUnit;
    }

    public String getShippingShipmentUnit() {
        return shippingShipmentUnit;
    }

    public void setShippingShipmentUnit(String shippingShipmentUnit) {
        this.shippingShipmentUnit = shippingShipmentUnit;
    }

    public String getShippingBillingKgMeter() {
        return shippingBillingKgMeter;
    }

    public void setShippingBillingKgMeter(String shippingBillingKgMeter) {
        this.shippingBillingKgMeter = shippingBillingKgMeter;
    }

    /**
     * The inch bounds are separate Strings; no conversion to or from the centimetre tagWidth
     * fields happens in this class.
     */
    public String getTagMaxWidthInch() {
        return tagMaxWidthInch;
    }

    public void setTagMaxWidthInch(String tagMaxWidthInch) {
        this.tagMaxWidthInch = tagMaxWidthInch;
    }

    public String getTagMinWidthInch() {
        return tagMinWidthInch;
    }

    public void setTagMinWidthInch(String tagMinWidthInch) {
        this.tagMinWidthInch = tagMinWidthInch;
    }

    public String getTagWidthShowType() {
        return tagWidthShowType;
    }

    public void setTagWidthShowType(String tagWidthShowType) {
        this.tagWidthShowType = tagWidthShowType;
    }

    /**
     * tagGram and tagGrams are distinct fields with separate accessors, so setting one leaves the
     * other unchanged.
     */
    public String getTagGram() {
        return tagGram;
    }

    public void setTagGram(String tagGram) {
        this.tagGram = tagGram;
    }

    public String getTagGramsShowType() {
        return tagGramsShowType;
    }

    public void setTagGramsShowType(String tagGramsShowType) {
        this.tagGramsShowType = tagGramsShowType;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getAfterProcess() {
        return afterProcess;
    }

    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getCustomerCity() {
        return customerCity;
    }

    public void setCustomerCity(String customerCity) {
        this.customerCity = customerCity;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerProvince() {
        return customerProvince;
    }

    public void setCustomerProvince(String customerProvince) {
        this.customerProvince = customerProvince;
    }

    public String getFactoryAbbreviation() {
        return factoryAbbreviation;
    }

    public void setFactoryAbbreviation(String factoryAbbreviation) {
        this.factoryAbbreviation = factoryAbbreviation;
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

    public String getFollowerId() {
        return followerId;
    }

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }

    public String getFollowerName() {
        return followerName;
    }

    public void setFollowerName(String followerName) {
        this.followerName = followerName;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShipMethod() {
        return shipMethod;
    }

    public void setShipMethod(String shipMethod) {
        this.shipMethod = shipMethod;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public String getCustomerCompanyName() {
        return customerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        this.customerCompanyName = customerCompanyName;
    }

    public String getMyStockId() {
        return myStockId;
    }

    public void setMyStockId(String myStockId) {
        this.myStockId = myStockId;
    }

    public String getShippingId() {
        return shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getGrayNo() {
        return grayNo;
    }

    public void setGrayNo(String grayNo) {
        this.grayNo = grayNo;
    }

    public String getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(String grayColor) {
        this.grayColor = grayColor;
    }

    public String getAddNumber() {
        return addNumber;
    }

    public void setAddNumber(String addNumber) {
        this.addNumber = addNumber;
    }

    public String getReduceNumber() {
        return reduceNumber;
    }

    public void setReduceNumber(String reduceNumber) {
        this.reduceNumber = reduceNumber;
    }

    public String getReduceVolume() {
        return reduceVolume;
    }

    public void setReduceVolume(String reduceVolume) {
        this.reduceVolume = reduceVolume;
    }

    /**
     * whetherAdd is a String flag kept apart from addList and addInfo; nothing here sets it from
     * them.
     */
    public String getWhetherAdd() {
        return whetherAdd;
    }

    public void setWhetherAdd(String whetherAdd) {
        this.whetherAdd = whetherAdd;
    }

    /**
     * subtotal is returned as it was set; it is not computed from unitPrice, volume or kgMeter
     * here.
     */
    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getAddReduceInfo() {
        return addReduceInfo;
    }

    public void setAddReduceInfo(String addReduceInfo) {
        this.addReduceInfo = addReduceInfo;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public String getShippingKgMeter() {
        return shippingKgMeter;
    }

    public void setShippingKgMeter(String shippingKgMeter) {
        this.shippingKgMeter = shippingKgMeter;
    }

    public String getShippingVolume() {
        return shippingVolume;
    }

    public void setShippingVolume(String shippingVolume) {
        this.shippingVolume = shippingVolume;
    }


    public CustomerLabelBean getLabelCustomize() {
        return labelCustomize;
    }

    public void setLabelCustomize(CustomerLabelBean labelCustomize) {
        this.labelCustomize = labelCustomize;
    }

    /**
     * Whatever text was set is returned, and values other than the two noted on the field are not
     * rejected.
     */
    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * labelCustomizeId, labelCustomizeIdFk and the labelCustomize object are set independently;
     * nothing here keeps the ids in step with the object.
     */
    public String getLabelCustomizeId() {
        return labelCustomizeId;
    }

    public void setLabelCustomizeId(String labelCustomizeId) {
        this.labelCustomizeId = labelCustomizeId;
    }

    public String getLabelCustomizeIdFk() {
        return labelCustomizeIdFk;
    }

    public void setLabelCustomizeIdFk(String labelCustomizeIdFk) {
        this.labelCustomizeIdFk = labelCustomizeIdFk;
    }

    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    /**
     * This returns the stored list itself, or null if none was set; callers that modify it change
     * this row's data.
     */
    public List<addBean> getAddList() {
        return addList;
    }

    /**
     * The list is stored by reference, so the caller and this row share it from then on.
     */
    public void setAddList(List<addBean> addList) {
        this.addList = addList;
    }

    /**
     * This can return null if setDeletable(null) was called, despite the false default.
     */
    public Boolean getDeletable() {
        return deletable;
    }

    public void setDeletable(Boolean deletable) {
        this.deletable = deletable;
    }

    /**
     * materialType is one of the identity fields, so setting it on a row held in a hash-based
     * collection has the rehashing effect described for the colour fields.
     */
    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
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

    /**
     * Changing productNo changes both equals and hashCode. Take the row out of any HashSet or
     * HashMap key position before calling this, and put it back afterwards.
     */
    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * The same rule applies to productName, which is the first field both equals and hashCode
     * read.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * This may return null when no tag id has been set.
     */
    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagCompanyName() {
        return tagCompanyName;
    }

    public void setTagCompanyName(String tagCompanyName) {
        this.tagCompanyName = tagCompanyName;
    }

    public String getTagOrderNo() {
        return tagOrderNo;
    }

    public void setTagOrderNo(String tagOrderNo) {
        this.tagOrderNo = tagOrderNo;
    }

    public String getTagStyleNo() {
        return tagStyleNo;
    }

    public void setTagStyleNo(String tagStyleNo) {
        this.tagStyleNo = tagStyleNo;
    }

    public String getTagProductNo() {
        return tagProductNo;
    }

    public void setTagProductNo(String tagProductNo) {
        this.tagProductNo = tagProductNo;
    }

    public String getTagIngredient() {
        return tagIngredient;
    }

    public void setTagIngredient(String tagIngredient) {
        this.tagIngredient = tagIngredient;
    }

    public String getTagColorNo() {
        return tagColorNo;
    }

    public void setTagColorNo(String tagColorNo) {
        this.tagColorNo = tagColorNo;
    }

    public String getTagVatNo() {
        return tagVatNo;
    }

    public void setTagVatNo(String tagVatNo) {
        this.tagVatNo = tagVatNo;
    }

    public String getTagRollNo() {
        return tagRollNo;
    }

    public void setTagRollNo(String tagRollNo) {
        this.tagRollNo = tagRollNo;
    }

    public String getTagNetWeight() {
        return tagNetWeight;
    }

    public void setTagNetWeight(String tagNetWeight) {
        this.tagNetWeight = tagNetWeight;
    }

    public String getTagGrossWeight() {
        return tagGrossWeight;
    }

    public void setTagGrossWeight(String tagGrossWeight) {
        this.tagGrossWeight = tagGrossWeight;
    }

    public String getTagKgMeter() {
        return tagKgMeter;
    }

    public void setTagKgMeter(String tagKgMeter) {
        this.tagKgMeter = tagKgMeter;
    }

    public String getTagPackageNo() {
        return tagPackageNo;
    }

    public void setTagPackageNo(String tagPackageNo) {
        this.tagPackageNo = tagPackageNo;
    }

    /**
     * The text is stored unchanged, and no check ties it to tagWidthRequirement or to the inch
     * bounds.
     */
    public String getTagWidth() {
        return tagWidth;
    }

    public void setTagWidth(String tagWidth) {
        this.tagWidth = tagWidth;
    }

    public String getTagWidthRequirement() {
        return tagWidthRequirement;
    }

    public void setTagWidthRequirement(String tagWidthRequirement) {
        this.tagWidthRequirement = tagWidthRequirement;
    }

    public String getTagGrams() {
        return tagGrams;
    }

    /**
     * This sets tagGrams only, not tagGram.
     */
    public void setTagGrams(String tagGrams) {
        this.tagGrams = tagGrams;
    }

    public String getTagOriginalSite() {
        return tagOriginalSite;
    }

    public void setTagOriginalSite(String tagOriginalSite) {
        this.tagOriginalSite = tagOriginalSite;
    }

    public String getTagRecipientAddress() {
        return tagRecipientAddress;
    }

    public void setTagRecipientAddress(String tagRecipientAddress) {
        this.tagRecipientAddress = tagRecipientAddress;
    }

    public String getTagUnit() {
        return tagUnit;
    }

    public void setTagUnit(String tagUnit) {
        this.tagUnit = tagUnit;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagPurchaseContractNo() {
        return tagPurchaseContractNo;
    }

    public void setTagPurchaseContractNo(String tagPurchaseContractNo) {
        this.tagPurchaseContractNo = tagPurchaseContractNo;
    }

    /**
     * This may return null; callers that need a primitive must check before unboxing.
     */
    public Long getOrderShippingIdFk() {
        return orderShippingIdFk;
    }

    public void setOrderShippingIdFk(Long orderShippingIdFk) {
        this.orderShippingIdFk = orderShippingIdFk;
    }

    public String getTagChineseStyleNo() {
        return tagChineseStyleNo;
    }

    public void setTagChineseStyleNo(String tagChineseStyleNo) {
        this.tagChineseStyleNo = tagChineseStyleNo;
    }

    public String getTagGarmentFactory() {
        return tagGarmentFactory;
    }

    public void setTagGarmentFactory(String tagGarmentFactory) {
        this.tagGarmentFactory = tagGarmentFactory;
    }

    /**
     * Any text is accepted, not only the two codes listed on the field.
     */
    public String getWhetherDomestic() {
        return whetherDomestic;
    }

    public void setWhetherDomestic(String whetherDomestic) {
        this.whetherDomestic = whetherDomestic;
    }

    public String getTagRecipientCustomerName() {
        return tagRecipientCustomerName;
    }

    public void setTagRecipientCustomerName(String tagRecipientCustomerName) {
        this.tagRecipientCustomerName = tagRecipientCustomerName;
    }

    public String getTagRecipientPhone() {
        return tagRecipientPhone;
    }

    public void setTagRecipientPhone(String tagRecipientPhone) {
        this.tagRecipientPhone = tagRecipientPhone;
    }

    public String getTagRecipientProvince() {
        return tagRecipientProvince;
    }

    public void setTagRecipientProvince(String tagRecipientProvince) {
        this.tagRecipientProvince = tagRecipientProvince;
    }

    public String getTagRecipientArea() {
        return tagRecipientArea;
    }

    public void setTagRecipientArea(String tagRecipientArea) {
        this.tagRecipientArea = tagRecipientArea;
    }

    public String getTagRecipientCity() {
        return tagRecipientCity;
    }

    public void setTagRecipientCity(String tagRecipientCity) {
        this.tagRecipientCity = tagRecipientCity;
    }

    /**
     * tagDate is kept as text; no date format is enforced or parsed here.
     */
    public String getTagDate() {
        return tagDate;
    }

    public void setTagDate(String tagDate) {
        this.tagDate = tagDate;
    }

    /**
     * Builds the text by concatenation, so String fields appear in single quotes, a null String
     * appears as 'null', and the Long and Boolean fields and addList appear unquoted. It covers
     * the fields from afterProcess through shippingVolume, then clothKind, addList, deletable, the
     * five identity fields and every field from tagId to tagDate. It leaves out the warehouse,
     * area, return, billing, price, tax, label-customize and delete-operator fields and
     * selectMyStockMoreIdList.
     */
    @Override
    public String toString() {
        // This is a single concatenation expression, and a newly added field stays out of the text
        // until a matching segment is added here.
        return "LabelEditProductListBean{" +
                "afterProcess='" + afterProcess + '\'' +
                ", baseToken='" + baseToken + '\'' +
                ", contractNo='" + contractNo + '\'' +
                ", customerAddress='" + customerAddress + '\'' +
                ", customerArea='" + customerArea + '\'' +
                ", customerCity='" + customerCity + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerPhone='" + customerPhone + '\'' +
                ", customerProvince='" + customerProvince + '\'' +
                ", factoryAbbreviation='" + factoryAbbreviation + '\'' +
                ", factoryId='" + factoryId + '\'' +
                ", factoryName='" + factoryName + '\'' +
                ", followerId='" + followerId + '\'' +
                ", followerName='" + followerName + '\'' +
                ", images='" + images + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", remark='" + remark + '\'' +
                ", shipMethod='" + shipMethod + '\'' +
                ", shippingType='" + shippingType + '\'' +
                ", customerCompanyName='" + customerCompanyName + '\'' +
                ", myStockId='" + myStockId + '\'' +
                ", shippingId='" + shippingId + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", printNo='" + printNo + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", unit='" + unit + '\'' +
                ", volume='" + volume + '\'' +
                ", kgMeter='" + kgMeter + '\'' +
                ", grayNo='" + grayNo + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", addNumber='" + addNumber + '\'' +
                ", reduceNumber='" + reduceNumber + '\'' +
                ", reduceVolume='" + reduceVolume + '\'' +
                ", whetherAdd='" + whetherAdd + '\'' +
                ", subtotal='" + subtotal + '\'' +
                ", addReduceInfo='" + addReduceInfo + '\'' +
                ", addInfo='" + addInfo + '\'' +
                ", shippingKgMeter='" + shippingKgMeter + '\'' +
                ", shippingVolume='" + shippingVolume + '\'' +
                ", clothKind='" + clothKind + '\'' +
                ", addList=" + addList +
                ", deletable=" + deletable +
                ", materialType='" + materialType + '\'' +
                ", kind='" + kind + '\'' +
                ", level='" + level + '\'' +
                ", productNo='" + productNo + '\'' +
                ", productName='" + productName + '\'' +
                ", tagId=" + tagId +
                ", tagCompanyName='" + tagCompanyName + '\'' +
                ", tagOrderNo='" + tagOrderNo + '\'' +
                ", tagStyleNo='" + tagStyleNo + '\'' +
                ", tagProductNo='" + tagProductNo + '\'' +
                ", tagIngredient='" + tagIngredient + '\'' +
                ", tagColorNo='" + tagColorNo + '\'' +
                ", tagVatNo='" + tagVatNo + '\'' +
                ", tagRollNo='" + tagRollNo + '\'' +
                ", tagNetWeight='" + tagNetWeight + '\'' +
                ", tagGrossWeight='" + tagGrossWeight + '\'' +
                ", tagKgMeter='" + tagKgMeter + '\'' +
                ", tagPackageNo='" + tagPackageNo + '\'' +
                ", tagWidth='" + tagWidth + '\'' +
                ", tagWidthRequirement='" + tagWidthRequirement + '\'' +
                ", tagGrams='" + tagGrams + '\'' +
                ", tagOriginalSite='" + tagOriginalSite + '\'' +
                ", tagRecipientAddress='" + tagRecipientAddress + '\'' +
                ", tagUnit='" + tagUnit + '\'' +
                ", tagType='" + tagType + '\'' +
                ", tagPurchaseContractNo='" + tagPurchaseContractNo + '\'' +
                ", orderShippingIdFk=" + orderShippingIdFk +
                ", tagChineseStyleNo='" + tagChineseStyleNo + '\'' +
                ", tagGarmentFactory='" + tagGarmentFactory + '\'' +
                ", whetherDomestic='" + whetherDomestic + '\'' +
                ", tagRecipientCustomerName='" + tagRecipientCustomerName + '\'' +
                ", tagRecipientPhone='" + tagRecipientPhone + '\'' +
                ", tagRecipientProvince='" + tagRecipientProvince + '\'' +
                ", tagRecipientArea='" + tagRecipientArea + '\'' +
                ", tagRecipientCity='" + tagRecipientCity + '\'' +
                ", tagDate='" + tagDate + '\'' +
                '}';
    }
}

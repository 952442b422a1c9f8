/*
 * Carries one transfer record as a mutable holder: string fields name the outgoing and incoming
 * factory, warehouse, area and position by both id and name, alongside company, operator, date,
 * type, remark, baseToken, equipment and a list of product entries. Every method is a plain getter
 * or setter, so nothing checks that ids and names agree, that the two sides differ, or that the
 * list has entries. Unlike MuchProductBean, it does not implement Serializable.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * With no constructor of its own, every field starts null, including productList. A caller must
 * set the list before adding to it through getProductList.
 */
public class NewAddTransferBean {
    /**
     * The class has no toString of its own, so printing an instance shows only the class name and
     * hash code, not this or any other field.
     */
    private String baseToken;

    public String getBaseToken() {
        return baseToken;
    }

    private String equipment;

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    private String companyId;//公司id
    private String companyName;//公司名称
    /**
     * Text rather than a date type, so its format is set by the caller and never parsed.
     */
    private String distributionDate;//移库日期
    /**
     * Each incoming place is stored twice, as an id and as a name. Setting one does not update the
     * other, so callers must keep each pair matched.
     */
    private String distributionInAreaId;//移入库房区域id
    private String distributionInAreaName;//移入库房区域名称
    private String distributionInFactoryId;//移入工厂id
    private String distributionInFactoryName;//移入工厂名称
    private String distributionInPosition;//移入库存位置
    private String distributionInWareId;//移入仓库id
    private String distributionInWareName;//移入仓库名称
    private String distributionNo;//移库单号
    /**
     * The outgoing fields mirror the incoming ones one for one, and nothing stops the two sides
     * from naming the same place.
     */
    private String distributionOutAreaId;//移出库房区域id
    private String distributionOutAreaName;//移出库房区域名称
    private String distributionOutFactoryId;//移出工厂id
    private String distributionOutFactoryName;//移出工厂名称
    private String distributionOutPosition;//移出库存位置
    private String distributionOutWareId;//移出仓库id
    private String distributionOutWareName;//移出仓库名称
    private String operatorId;//经手人id
    private String operatorName;//经手人名称
    private String remark;//备注
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getProductList.
     */
    private List<ProductItemVatBean> productList;//移库物料详细
    /**
     * Held as free text with no allowed-value check.
     */
    private String distributionType;//移库单类型

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDistributionDate() {
        return distributionDate;
    }

    public void setDistributionDate(String distributionDate) {
        this.distributionDate = distributionDate;
    }

    public String getDistributionInAreaId() {
        return distributionInAreaId;
    }

    public void setDistributionInAreaId(String distributionInAreaId) {
        this.distributionInAreaId = distributionInAreaId;
    }

    public String getDistributionInAreaName() {
        return distributionInAreaName;
    }

    public void setDistributionInAreaName(String distributionInAreaName) {
        this.distributionInAreaName = distributionInAreaName;
    }

    public String getDistributionInFactoryId() {
        return distributionInFactoryId;
    }

    public void setDistributionInFactoryId(String distributionInFactoryId) {
        this.distributionInFactoryId = distributionInFactoryId;
    }

    public String getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(String distributionType) {
        this.distributionType = distributionType;
    }

    public String getDistributionInFactoryName() {
        return distributionInFactoryName;
    }

    public void setDistributionInFactoryName(String distributionInFactoryName) {
        this.distributionInFactoryName = distributionInFactoryName;
    }

    public String getDistributionInPosition() {
        return distributionInPosition;
    }

    public void setDistributionInPosition(String distributionInPosition) {
        this.distributionInPosition = distributionInPosition;
    }

    public String getDistributionInWareId() {
        return distributionInWareId;
    }

    public void setDistributionInWareId(String distributionInWareId) {
        this.distributionInWareId = distributionInWareId;
    }

    public String getDistributionInWareName() {
        return distributionInWareName;
    }

    public void setDistributionInWareName(String distributionInWareName) {
        this.distributionInWareName = distributionInWareName;
    }

    public String getDistributionNo() {
        return distributionNo;
    }

    public void setDistributionNo(String distributionNo) {
        this.distributionNo = distributionNo;
    }

    public String getDistributionOutAreaId() {
        return distributionOutAreaId;
    }

    public void setDistributionOutAreaId(String distributionOutAreaId) {
        this.distributionOutAreaId = distributionOutAreaId;
    }

    public String getDistributionOutAreaName() {
        return distributionOutAreaName;
    }

    public void setDistributionOutAreaName(String distributionOutAreaName) {
        this.distributionOutAreaName = distributionOutAreaName;
    }

    public String getDistributionOutFactoryId() {
        return distributionOutFactoryId;
    }

    public void setDistributionOutFactoryId(String distributionOutFactoryId) {
        this.distributionOutFactoryId = distributionOutFactoryId;
    }

    public String getDistributionOutFactoryName() {
        return distributionOutFactoryName;
    }

    public void setDistributionOutFactoryName(String distributionOutFactoryName) {
        this.distributionOutFactoryName = distributionOutFactoryName;
    }

    public String getDistributionOutPosition() {
        return distributionOutPosition;
    }

    public void setDistributionOutPosition(String distributionOutPosition) {
        this.distributionOutPosition = distributionOutPosition;
    }

    public String getDistributionOutWareId() {
        return distributionOutWareId;
    }

    public void setDistributionOutWareId(String distributionOutWareId) {
        this.distributionOutWareId = distributionOutWareId;
    }

    public String getDistributionOutWareName() {
        return distributionOutWareName;
    }

    public void setDistributionOutWareName(String distributionOutWareName) {
        this.distributionOutWareName = distributionOutWareName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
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

    public List<ProductItemVatBean> getProductList() {
        return productList;
    }

    /**
     * Passing null puts the list back to its starting state, while an empty list is stored as is,
     * so readers must handle both null and empty.
     */
    public void setProductList(List<ProductItemVatBean> productList) {
        this.productList = productList;
    }
}

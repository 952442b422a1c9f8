/*
 * Request body that names one warehouse by id and name and carries the list of AreaListBean
 * entries to save under it, plus the caller's base token, company id and operator id. Every field
 * starts null, and the setters store what they are given as is.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SaveStoreAreasBean {

    private String warehouseId;
    private String baseToken;
    private String companyId;
    private String operatorId;
    private String name;
    /**
     * The list is held by reference, not copied, so edits to the passed list after setAreaList are
     * visible here.
     */
    private List<AreaListBean> areaList;

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaListBean> areaList) {
        this.areaList = areaList;
    }
}

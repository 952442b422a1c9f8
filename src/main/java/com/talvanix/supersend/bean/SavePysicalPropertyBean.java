/*
 * Request body for saving a list of PhysicalPropertyBean entries under one type, together with the
 * caller's base token, company id and operator id. No field is validated or given a default, so
 * each stays null until its setter runs.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SavePysicalPropertyBean {

    private String baseToken;
    private String companyId;
    private String operatorId;
    private String type;
    /**
     * The setter stores the list reference it receives, so later changes to that list show through
     * getContent.
     */
    private List<PhysicalPropertyBean> content;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<PhysicalPropertyBean> getContent() {
        return content;
    }

    public void setContent(List<PhysicalPropertyBean> content) {
        this.content = content;
    }
}

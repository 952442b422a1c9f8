/*
 * Holds two separate lists, systemTechList and customizeTechList, each with a get/set pair; both
 * start as null and are stored and returned by reference, never merged.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class TechListBean {

    private List<SystemTechListBean> systemTechList;
    private List<CustomizeTechListBean> customizeTechList;

    public List<SystemTechListBean> getSystemTechList() {
        return systemTechList;
    }

    public void setSystemTechList(List<SystemTechListBean> systemTechList) {
        this.systemTechList = systemTechList;
    }

    public List<CustomizeTechListBean> getCustomizeTechList() {
        return customizeTechList;
    }

    public void setCustomizeTechList(List<CustomizeTechListBean> customizeTechList) {
        this.customizeTechList = customizeTechList;
    }


}

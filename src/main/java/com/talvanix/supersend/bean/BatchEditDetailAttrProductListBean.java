/*
 * Holds one product's attribute values as mutable text fields plus a list of strings, with one
 * getter and one setter per field and no logic between them. Nothing is validated or computed:
 * each setter stores its argument as given and each getter hands it back, so an unset field stays
 * null. toString builds a one-line summary of the values.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class BatchEditDetailAttrProductListBean {

    private String materialType;
    private String productNo;
    private String productName;
    private String colorNo;
    private String addSoft;
    private String greyCloth;
    private String greyClothNo;
    private String backgroundColor;
    private String printNo;
    /**
     * Defaults to null, not to an empty list, so callers must check it before iterating.
     */
    private List<String> vatList;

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

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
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

    /**
     * Returns the stored list itself, so a caller that edits the result also changes this bean's
     * content.
     */
    public List<String> getVatList() {
        return vatList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes made through either
     * side show up here and in getVatList.
     */
    public void setVatList(List<String> vatList) {
        this.vatList = vatList;
    }

    @Override
    public String toString() {
        // A null field appears as the text null inside quotes, e.g. printNo='null', while vatList
        // is appended through the list's own toString, giving something like vatList=[a, b].
        return "BatchEditDetailAttrProductListBean{" +
                "materialType='" + materialType + '\'' +
                ", productNo='" + productNo + '\'' +
                ", productName='" + productName + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", greyCloth='" + greyCloth + '\'' +
                ", greyClothNo='" + greyClothNo + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", printNo='" + printNo + '\'' +
                ", vatList=" + vatList +
                '}';
    }
}

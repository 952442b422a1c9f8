/*
 * Holds the data for one list entry as mutable fields with paired accessors, plus a boolean
 * selection flag kept alongside the descriptive fields. Nothing is derived or validated: getters
 * return exactly what the setters stored, which is null for an unset string, 0 for sampleId and
 * false for the flag.
 */
package com.talvanix.supersend.bean;

/**
 * No constructor logic. A new instance starts with every string null, sampleId 0 and isSelect
 * false.
 */
public class StoreAddSampleListItemBean {
    private String storeId;
    private String title;
    private String productName;
    private String mallProductName;
    private String productNo;
    private String firstColorPrintImage;
    private String ingredient;
    private String unit;
    /**
     * The minimum and maximum widths are separate Strings with no ordering check, so a minimum
     * larger than the maximum is stored as given.
     */
    private String minWidthInch;
    private String maxWidthInch;
    /**
     * The show-type strings are only stored. Nothing in this class reads them to format grams or
     * width.
     */
    private String gramsShowType;
    private String widthShowType;
    /**
     * An int, so it defaults to 0, and an unset id cannot be told apart from an id of 0.
     */
    private int sampleId;
    private String kind;
    /**
     * Kept separately from grams: setting one never updates the other.
     */
    private String gram;
    private String grams;
    private String width;
    private String sampleType;
    private String createTime;
    private String widthRequirement;
    private String materialType;
    /**
     * Held as one String, not as a collection. Any splitting is up to the caller.
     */
    private String shopMainNameList;

    public String getShopMainNameList() {
        return shopMainNameList;
    }

    public void setShopMainNameList(String shopMainNameList) {
        this.shopMainNameList = shopMainNameList;
    }

    /**
     * Follows the JavaBeans boolean pattern, isSelect()/setSelect(), so bean-based tools see a
     * property named "select" rather than "isSelect".
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Declared after its accessors, which is legal at class scope. Defaults to false.
     */
    private boolean isSelect;

    public String getWidthRequirement() {
        return widthRequirement;
    }

    public void setWidthRequirement(String widthRequirement) {
        this.widthRequirement = widthRequirement;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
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


    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public int getSampleId() {
        return sampleId;
    }

    public void setSampleId(int sampleId) {
        this.sampleId = sampleId;
    }


    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }


    public String getMallProductName() {
        return mallProductName;
    }

    public void setMallProductName(String mallProductName) {
        this.mallProductName = mallProductName;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstColorPrintImage() {
        return firstColorPrintImage;
    }

    public void setFirstColorPrintImage(String firstColorPrintImage) {
        this.firstColorPrintImage = firstColorPrintImage;
    }


    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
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

    public String getSampleType() {
        return sampleType;
    }

    public void setSampleType(String sampleType) {
        this.sampleType = sampleType;
    }



    /**
     * Returned as the stored text, with no parsing or time-zone handling.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }



    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

}

/*
 * Holds one row of sea-shipment list data as a mutable record, with a nested list of QualityBean
 * entries and one in-memory selection flag. Every other value is a String that passes through its
 * accessors unchanged, so parsing, validation and defaults are left to callers. The fields form
 * parallel groups. Plain, billing, shipment and equal sets each have a kg/meter value, a unit and
 * a gift number. Main, split, merge-main and merge sets each have a volume number, kg/meter, unit
 * and batch number. Nothing ties the groups together, so a caller must fill each group it later
 * reads.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * There are no custom serialization methods, so default Java serialization writes every
 * non-transient field, including the qualityList reference and isSelected. A serialized instance
 * round-trips only if the stored list and its QualityBean elements are serializable too.
 */
public class SeaShipmentListBean implements Serializable {
    /**
     * Each String field starts null, and no setter checks, trims or converts its argument, so a
     * null or empty value comes back out of its getter exactly as it went in.
     */
    private String volume;
    private String createTime;
    private String updateTime;
    private String giftNumber;
    /**
     * The whether* fields are flags held as free text; no method here compares or converts them,
     * so the accepted spellings are whatever writers and readers agree on.
     */
    private String whetherShipping;
    private String whetherQuality;
    /**
     * Stored by reference: setQualityList keeps the caller's list and getQualityList returns that
     * same object, so edits made through either side are seen by both. The field stays null until
     * it is set.
     */
    private List<QualityBean> qualityList;
    private String width;
    private String widthRequirement;
    /**
     * grams and the later gram field are separate values with separate accessors; setting one
     * leaves the other unchanged.
     */
    private String grams;
    private String position;
    private String warehouseName;
    private String areaName;
    private String warehouseId;
    private String areaId;
    private String level;
    private String gram;

    /**
     * maxWidthInch and minWidthInch are independent strings; nothing here checks that they parse
     * as numbers or that the minimum is not above the maximum.
     */
    private String maxWidthInch;
    private String minWidthInch;
    /**
     * Show-type strings are stored beside grams and width but never applied to them inside this
     * class; any formatting they drive happens in callers.
     */
    private String gramsShowType;
    private String widthShowType;
    /**
     * Billing, shipping and equal gift numbers pair with the billing, shipment and equal kg/meter
     * and unit fields below, but each is set on its own.
     */
    private String billingGiftNumber;
    private String shippingGiftNumber;
    private String equalGiftNumber;
    private String vatNo;
    private String volumeNo;
    /**
     * Each kg/meter string has its own unit string, and the number never carries its unit. For
     * example, kgMeter "10" and billingKgMeter "10" mean the same amount only if unit and
     * billingUnit also match, and a caller must check that itself.
     */
    private String kgMeter;
    private String unit;
    private String billingKgMeter;
    private String billingUnit;
    private String shipmentKgMeter;
    private String shipmentUnit;
    private String equalKgMeter;
    private String equalUnit;
    /**
     * whetherSelect is a text field kept separate from the boolean isSelected below; changing
     * either one never updates the other.
     */
    private String whetherSelect;
    private String seaShipmentId;
    private String uniqueNo;
    private String selectNumberType;
    private String orderShippingTagIdFk;
    /**
     * whetherSplit, splitVolumeNo and mainSplitVolumeNo are set independently, so a split flag can
     * be present while both volume numbers are still null.
     */
    private String whetherSplit;
    private String splitVolumeNo;
    private String mainSplitVolumeNo;
    private String tagType;
    private String myStockIdFk;
    private String myStockMoreIdFk;
    private String whetherBelongThisOrder;
    private String orderShippingId;
    private String seaBatchNo;
    /**
     * Main quadruple: volume number, kg/meter, unit and batch number, set one field at a time like
     * the split, merge-main and merge quadruples that follow.
     */
    private String volumeNoMain;
    private String kgMeterMain;
    private String unitMain;
    private String seaBatchNoMain;

    /**
     * The split quadruple mirrors the main one field for field, but the values are stored
     * separately, so filling main values leaves these null.
     */
    private String volumeNoSplit;
    private String kgMeterSplit;
    private String unitSplit;
    private String seaBatchNoSplit;

    /**
     * The merge-main quadruple is distinct from the main quadruple above; the same value must be
     * set in both if both are read.
     */
    private String volumeNoMergeMain;
    private String kgMeterMergeMain;
    private String unitMergeMain;
    private String seaBatchNoMergeMain;

    /**
     * The merge quadruple completes the four parallel sets; its setSeaBatchNoMerge sits after the
     * isSelected accessors instead of beside its getter.
     */
    private String volumeNoMerge;
    private String kgMeterMerge;
    private String unitMerge;
    private String seaBatchNoMerge;

    /**
     * This is the only primitive field. Its initializer makes the default false, while every
     * String field defaults to null. toString does not print it.
     */
    private boolean isSelected = false;

    /**
     * Leaves every String field and qualityList null and isSelected false, so all data arrives
     * later through setters.
     */
    public SeaShipmentListBean() {
    }

    /**
     * Fills only volumeNo and billingKgMeter; billingUnit and every other field stay null. For
     * example, new SeaShipmentListBean("V1", "25") prints volumeNo='V1', billingKgMeter='25' and
     * 'null' for the other String fields.
     */
    public SeaShipmentListBean(String volumeNo, String billingKgMeter) {
        this.volumeNo = volumeNo;
        this.billingKgMeter = billingKgMeter;
    }

    /**
     * Main-group accessors read and write only their own field; setting volumeNoMain does not
     * touch volumeNo or any split or merge field.
     */
    public String getVolumeNoMain() {
        return volumeNoMain;
    }

    public void setVolumeNoMain(String volumeNoMain) {
        this.volumeNoMain = volumeNoMain;
    }

    public String getKgMeterMain() {
        return kgMeterMain;
    }

    public void setKgMeterMain(String kgMeterMain) {
        this.kgMeterMain = kgMeterMain;
    }

    public String getUnitMain() {
        return unitMain;
    }

    public void setUnitMain(String unitMain) {
        this.unitMain = unitMain;
    }

    public String getSeaBatchNoMain() {
        return seaBatchNoMain;
    }

    public void setSeaBatchNoMain(String seaBatchNoMain) {
        this.seaBatchNoMain = seaBatchNoMain;
    }

    /**
     * The split-group accessors follow the same one-field pattern; nothing copies values between
     * the split set and the main set.
     */
    public String getVolumeNoSplit() {
        return volumeNoSplit;
    }

    public void setVolumeNoSplit(String volumeNoSplit) {
        this.volumeNoSplit = volumeNoSplit;
    }

    public String getKgMeterSplit() {
        return kgMeterSplit;
    }

    public void setKgMeterSplit(String kgMeterSplit) {
        this.kgMeterSplit = kgMeterSplit;
    }

    public String getUnitSplit() {
        return unitSplit;
    }

    public void setUnitSplit(String unitSplit) {
        this.unitSplit = unitSplit;
    }

    public String getSeaBatchNoSplit() {
        return seaBatchNoSplit;
    }

    public void setSeaBatchNoSplit(String seaBatchNoSplit) {
        this.seaBatchNoSplit = seaBatchNoSplit;
    }

    /**
     * Merge-main accessors; these fields are independent of the merge fields that follow.
     */
    public String getVolumeNoMergeMain() {
        return volumeNoMergeMain;
    }

    public void setVolumeNoMergeMain(String volumeNoMergeMain) {
        this.volumeNoMergeMain = volumeNoMergeMain;
    }

    public String getKgMeterMergeMain() {
        return kgMeterMergeMain;
    }

    public void setKgMeterMergeMain(String kgMeterMergeMain) {
        this.kgMeterMergeMain = kgMeterMergeMain;
    }

    public String getUnitMergeMain() {
        return unitMergeMain;
    }

    public void setUnitMergeMain(String unitMergeMain) {
        this.unitMergeMain = unitMergeMain;
    }

    public String getSeaBatchNoMergeMain() {
        return seaBatchNoMergeMain;
    }

    public void setSeaBatchNoMergeMain(String seaBatchNoMergeMain) {
        this.seaBatchNoMergeMain = seaBatchNoMergeMain;
    }

    /**
     * Merge-group accessors. The matching setter for seaBatchNoMerge is defined further down,
     * after the selection accessors.
     */
    public String getVolumeNoMerge() {
        return volumeNoMerge;
    }

    public void setVolumeNoMerge(String volumeNoMerge) {
        this.volumeNoMerge = volumeNoMerge;
    }

    public String getKgMeterMerge() {
        return kgMeterMerge;
    }

    public void setKgMeterMerge(String kgMeterMerge) {
        this.kgMeterMerge = kgMeterMerge;
    }

    public String getUnitMerge() {
        return unitMerge;
    }

    public void setUnitMerge(String unitMerge) {
        this.unitMerge = unitMerge;
    }

    public String getSeaBatchNoMerge() {
        return seaBatchNoMerge;
    }

    /**
     * isSelected and setSelected follow the JavaBeans boolean pattern, so a reflection-based
     * property reader sees a property named selected. The value lives only in this object and
     * never reaches whetherSelect.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Setter pair for getSeaBatchNoMerge; like the others, it replaces the stored reference with
     * no checks.
     */
    public void setSeaBatchNoMerge(String seaBatchNoMerge) {
        this.seaBatchNoMerge = seaBatchNoMerge;
    }

    /**
     * The plain seaBatchNo is separate from the four suffixed batch numbers; which one a caller
     * reads decides which value it sees.
     */
    public String getSeaBatchNo() {
        return seaBatchNo;
    }

    public void setSeaBatchNo(String seaBatchNo) {
        this.seaBatchNo = seaBatchNo;
    }

    public String getWhetherBelongThisOrder() {
        return whetherBelongThisOrder;
    }

    public void setWhetherBelongThisOrder(String whetherBelongThisOrder) {
        this.whetherBelongThisOrder = whetherBelongThisOrder;
    }

    public String getOrderShippingId() {
        return orderShippingId;
    }

    public void setOrderShippingId(String orderShippingId) {
        this.orderShippingId = orderShippingId;
    }

    /**
     * myStockIdFk and myStockMoreIdFk are kept as text like every other id here, so any comparison
     * against numeric ids must convert first.
     */
    public String getMyStockIdFk() {
        return myStockIdFk;
    }

    public void setMyStockIdFk(String myStockIdFk) {
        this.myStockIdFk = myStockIdFk;
    }

    public String getMyStockMoreIdFk() {
        return myStockMoreIdFk;
    }

    public void setMyStockMoreIdFk(String myStockMoreIdFk) {
        this.myStockMoreIdFk = myStockMoreIdFk;
    }

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getOrderShippingTagIdFk() {
        return orderShippingTagIdFk;
    }

    public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
        this.orderShippingTagIdFk = orderShippingTagIdFk;
    }

    public String getWhetherSplit() {
        return whetherSplit;
    }

    public void setWhetherSplit(String whetherSplit) {
        this.whetherSplit = whetherSplit;
    }

    public String getSplitVolumeNo() {
        return splitVolumeNo;
    }

    public void setSplitVolumeNo(String splitVolumeNo) {
        this.splitVolumeNo = splitVolumeNo;
    }

    public String getMainSplitVolumeNo() {
        return mainSplitVolumeNo;
    }

    public void setMainSplitVolumeNo(String mainSplitVolumeNo) {
        this.mainSplitVolumeNo = mainSplitVolumeNo;
    }

    public String getSelectNumberType() {
        return selectNumberType;
    }

    public void setSelectNumberType(String selectNumberType) {
        this.selectNumberType = selectNumberType;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public String getSeaShipmentId() {
        return seaShipmentId;
    }

    public void setSeaShipmentId(String seaShipmentId) {
        this.seaShipmentId = seaShipmentId;
    }

    /**
     * volumeNo is one of the two values the two-argument constructor fills; this setter can
     * overwrite it afterwards.
     */
    public String getVolumeNo() {
        return volumeNo;
    }

    public void setVolumeNo(String volumeNo) {
        this.volumeNo = volumeNo;
    }

    /**
     * The value comes back as text, so a caller doing arithmetic must parse it and handle null,
     * empty or non-numeric input itself.
     */
    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * billingKgMeter is the other constructor-filled value; its unit comes only from
     * setBillingUnit and stays null until that is called.
     */
    public String getBillingKgMeter() {
        return billingKgMeter;
    }

    public void setBillingKgMeter(String billingKgMeter) {
        this.billingKgMeter = billingKgMeter;
    }

    public String getBillingUnit() {
        return billingUnit;
    }

    public void setBillingUnit(String billingUnit) {
        this.billingUnit = billingUnit;
    }

    public String getShipmentKgMeter() {
        return shipmentKgMeter;
    }

    public void setShipmentKgMeter(String shipmentKgMeter) {
        this.shipmentKgMeter = shipmentKgMeter;
    }

    public String getShipmentUnit() {
        return shipmentUnit;
    }

    public void setShipmentUnit(String shipmentUnit) {
        this.shipmentUnit = shipmentUnit;
    }

    public String getEqualKgMeter() {
        return equalKgMeter;
    }

    public void setEqualKgMeter(String equalKgMeter) {
        this.equalKgMeter = equalKgMeter;
    }

    public String getEqualUnit() {
        return equalUnit;
    }

    public void setEqualUnit(String equalUnit) {
        this.equalUnit = equalUnit;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getWhetherShipping() {
        return whetherShipping;
    }

    public void setWhetherShipping(String whetherShipping) {
        this.whetherShipping = whetherShipping;
    }

    public String getWhetherQuality() {
        return whetherQuality;
    }

    public void setWhetherQuality(String whetherQuality) {
        this.whetherQuality = whetherQuality;
    }

    /**
     * This returns the stored list object itself, not a copy, and returns null when no list was
     * set.
     */
    public List<QualityBean> getQualityList() {
        return qualityList;
    }

    public void setQualityList(List<QualityBean> qualityList) {
        this.qualityList = qualityList;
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGram() {
        return gram;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    /**
     * Width limits come back as raw strings with no unit conversion applied.
     */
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

    public String getBillingGiftNumber() {
        return billingGiftNumber;
    }

    public void setBillingGiftNumber(String billingGiftNumber) {
        this.billingGiftNumber = billingGiftNumber;
    }

    public String getShippingGiftNumber() {
        return shippingGiftNumber;
    }

    public void setShippingGiftNumber(String shippingGiftNumber) {
        this.shippingGiftNumber = shippingGiftNumber;
    }

    public String getEqualGiftNumber() {
        return equalGiftNumber;
    }

    public void setEqualGiftNumber(String equalGiftNumber) {
        this.equalGiftNumber = equalGiftNumber;
    }

    /**
     * The getter sits apart from setWhetherSelect, which is defined after the time accessors.
     */
    public String getWhetherSelect() {
        return whetherSelect;
    }

    /**
     * createTime and updateTime are plain strings; no format is parsed or enforced, so ordering by
     * them compares text, not times.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Setter pair for getWhetherSelect; it does not change isSelected.
     */
    public void setWhetherSelect(String whetherSelect) {
        this.whetherSelect = whetherSelect;
    }

    /**
     * Builds one string by concatenation in field declaration order and lists every field except
     * isSelected. That means two beans differing only in selection print the same.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null field prints as 'null' and looks
        // the same as the text "null". qualityList is printed unquoted through the list's own
        // toString.
        return "SeaShipmentListBean{" +
                "volume='" + volume + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", giftNumber='" + giftNumber + '\'' +
                ", whetherShipping='" + whetherShipping + '\'' +
                ", whetherQuality='" + whetherQuality + '\'' +
                ", qualityList=" + qualityList +
                ", width='" + width + '\'' +
                ", widthRequirement='" + widthRequirement + '\'' +
                ", grams='" + grams + '\'' +
                ", position='" + position + '\'' +
                ", warehouseName='" + warehouseName + '\'' +
                ", areaName='" + areaName + '\'' +
                ", warehouseId='" + warehouseId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", level='" + level + '\'' +
                ", gram='" + gram + '\'' +
                ", maxWidthInch='" + maxWidthInch + '\'' +
                ", minWidthInch='" + minWidthInch + '\'' +
                ", gramsShowType='" + gramsShowType + '\'' +
                ", widthShowType='" + widthShowType + '\'' +
                ", billingGiftNumber='" + billingGiftNumber + '\'' +
                ", shippingGiftNumber='" + shippingGiftNumber + '\'' +
                ", equalGiftNumber='" + equalGiftNumber + '\'' +
                ", vatNo='" + vatNo + '\'' +
                ", volumeNo='" + volumeNo + '\'' +
                ", kgMeter='" + kgMeter + '\'' +
                ", unit='" + unit + '\'' +
                ", billingKgMeter='" + billingKgMeter + '\'' +
                ", billingUnit='" + billingUnit + '\'' +
                ", shipmentKgMeter='" + shipmentKgMeter + '\'' +
                ", shipmentUnit='" + shipmentUnit + '\'' +
                ", equalKgMeter='" + equalKgMeter + '\'' +
                ", equalUnit='" + equalUnit + '\'' +
                ", whetherSelect='" + whetherSelect + '\'' +
                ", seaShipmentId='" + seaShipmentId + '\'' +
                ", uniqueNo='" + uniqueNo + '\'' +
                ", selectNumberType='" + selectNumberType + '\'' +
                ", orderShippingTagIdFk='" + orderShippingTagIdFk + '\'' +
                ", whetherSplit='" + whetherSplit + '\'' +
                ", splitVolumeNo='" + splitVolumeNo + '\'' +
                ", mainSplitVolumeNo='" + mainSplitVolumeNo + '\'' +
                ", tagType='" + tagType + '\'' +
                ", myStockIdFk='" + myStockIdFk + '\'' +
                ", myStockMoreIdFk='" + myStockMoreIdFk + '\'' +
                ", whetherBelongThisOrder='" + whetherBelongThisOrder + '\'' +
                ", orderShippingId='" + orderShippingId + '\'' +
                ", seaBatchNo='" + seaBatchNo + '\'' +
                ", volumeNoMain='" + volumeNoMain + '\'' +
                ", kgMeterMain='" + kgMeterMain + '\'' +
                ", unitMain='" + unitMain + '\'' +
                ", seaBatchNoMain='" + seaBatchNoMain + '\'' +
                ", volumeNoSplit='" + volumeNoSplit + '\'' +
                ", kgMeterSplit='" + kgMeterSplit + '\'' +
                ", unitSplit='" + unitSplit + '\'' +
                ", seaBatchNoSplit='" + seaBatchNoSplit + '\'' +
                ", volumeNoMergeMain='" + volumeNoMergeMain + '\'' +
                ", kgMeterMergeMain='" + kgMeterMergeMain + '\'' +
                ", unitMergeMain='" + unitMergeMain + '\'' +
                ", seaBatchNoMergeMain='" + seaBatchNoMergeMain + '\'' +
                ", volumeNoMerge='" + volumeNoMerge + '\'' +
                ", kgMeterMerge='" + kgMeterMerge + '\'' +
                ", unitMerge='" + unitMerge + '\'' +
                ", seaBatchNoMerge='" + seaBatchNoMerge + '\'' +
                '}';
    }
}

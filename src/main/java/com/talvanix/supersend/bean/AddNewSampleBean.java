/*
 * Holds the data of one sample record as a flat set of mutable fields: mostly strings, a handful
 * of lists of nested beans, two boolean flags and an int image count. A caller creates an empty
 * instance, fills it through setters and reads it back through getters, and the instance can go
 * wherever a Serializable or a SampleBlueToothPrintable is expected. No method here parses,
 * validates, converts or cross-checks a value: each setter stores its argument as given and each
 * getter returns the stored reference. Related values, such as the kg, meter and ma quantities
 * with their Show and Use copies, or a list and its label, are independent fields that callers
 * must keep consistent themselves. The only computed output is toString, which renders a fixed
 * subset of the fields.
 */
package com.talvanix.supersend.bean;

import com.talvanix.supersend.minterface.SampleBlueToothPrintable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class is Serializable and declares no serialVersionUID, so the JVM derives that identifier
 * from the class structure; adding, removing or retyping a field can stop instances serialized
 * before the change from deserializing. No field is transient, so serialization writes all of
 * them, including each list and its elements, and those element objects must also be serializable
 * at runtime for the write to succeed.
 */
public class AddNewSampleBean implements Serializable, SampleBlueToothPrintable {

    /**
     * 新增布样数据构建
     */

    private List<ColorPrintImageListBean> colorPrintImageList = new ArrayList<>();
    /**
     * From here to giftNumber each value is text, including ones that hold numbers such as grams,
     * price, width and the conversion factors. Nothing in this class converts them, so an empty
     * string, a null or a malformed number is stored and returned unchanged, and any parsing falls
     * to the caller.
     */
    private String addSoft;//加柔类型
    private String backgroundColor;//底色
    private String baseToken;
    private String classification;//分类
    private String clothKind;//类型
    private String colorNo;//色号
    /**
     * Kept apart from colorNo above; setting one never updates the other, so code that changes one
     * of them and relies on both must set both.
     */
    private String colorId;//色号id
    private String companyId;//公司id
    private String gauzeDensity;//纱密度
    private String grams;//克重
    private String grayColor;//灰色
    private String grayNo;//色坯
    private String hideRemark;//隐藏备注
    private String ingredient;//成分
    private String internalImage;//内部图片
    private String kind;//种类
    private String level;//等级
    private String materialType;//材料类型
    private String needleInches;//针寸
    private String operatingUserId;//操作人员id
    private String overtRemark;//明示备注
    private String price;//价格
    /**
     * printNo, sampleId and productNo, together with companySampleNo and customerSampleNo further
     * down, are separate identifiers with no link between them here; none is generated or checked
     * for uniqueness in this class.
     */
    private String printNo;//布样编号
    private String productName;//产品名称
    private String productNo;//货号
    private String sampleId;//产品编号
    private String shrinkage;//缩率
    private String specification;//规格
    private String technology;//工艺
    private String twist;//捻度
    /**
     * One of several unit strings, alongside priceUnit, sampleUnit, orderQuantityUnit, stockUnit
     * and the Rmb and Dollar sample units; each is set on its own, and this class applies none of
     * them to any value.
     */
    private String unit;//计量单位
    /**
     * The whether-prefixed fields are strings rather than booleans, so the spellings that mean yes
     * or no are fixed by the callers that set and read them; this class never interprets them, and
     * a null is returned as null.
     */
    private String whetherIncludeTax;//是否包含税
    private String whetherOpenBulk;//是否开启大卷
    /**
     * width, widthInch, widthRequirement, maxWidthInch, minWidthInch and widthRemark are stored
     * independently; changing width does not recompute widthInch, and no rule ties the minimum to
     * the maximum.
     */
    private String width;//布封
    private String widthInch;//英寸门幅
    private String widthRequirement;//门幅要求
    private String yarnSticks;//纱支
    /**
     * mallImage, productImages, image, internalImage and the other image fields are independent
     * strings. productImages is one string, and this class neither splits it nor keeps it in step
     * with colorPrintImageList or imageCount.
     */
    private String mallImage;//布样图片
    private String productImages;//多个布样图片
    private String image;
    /**
     * The quantity is text, and its unit lives separately in orderQuantityUnit; pairing the two
     * correctly is up to the caller.
     */
    private String orderQuantity;
    private String priceUnit;
    private String sampleUnit;
    private String orderQuantityUnit;
    /**
     * kgUse and maUse belong with the Use fields declared further down (sumVolumeUse, kgVolumeUse,
     * meterUse, meterVolumeUse). They are grouped only by name, and no code here fills them from
     * kg or ma.
     */
    private String kgUse;
    private String maUse;

    private String whetherProvideColorCard;//是否提供色卡
    /**
     * Stored next to whetherProvideColorCard but not tied to it; either can be set without the
     * other, and the colour card prices further down are untouched by both flags.
     */
    private String whetherColorCardToll;
    private String whetherBatchSharing;//是否批次共享
    private String whetherShowMall;//是否显示商城
    /**
     * The two conversion factors are separate strings. Nothing here derives one from the other or
     * applies either to kg or meter, so a caller that edits one must update the other, and the
     * quantity fields, itself.
     */
    private String kgToMeter;//千克转米
    private String meterToKg;//米转千克


    /**
     * Text like the other counts, so this class does not tell apart "0", an empty string and null;
     * each comes back exactly as it was set.
     */
    private String giftNumber;//赠送数量


    /**
     * These five lists start as null, unlike colorPrintImageList, so a reader must check for null
     * before iterating any of them if its setter may not have been called.
     */
    private List<SampleCustomizeRemarkDTO> customizeRemarkList;
    private List<SampleRemarkTypeDTO> remarkList;
    private List<SampleProductParameterDTO> productParameterList;
    private List<SampleCustomizeRemarkDTO> mallCustomizeRemarkList;
    private List<SampleRemarkPriceListBean> sampleRemarkPriceList;
    /**
     * 以下字段是全新布样数据字段
     */

    private String submitDate;
    /**
     * Primitive, so it starts false and cannot be null. Its accessors are isSelected and
     * setSelected, which JavaBeans introspection reports as a property named selected rather than
     * isSelected.
     */
    private boolean isSelected;
    /**
     * One of the three lists that toString prints; until it is set it prints as null.
     */
    private List<FactoryListBean> factoryList;

    private String customerRemark;
    /**
     * The explicit false matches the default for a primitive boolean; the flag changes only
     * through setHadManualOperation, and nothing in this class calls that.
     */
    private boolean hadManualOperation = false;
    private String afterProcess;
    private String processTechnology;
    private String sampleType;
    /**
     * maxWidthInch and minWidthInch below are unrelated strings here: no ordering is enforced, so
     * the minimum may exceed the maximum unless the caller checks.
     */
    private String maxWidthInch;
    /**
     * unitPrice, costPrice, price, sampleUnitPrice and the Rmb and Dollar prices are all held
     * separately; none is computed from another, and this class does no currency or tax handling.
     */
    private String unitPrice;
    private String costPrice;
    private String customerSampleNo;

    private String minWidthInch;

    /**
     * operatorId and operatingUserId above are separate fields; setting one leaves the other as it
     * was.
     */
    private String operatorId;
    /**
     * quotationId, quotePriceId and quotePriceType are three independent strings; the class does
     * not check that a type goes with an id.
     */
    private String quotationId;
    private String quotePriceId;
    private String quotePriceType;
    private String technologyImage;
    private String remark;

    /**
     * imageShowType, sampleShowType, widthShowType and gramsShowType each hold a display choice as
     * text; this class reads none of them, either in toString or in any other method.
     */
    private String imageShowType;

    private String customerImage;
    private String sampleUnitPrice;
    private String materialProperty;

    /**
     * mallMark, sampleTemplateId, templateName and mallProductName are plain strings; templateName
     * is not looked up from sampleTemplateId here.
     */
    private String mallMark;
    private String sampleTemplateId;
    private String templateName;

    private String mallProductName;





    //保存成功增加返回
    private String storeId;
    /**
     * storeId, storeName and createTime stay null on a fresh instance until a caller copies them
     * in; no method here fills them.
     */
    private String storeName;
    private String createTime;

    private String shipmentType;//出货类型

    private String sampleShowType;//重量或米数显示方式
    private String sampleRmbUnit;
    private String sampleDollarUnit;

    /**
     * qualityList and privateImageList start null; privateImageList is separate from the single
     * privateImage string declared further down.
     */
    private List<QualityBean> qualityList;
    private List<PrivateImageListItemBean> privateImageList;



    //保存成功增加返回

    private String firstColorPrintImage;
    /**
     * sampleCreatTime and createTime are two separate fields; setting one never fills the other.
     */
    private String sampleCreatTime;
    /**
     * Primitive int, so it starts at 0. It is not derived from colorPrintImageList, productImages
     * or privateImageList, so after changing those a caller must set the count itself, and 0 looks
     * the same whether there are no images or the count was never set.
     */
    private int imageCount;
    private String colorPrintNoImage;


    /**
     * supplierLabelAll below is not rebuilt when supplierList changes; set both when the suppliers
     * change. The list is one of the three collections printed by toString.
     */
    private List<SupplierListBean> supplierList;
    private String supplierLabelAll;

    /**
     * The colour card prices and their tax flags come in Rmb and Dollar pairs; each of the four
     * strings is set independently, so a price can be present while its flag is null.
     */
    private String colorCardDollarPriceWhetherIncludeTax;//色卡美元是否包含税
    private String colorCardDollarPrice;//色卡美元

    private String colorCardRmbPriceWhetherIncludeTax;//色卡人民币是否包含税
    private String colorCardRmbPrice;//色卡人民币




    private String qiNiuAddress;


    /**
     * bulkNumber and whetherOpenBulk are independent; setting a number does not turn the flag on.
     */
    private String bulkNumber;//大卷号


    /**
     * Quantity fields for kg, meter and ma, with Volume companions and a sumVolume. The Show group
     * below and the Use group after it are separate copies, so setting kg leaves kgShow and kgUse
     * unchanged until a caller sets them too.
     */
    private String kg;
    private String kgMeter;
    private String kgVolume;
    private String meter;
    private String meterVolume;
    private String ma;
    private String maVolume;
    /**
     * Stored, not computed: sumVolume is not kept equal to the total of kgVolume, meterVolume and
     * maVolume. For example, after setKgVolume("2") and setMeterVolume("3") on a new instance,
     * getSumVolume still returns null until setSumVolume is called.
     */
    private String sumVolume;

    /**
     * Each Show field is a string of its own; getKgShow returns only what setKgShow stored and
     * never formats kg.
     */
    private String kgShow;
    private String kgVolumeShow;
    private String meterShow;
    private String meterVolumeShow;
    private String maShow;
    private String maVolumeShow;
    private String sumVolumeShow;

    /**
     * Use copies for the sum and for kgVolume, meter and meterVolume; with kgUse and maUse near
     * the top they make up the Use group, and none is derived from the raw values.
     */
    private String sumVolumeUse;
    private String kgVolumeUse;
    private String meterUse;
    private String meterVolumeUse;

    /**
     * Not computed from the other fields; it reports only what setWhetherComplete stored, whatever
     * the rest of the bean holds.
     */
    private String whetherComplete;


    /**
     * Not assembled from the other fields here, so it can fall out of step with them if they
     * change after it is set.
     */
    private String qrContentStr;
    private String widthShowType;
    private String samplePosition;
    private String edgeType;
    private String gramsShowType;
    /**
     * Sample prices in Rmb and Dollar, each with its own tax flag, stored independently of price,
     * unitPrice and the colour card prices.
     */
    private String sampleRmbPriceWhetherIncludeTax;
    private String sampleRmbPrice;

    private String sampleDollarPriceWhetherIncludeTax;
    private String sampleDollarPrice;
    /**
     * stockList starts null and is independent of whetherShowStock, stockNumber and stockUnit;
     * nothing here stops the flag from being set while the list is empty or null.
     */
    private List<ProductItemListBean> stockList;
    private String whetherShowStock;


    /**
     * status, picId, volumeNo, stockUnit and stockNumber are unchecked strings; stockNumber is not
     * recomputed from stockList.
     */
    private String status;
    private String picId;
    private String volumeNo;
    private String stockUnit;
    private String stockNumber;




    /**
     * Remarks for width and grams, kept apart from widthRequirement and from the hideRemark,
     * overtRemark, remark and customerRemark fields.
     */
    private String widthRemark;
    private String gramRemark;


    //内部传值
    private String privateImage;


    /**
     * 打印使用字段
     */
    private String gram;



    /**
     * Leaves each field at its initializer or Java default: colorPrintImageList empty, the other
     * lists and all strings null, both booleans false and imageCount 0. Callers then fill the
     * instance through setters.
     */
    public AddNewSampleBean() {

    }


    public String getKgUse() {
        return kgUse;
    }

    public void setKgUse(String kgUse) {
        this.kgUse = kgUse;
    }

    public String getMaUse() {
        return maUse;
    }

    public void setMaUse(String maUse) {
        this.maUse = maUse;
    }

    /**
     * Returns the list held by the bean, not a copy, so adding or removing through the result
     * changes this instance; it is null until setPrivateImageList is called.
     */
    public List<PrivateImageListItemBean> getPrivateImageList() {
        return privateImageList;
    }

    /**
     * Stores the caller's list by reference, so later edits the caller makes to that list show
     * through this bean; null is accepted.
     */
    public void setPrivateImageList(List<PrivateImageListItemBean> privateImageList) {
        this.privateImageList = privateImageList;
    }

    public String getSampleShowType() {
        return sampleShowType;
    }

    public void setSampleShowType(String sampleShowType) {
        this.sampleShowType = sampleShowType;
    }

    public String getImageShowType() {
        return imageShowType;
    }

    public void setImageShowType(String imageShowType) {
        this.imageShowType = imageShowType;
    }

    public String getKgShow() {
        return kgShow;
    }

    public String getSumVolumeShow() {
        return sumVolumeShow;
    }

    public void setSumVolumeShow(String sumVolumeShow) {
        this.sumVolumeShow = sumVolumeShow;
    }

    /**
     * The single privateImage string is separate from privateImageList; neither is derived from
     * the other.
     */
    public String getPrivateImage() {
        return privateImage;
    }

    public void setPrivateImage(String privateImage) {
        this.privateImage = privateImage;
    }

    public void setKgShow(String kgShow) {
        this.kgShow = kgShow;
    }

    public String getKgVolumeShow() {
        return kgVolumeShow;
    }

    public String getWhetherShowStock() {
        return whetherShowStock;
    }

    public void setWhetherShowStock(String whetherShowStock) {
        this.whetherShowStock = whetherShowStock;
    }

    public void setKgVolumeShow(String kgVolumeShow) {
        this.kgVolumeShow = kgVolumeShow;
    }

    public String getMeterShow() {
        return meterShow;
    }

    public void setMeterShow(String meterShow) {
        this.meterShow = meterShow;
    }

    public String getMeterVolumeShow() {
        return meterVolumeShow;
    }

    public void setMeterVolumeShow(String meterVolumeShow) {
        this.meterVolumeShow = meterVolumeShow;
    }

    public String getAfterProcess() {
        return afterProcess;
    }

    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
    }

    /**
     * Null until set, like the other remark lists, so iterate only after a null check.
     */
    public List<SampleCustomizeRemarkDTO> getCustomizeRemarkList() {
        return customizeRemarkList;
    }

    public void setCustomizeRemarkList(List<SampleCustomizeRemarkDTO> customizeRemarkList) {
        this.customizeRemarkList = customizeRemarkList;
    }

    public String getMaShow() {
        return maShow;
    }

    public void setMaShow(String maShow) {
        this.maShow = maShow;
    }

    public String getMaVolumeShow() {
        return maVolumeShow;
    }

    public void setMaVolumeShow(String maVolumeShow) {
        this.maVolumeShow = maVolumeShow;
    }

    public String getWidthRemark() {
        return widthRemark;
    }

    public void setWidthRemark(String widthRemark) {
        this.widthRemark = widthRemark;
    }

    public String getGramRemark() {
        return gramRemark;
    }

    public void setGramRemark(String gramRemark) {
        this.gramRemark = gramRemark;
    }

    public String getOrderQuantityUnit() {
        return orderQuantityUnit;
    }

    public String getSampleUnit() {
        return sampleUnit;
    }

    public void setSampleUnit(String sampleUnit) {
        this.sampleUnit = sampleUnit;
    }

    public void setOrderQuantityUnit(String orderQuantityUnit) {
        this.orderQuantityUnit = orderQuantityUnit;
    }

    /**
     * gram is a different field from grams: setGram never changes grams and setGrams never changes
     * gram, so code that reads a weight must pick the field that was filled.
     */
    public String getGram() {
        return gram;
    }

    public List<QualityBean> getQualityList() {
        return qualityList;
    }

    public void setQualityList(List<QualityBean> qualityList) {
        this.qualityList = qualityList;
    }

    public List<SampleRemarkPriceListBean> getSampleRemarkPriceList() {
        return sampleRemarkPriceList;
    }

    public void setSampleRemarkPriceList(List<SampleRemarkPriceListBean> sampleRemarkPriceList) {
        this.sampleRemarkPriceList = sampleRemarkPriceList;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    /**
     * Reads companySampleNo, whose declaration comes after these two methods; Java resolves fields
     * anywhere in the class body, so that order has no effect.
     */
    public String getCompanySampleNo() {
        return companySampleNo;
    }

    public void setCompanySampleNo(String companySampleNo) {
        this.companySampleNo = companySampleNo;
    }

    private String companySampleNo;//公司布样编号

    public String getCustomerSampleNo() {
        return customerSampleNo;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setCustomerSampleNo(String customerSampleNo) {
        this.customerSampleNo = customerSampleNo;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getQuotePriceId() {
        return quotePriceId;
    }

    public void setQuotePriceId(String quotePriceId) {
        this.quotePriceId = quotePriceId;
    }

    public String getQuotePriceType() {
        return quotePriceType;
    }

    public void setQuotePriceType(String quotePriceType) {
        this.quotePriceType = quotePriceType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSampleUnitPrice() {
        return sampleUnitPrice;
    }

    public void setSampleUnitPrice(String sampleUnitPrice) {
        this.sampleUnitPrice = sampleUnitPrice;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public String getCustomerImage() {
        return customerImage;
    }

    public void setCustomerImage(String customerImage) {
        this.customerImage = customerImage;
    }

    public String getMaxWidthInch() {
        return maxWidthInch;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    /**
     * Stores the value without comparing it to minWidthInch; an empty string or a value below the
     * minimum is accepted as is.
     */
    public void setMaxWidthInch(String maxWidthInch) {
        this.maxWidthInch = maxWidthInch;
    }

    public String getMinWidthInch() {
        return minWidthInch;
    }

    public void setMinWidthInch(String minWidthInch) {
        this.minWidthInch = minWidthInch;
    }

    public String getSamplePosition() {
        return samplePosition;
    }

    public void setSamplePosition(String samplePosition) {
        this.samplePosition = samplePosition;
    }

    public String getGramsShowType() {
        return gramsShowType;
    }

    public String getEdgeType() {
        return edgeType;
    }

    public String getVolumeNo() {
        return volumeNo;
    }

    public void setVolumeNo(String volumeNo) {
        this.volumeNo = volumeNo;
    }

    public String getColorCardRmbPriceWhetherIncludeTax() {
        return colorCardRmbPriceWhetherIncludeTax;
    }

    public void setColorCardRmbPriceWhetherIncludeTax(String colorCardRmbPriceWhetherIncludeTax) {
        this.colorCardRmbPriceWhetherIncludeTax = colorCardRmbPriceWhetherIncludeTax;
    }

    public String getColorCardRmbPrice() {
        return colorCardRmbPrice;
    }

    public void setColorCardRmbPrice(String colorCardRmbPrice) {
        this.colorCardRmbPrice = colorCardRmbPrice;
    }

    public String getColorCardDollarPriceWhetherIncludeTax() {
        return colorCardDollarPriceWhetherIncludeTax;
    }

    public void setColorCardDollarPriceWhetherIncludeTax(String colorCardDollarPriceWhetherIncludeTax) {
        this.colorCardDollarPriceWhetherIncludeTax = colorCardDollarPriceWhetherIncludeTax;
    }

    public String getColorCardDollarPrice() {
        return colorCardDollarPrice;
    }

    public void setColorCardDollarPrice(String colorCardDollarPrice) {
        this.colorCardDollarPrice = colorCardDollarPrice;
    }

    public String getMallProductName() {
        return mallProductName;
    }

    public void setMallProductName(String mallProductName) {
        this.mallProductName = mallProductName;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(String shipmentType) {
        this.shipmentType = shipmentType;
    }

    public String getWhetherProvideColorCard() {
        return whetherProvideColorCard;
    }

    public void setWhetherProvideColorCard(String whetherProvideColorCard) {
        this.whetherProvideColorCard = whetherProvideColorCard;
    }

    public String getSampleRmbUnit() {
        return sampleRmbUnit;
    }

    public void setSampleRmbUnit(String sampleRmbUnit) {
        this.sampleRmbUnit = sampleRmbUnit;
    }

    public String getSampleDollarUnit() {
        return sampleDollarUnit;
    }

    public void setSampleDollarUnit(String sampleDollarUnit) {
        this.sampleDollarUnit = sampleDollarUnit;
    }

    public void setEdgeType(String edgeType) {
        this.edgeType = edgeType;
    }

    public void setGramsShowType(String gramsShowType) {
        this.gramsShowType = gramsShowType;
    }

    public String getWidthShowType() {
        return widthShowType;
    }

    public String getSumVolumeUse() {
        return sumVolumeUse;
    }

    public void setSumVolumeUse(String sumVolumeUse) {
        this.sumVolumeUse = sumVolumeUse;
    }

    public void setWidthShowType(String widthShowType) {
        this.widthShowType = widthShowType;
    }

    public String getQrContentStr() {
        return qrContentStr;
    }

    public void setQrContentStr(String qrContentStr) {
        this.qrContentStr = qrContentStr;
    }

    public String getSampleType() {
        return sampleType;
    }

    public void setSampleType(String sampleType) {
        this.sampleType = sampleType;
    }

    public String getTechnologyImage() {
        return technologyImage;
    }

    public void setTechnologyImage(String technologyImage) {
        this.technologyImage = technologyImage;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    public String getColorNo() {
        return colorNo;
    }

    public void setColorNo(String colorNo) {
        this.colorNo = colorNo;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getGauzeDensity() {
        return gauzeDensity;
    }

    public void setGauzeDensity(String gauzeDensity) {
        this.gauzeDensity = gauzeDensity;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(String grayColor) {
        this.grayColor = grayColor;
    }

    public String getGrayNo() {
        return grayNo;
    }

    public void setGrayNo(String grayNo) {
        this.grayNo = grayNo;
    }

    public String getHideRemark() {
        return hideRemark;
    }

    public void setHideRemark(String hideRemark) {
        this.hideRemark = hideRemark;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getInternalImage() {
        return internalImage;
    }

    public void setInternalImage(String internalImage) {
        this.internalImage = internalImage;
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

    public String getMaterialType() {
        return materialType;
    }

    public String getProductImages() {
        return productImages;
    }

    public void setProductImages(String productImages) {
        this.productImages = productImages;
    }

    public List<SampleProductParameterDTO> getProductParameterList() {
        return productParameterList;
    }

    public void setProductParameterList(List<SampleProductParameterDTO> productParameterList) {
        this.productParameterList = productParameterList;
    }

    public String getMallMark() {
        return mallMark;
    }

    public void setMallMark(String mallMark) {
        this.mallMark = mallMark;
    }

    public String getWhetherBatchSharing() {
        return whetherBatchSharing;
    }

    public void setWhetherBatchSharing(String whetherBatchSharing) {
        this.whetherBatchSharing = whetherBatchSharing;
    }

    public String getWhetherShowMall() {
        return whetherShowMall;
    }

    public void setWhetherShowMall(String whetherShowMall) {
        this.whetherShowMall = whetherShowMall;
    }

    public String getKgToMeter() {
        return kgToMeter;
    }

    public void setKgToMeter(String kgToMeter) {
        this.kgToMeter = kgToMeter;
    }

    public String getMeterToKg() {
        return meterToKg;
    }

    public void setMeterToKg(String meterToKg) {
        this.meterToKg = meterToKg;
    }

    public String getWhetherColorCardToll() {
        return whetherColorCardToll;
    }

    public void setWhetherColorCardToll(String whetherColorCardToll) {
        this.whetherColorCardToll = whetherColorCardToll;
    }

    public List<SampleRemarkTypeDTO> getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(List<SampleRemarkTypeDTO> remarkList) {
        this.remarkList = remarkList;
    }

    public List<SampleCustomizeRemarkDTO> getMallCustomizeRemarkList() {
        return mallCustomizeRemarkList;
    }

    public void setMallCustomizeRemarkList(List<SampleCustomizeRemarkDTO> mallCustomizeRemarkList) {
        this.mallCustomizeRemarkList = mallCustomizeRemarkList;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getNeedleInches() {
        return needleInches;
    }

    public void setNeedleInches(String needleInches) {
        this.needleInches = needleInches;
    }

    public String getOperatingUserId() {
        return operatingUserId;
    }

    public void setOperatingUserId(String operatingUserId) {
        this.operatingUserId = operatingUserId;
    }

    public String getOvertRemark() {
        return overtRemark;
    }

    public String getKgVolumeUse() {
        return kgVolumeUse;
    }

    public void setKgVolumeUse(String kgVolumeUse) {
        this.kgVolumeUse = kgVolumeUse;
    }

    public String getMeterUse() {
        return meterUse;
    }

    public void setMeterUse(String meterUse) {
        this.meterUse = meterUse;
    }

    public String getMeterVolumeUse() {
        return meterVolumeUse;
    }

    public void setMeterVolumeUse(String meterVolumeUse) {
        this.meterVolumeUse = meterVolumeUse;
    }

    public void setOvertRemark(String overtRemark) {
        this.overtRemark = overtRemark;
    }

    /**
     * Returns the primitive field directly, so a new instance gives false.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, so the plain assignment to isSelected needs no this prefix;
     * renaming the parameter to isSelected would make the assignment write the parameter to
     * itself.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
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

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public String getShrinkage() {
        return shrinkage;
    }

    public void setShrinkage(String shrinkage) {
        this.shrinkage = shrinkage;
    }

    public String getSpecification() {
        return specification;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getSampleTemplateId() {
        return sampleTemplateId;
    }

    public void setSampleTemplateId(String sampleTemplateId) {
        this.sampleTemplateId = sampleTemplateId;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getTwist() {
        return twist;
    }

    public void setTwist(String twist) {
        this.twist = twist;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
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

    public String getYarnSticks() {
        return yarnSticks;
    }

    public void setYarnSticks(String yarnSticks) {
        this.yarnSticks = yarnSticks;
    }

    /**
     * The only list with a non-null starting value, so on a new instance this returns an empty
     * ArrayList that callers can add to at once. It returns the live list, not a copy.
     */
    public List<ColorPrintImageListBean> getColorPrintImageList() {
        return colorPrintImageList;
    }

    /**
     * Replaces the starting list with the caller's reference; passing null makes the getter return
     * null from then on.
     */
    public void setColorPrintImageList(List<ColorPrintImageListBean> colorPrintImageList) {
        this.colorPrintImageList = colorPrintImageList;
    }

    public List<FactoryListBean> getFactoryList() {
        return factoryList;
    }

    public void setFactoryList(List<FactoryListBean> factoryList) {
        this.factoryList = factoryList;
    }

    public String getMallImage() {
        return mallImage;
    }

    public void setMallImage(String mallImage) {
        this.mallImage = mallImage;
    }

    public List<SupplierListBean> getSupplierList() {
        return supplierList;
    }

    public String getSampleRmbPriceWhetherIncludeTax() {
        return sampleRmbPriceWhetherIncludeTax;
    }

    public void setSampleRmbPriceWhetherIncludeTax(String sampleRmbPriceWhetherIncludeTax) {
        this.sampleRmbPriceWhetherIncludeTax = sampleRmbPriceWhetherIncludeTax;
    }

    public String getSampleRmbPrice() {
        return sampleRmbPrice;
    }

    public void setSampleRmbPrice(String sampleRmbPrice) {
        this.sampleRmbPrice = sampleRmbPrice;
    }

    public String getSampleDollarPriceWhetherIncludeTax() {
        return sampleDollarPriceWhetherIncludeTax;
    }

    public void setSampleDollarPriceWhetherIncludeTax(String sampleDollarPriceWhetherIncludeTax) {
        this.sampleDollarPriceWhetherIncludeTax = sampleDollarPriceWhetherIncludeTax;
    }

    public String getSampleDollarPrice() {
        return sampleDollarPrice;
    }

    public void setSampleDollarPrice(String sampleDollarPrice) {
        this.sampleDollarPrice = sampleDollarPrice;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFirstColorPrintImage() {
        return firstColorPrintImage;
    }

    public void setFirstColorPrintImage(String firstColorPrintImage) {
        this.firstColorPrintImage = firstColorPrintImage;
    }

    /**
     * Returns the stored count, which is never computed from any image field.
     */
    public int getImageCount() {
        return imageCount;
    }

    /**
     * No range check, so a negative count is stored as given.
     */
    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getWhetherComplete() {
        return whetherComplete;
    }

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getMaterialProperty() {
        return materialProperty;
    }

    public void setMaterialProperty(String materialProperty) {
        this.materialProperty = materialProperty;
    }

    public String getProcessTechnology() {
        return processTechnology;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getQiNiuAddress() {
        return qiNiuAddress;
    }

    public void setQiNiuAddress(String qiNiuAddress) {
        this.qiNiuAddress = qiNiuAddress;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setProcessTechnology(String processTechnology) {
        this.processTechnology = processTechnology;
    }

    /**
     * For a primitive boolean, the is-prefixed getter gives JavaBeans the property name
     * hadManualOperation.
     */
    public boolean isHadManualOperation() {
        return hadManualOperation;
    }

    public void setHadManualOperation(boolean hadManualOperation) {
        this.hadManualOperation = hadManualOperation;
    }

    public void setWhetherComplete(String whetherComplete) {
        this.whetherComplete = whetherComplete;
    }

    public void setSupplierList(List<SupplierListBean> supplierList) {
        this.supplierList = supplierList;
    }

    public String getWidthInch() {
        return widthInch;
    }

    public void setWidthInch(String widthInch) {
        this.widthInch = widthInch;
    }

    public String getSupplierLabelAll() {
        return supplierLabelAll;
    }

    public void setSupplierLabelAll(String supplierLabelAll) {
        this.supplierLabelAll = supplierLabelAll;
    }

    public String getColorPrintNoImage() {
        return colorPrintNoImage;
    }

    public void setColorPrintNoImage(String colorPrintNoImage) {
        this.colorPrintNoImage = colorPrintNoImage;
    }

    public String getSampleCreatTime() {
        return sampleCreatTime;
    }

    public void setSampleCreatTime(String sampleCreatTime) {
        this.sampleCreatTime = sampleCreatTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public List<ProductItemListBean> getStockList() {
        return stockList;
    }

    public void setStockList(List<ProductItemListBean> stockList) {
        this.stockList = stockList;
    }

    public String getBulkNumber() {
        return bulkNumber;
    }

    public String getKg() {
        return kg;
    }

    public void setKg(String kg) {
        this.kg = kg;
    }

    public String getKgVolume() {
        return kgVolume;
    }

    public void setKgVolume(String kgVolume) {
        this.kgVolume = kgVolume;
    }

    public String getMeter() {
        return meter;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public String getMeterVolume() {
        return meterVolume;
    }

    public void setMeterVolume(String meterVolume) {
        this.meterVolume = meterVolume;
    }

    public String getMa() {
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public String getMaVolume() {
        return maVolume;
    }

    public void setMaVolume(String maVolume) {
        this.maVolume = maVolume;
    }

    public String getSumVolume() {
        return sumVolume;
    }

    public void setSumVolume(String sumVolume) {
        this.sumVolume = sumVolume;
    }

    public void setBulkNumber(String bulkNumber) {
        this.bulkNumber = bulkNumber;
    }

    public String getWhetherOpenBulk() {
        return whetherOpenBulk;
    }

    public void setWhetherOpenBulk(String whetherOpenBulk) {
        this.whetherOpenBulk = whetherOpenBulk;
    }

    /**
     * Prints 34 of the early string fields and skips others among them, such as colorId,
     * whetherOpenBulk and widthInch. No field declared after yarnSticks is printed except
     * factoryList and supplierList, so two beans with the same output may still differ. Each
     * string is wrapped in single quotes, and a null prints as 'null', the same text a string
     * holding the word null gives. For a new instance with only colorNo set to "A1", the output
     * contains colorNo='A1' and ends with colorPrintImageList=[], factoryList=null,
     * supplierList=null}.
     */
    @Override
    public String toString() {
        // Lists are appended through their own toString: an empty ArrayList prints as [], a null
        // list prints as null without quotes, and each element prints however its own class
        // formats itself.
        return "AddNewSampleBean{" +
                "addSoft='" + addSoft + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", baseToken='" + baseToken + '\'' +
                ", classification='" + classification + '\'' +
                ", clothKind='" + clothKind + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", companyId='" + companyId + '\'' +
                ", gauzeDensity='" + gauzeDensity + '\'' +
                ", grams='" + grams + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", grayNo='" + grayNo + '\'' +
                ", hideRemark='" + hideRemark + '\'' +
                ", ingredient='" + ingredient + '\'' +
                ", internalImage='" + internalImage + '\'' +
                ", kind='" + kind + '\'' +
                ", level='" + level + '\'' +
                ", materialType='" + materialType + '\'' +
                ", needleInches='" + needleInches + '\'' +
                ", operatingUserId='" + operatingUserId + '\'' +
                ", overtRemark='" + overtRemark + '\'' +
                ", price='" + price + '\'' +
                ", printNo='" + printNo + '\'' +
                ", productName='" + productName + '\'' +
                ", productNo='" + productNo + '\'' +
                ", sampleId='" + sampleId + '\'' +
                ", shrinkage='" + shrinkage + '\'' +
                ", specification='" + specification + '\'' +
                ", technology='" + technology + '\'' +
                ", twist='" + twist + '\'' +
                ", unit='" + unit + '\'' +
                ", whetherIncludeTax='" + whetherIncludeTax + '\'' +
                ", width='" + width + '\'' +
                ", widthRequirement='" + widthRequirement + '\'' +
                ", yarnSticks='" + yarnSticks + '\'' +
                ", colorPrintImageList=" + colorPrintImageList +
                ", factoryList=" + factoryList +
                ", supplierList=" + supplierList +
                '}';
    }
}

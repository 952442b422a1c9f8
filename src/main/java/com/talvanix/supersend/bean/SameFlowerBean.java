/*
 * Carries one lookup response: a result object plus two image text fields. The result's fields
 * mirror the keys of the sample shown in the comment. Most result fields are typed Object, which
 * matches entries that are null in the sample. A few are typed concretely: createTime is long;
 * operatorId, processId and techId are int; the names, order id, remark, title, images and
 * technologyType are String. Every member is a plain getter or setter with no checks. Callers
 * therefore do all type tests on the Object fields and must treat the int and long defaults of
 * zero as possibly unset.
 */
package com.talvanix.supersend.bean;

public class SameFlowerBean {

    /**
     * result : {"addSoft":null,"backgroundColor":null,"cardList":null,"clothLevel":null,"colorNo":null,"colorPrintNo":null,"colorSampleBias":null,"content":null,"createTime":1557475333000,"defect":null,"destinationId":null,"discountPrice":null,"grams":null,"kgMeter":null,"level":null,"material":null,"materialName":null,"materialProductName":null,"name":"super","no":"no","operatorId":104794,"orderId":"orderId","patternSimilarity":null,"printNo":null,"processId":208,"remark":null,"returnPosition":null,"shadeBias":null,"size":null,"stockList":null,"techId":345,"technologyType":"2","title":"先试先","unit":null,"updateTime":null,"vatNo":null,"vatNumber":null,"volume":null,"width":null,"widthRequire":null,"zaPrice":null}
     * thumbnailimage :
     */

    private ResultBean result;
    /**
     * trackimageurl does not appear in the sample comment. Like thumbnailimage, it stays null
     * unless something sets it.
     */
    private String trackimageurl;
    private String thumbnailimage;

    /**
     * Returns null when no result was set, so callers must check before reading any nested field.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTrackimageurl() {
        return trackimageurl;
    }

    public void setTrackimageurl(String trackimageurl) {
        this.trackimageurl = trackimageurl;
    }

    public String getThumbnailimage() {
        return thumbnailimage;
    }

    public void setThumbnailimage(String thumbnailimage) {
        this.thumbnailimage = thumbnailimage;
    }

    /**
     * The nested result record. It is static, so it can be created without a SameFlowerBean.
     */
    public static class ResultBean {
        /**
         * addSoft : null
         * backgroundColor : null
         * cardList : null
         * clothLevel : null
         * colorNo : null
         * colorPrintNo : null
         * colorSampleBias : null
         * content : null
         * createTime : 1557475333000
         * defect : null
         * destinationId : null
         * discountPrice : null
         * grams : null
         * kgMeter : null
         * level : null
         * material : null
         * materialName : null
         * materialProductName : null
         * name : super
         * no : no
         * operatorId : 104794
         * orderId : orderId
         * patternSimilarity : null
         * printNo : null
         * processId : 208
         * remark : null
         * returnPosition : null
         * shadeBias : null
         * size : null
         * stockList : null
         * techId : 345
         * technologyType : 2
         * title : 先试先
         * unit : null
         * updateTime : null
         * vatNo : null
         * vatNumber : null
         * volume : null
         * width : null
         * widthRequire : null
         * zaPrice : null
         */

        private Object addSoft;
        /**
         * These Object fields give no compile-time type. Read them with an instanceof check before
         * casting, because a cast to the wrong type throws ClassCastException at the point of use.
         */
        private Object backgroundColor;
        private Object cardList;
        private Object clothLevel;
        private Object colorNo;
        private Object colorPrintNo;
        private Object colorSampleBias;
        private Object content;
        /**
         * createTime is a long because values like the 13-digit sample exceed the int maximum of
         * 2147483647. It reads 0 when unset, with no separate marker for that.
         */
        private long createTime;
        private Object defect;
        private Object destinationId;
        private Object discountPrice;
        private Object grams;
        /**
         * images is a String field that is absent from the sample key list. It stays null unless
         * set.
         */
        private String images;
        private Object kgMeter;
        private Object level;
        private Object material;
        private Object materialName;
        private Object materialProductName;
        private String name;
        private String no;
        /**
         * operatorId is a primitive int, so an unset value reads as 0. With the sample this reads
         * 104794.
         */
        private int operatorId;
        /**
         * operatorName is not among the sample keys. It stays null unless something sets it.
         */
        private String operatorName;
        private String orderId;
        private Object patternSimilarity;
        private Object printNo;
        /**
         * processId and techId are primitive ints that default to 0. A caller treating 0 as a real
         * id would not notice a missing value.
         */
        private int processId;
        private String remark;
        private Object returnPosition;
        private Object shadeBias;
        private Object size;
        private Object stockList;
        private int techId;
        /**
         * technologyType is text even though the sample holds a digit, so compare it as a String
         * (for example "2"), not as an int.
         */
        private String technologyType;
        private String title;
        private Object unit;
        private Object updateTime;
        private Object vatNo;
        private Object vatNumber;
        private Object volume;
        private Object width;
        private Object widthRequire;
        private Object zaPrice;

        public int getProcessId() {
            return processId;
        }

        public void setProcessId(int processId) {
            this.processId = processId;
        }

        public int getTechId() {
            return techId;
        }

        public void setTechId(int techId) {
            this.techId = techId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * destinationId is an Object, not a numeric id. Test its runtime type before converting
         * it.
         */
        public Object getDestinationId() {
            return destinationId;
        }

        public void setDestinationId(Object destinationId) {
            this.destinationId = destinationId;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getMaterial() {
            return material;
        }

        public void setMaterial(Object material) {
            this.material = material;
        }

        public Object getMaterialName() {
            return materialName;
        }

        public void setMaterialName(Object materialName) {
            this.materialName = materialName;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getVolume() {
            return volume;
        }

        public void setVolume(Object volume) {
            this.volume = volume;
        }

        public Object getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(Object kgMeter) {
            this.kgMeter = kgMeter;
        }

        public Object getUnit() {
            return unit;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        /**
         * zaPrice and discountPrice are Objects, not numbers. Any arithmetic needs a type check
         * and a conversion by the caller.
         */
        public Object getZaPrice() {
            return zaPrice;
        }

        public void setZaPrice(Object zaPrice) {
            this.zaPrice = zaPrice;
        }

        public Object getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(Object discountPrice) {
            this.discountPrice = discountPrice;
        }

        public Object getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(Object vatNumber) {
            this.vatNumber = vatNumber;
        }

        public Object getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(Object colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
        }

        public Object getColorNo() {
            return colorNo;
        }

        public void setColorNo(Object colorNo) {
            this.colorNo = colorNo;
        }

        public Object getPrintNo() {
            return printNo;
        }

        public void setPrintNo(Object printNo) {
            this.printNo = printNo;
        }

        public Object getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(Object backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public Object getWidth() {
            return width;
        }

        public void setWidth(Object width) {
            this.width = width;
        }

        public Object getGrams() {
            return grams;
        }

        public void setGrams(Object grams) {
            this.grams = grams;
        }

        public Object getWidthRequire() {
            return widthRequire;
        }

        public void setWidthRequire(Object widthRequire) {
            this.widthRequire = widthRequire;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the stored long unchanged. 0 means it was never set or was set to zero.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * updateTime is an Object while createTime is a long, so the two cannot be compared
         * directly without first checking and converting updateTime.
         */
        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns the primitive operatorId, which is 0 when unset.
         */
        public int getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(int operatorId) {
            this.operatorId = operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public Object getVatNo() {
            return vatNo;
        }

        public void setVatNo(Object vatNo) {
            this.vatNo = vatNo;
        }

        public Object getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(Object addSoft) {
            this.addSoft = addSoft;
        }

        public Object getClothLevel() {
            return clothLevel;
        }

        public void setClothLevel(Object clothLevel) {
            this.clothLevel = clothLevel;
        }

        public Object getDefect() {
            return defect;
        }

        public void setDefect(Object defect) {
            this.defect = defect;
        }

        public Object getShadeBias() {
            return shadeBias;
        }

        public void setShadeBias(Object shadeBias) {
            this.shadeBias = shadeBias;
        }

        public Object getColorSampleBias() {
            return colorSampleBias;
        }

        public void setColorSampleBias(Object colorSampleBias) {
            this.colorSampleBias = colorSampleBias;
        }

        public Object getPatternSimilarity() {
            return patternSimilarity;
        }

        public void setPatternSimilarity(Object patternSimilarity) {
            this.patternSimilarity = patternSimilarity;
        }

        public Object getReturnPosition() {
            return returnPosition;
        }

        public void setReturnPosition(Object returnPosition) {
            this.returnPosition = returnPosition;
        }

        public Object getSize() {
            return size;
        }

        public void setSize(Object size) {
            this.size = size;
        }

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        public Object getMaterialProductName() {
            return materialProductName;
        }

        public void setMaterialProductName(Object materialProductName) {
            this.materialProductName = materialProductName;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        /**
         * cardList is declared as Object, not as a List. Its element type is unknown at compile
         * time, so iterate only after an instanceof check.
         */
        public Object getCardList() {
            return cardList;
        }

        public void setCardList(Object cardList) {
            this.cardList = cardList;
        }

        /**
         * stockList, like cardList, is an Object. It is returned exactly as stored and may be
         * null.
         */
        public Object getStockList() {
            return stockList;
        }

        public void setStockList(Object stockList) {
            this.stockList = stockList;
        }
    }
}

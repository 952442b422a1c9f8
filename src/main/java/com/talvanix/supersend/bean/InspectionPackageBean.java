/*
 * Models a detail response with one ResultBean plus two image strings at the top level. ResultBean
 * holds mostly strings, a long createTime and a nested ContentBean; ContentBean holds the same
 * kinds of attributes split into three numbered copies, such as gram1 to gram3 and width1 to
 * width3, plus a group of strings whose names end in Stop. Every class only stores and returns
 * values through getters and setters, with no parsing, checking or copying. Fields sharing a name
 * at different levels, such as processId, unit, remark or images, are independent, so callers set
 * and read each level on its own.
 */
package com.talvanix.supersend.bean;

public class InspectionPackageBean {

    /**
     * Null until setResult runs; the two image strings below are set separately and do not depend
     * on it.
     */
    private ResultBean result;
    /**
     * Both image fields are single strings at this outer level, independent of the images fields
     * inside ResultBean and ContentBean.
     */
    private String trackimageurl;
    private String thumbnailimage;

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
     * Static nested, so it can be made and filled without an outer InspectionPackageBean.
     */
    public static class ResultBean {

        /**
         * vatNo and vatNumber are separate fields, as are vatNo here and vatNo1 to vatNo3 inside
         * ContentBean; setting one never changes another.
         */
        private String vatNo;
        private String remark;
        /**
         * createTime is a long that reads 0 when never set, while updateTime is a String that
         * stays null, so the two times need different handling when read.
         */
        private long createTime;
        private String updateTime;
        /**
         * operatorId and operatorName are set independently; nothing keeps the name in line with
         * the id.
         */
        private String operatorId;
        private String operatorName;
        /**
         * technologyType is free text, not an enum, so any value a caller sets is accepted.
         */
        private String technologyType;
        /**
         * Null until setContent runs, so a chained call such as getContent().getUnit() throws
         * NullPointerException when no content was set.
         */
        private ContentBean content;
        /**
         * cardList is one String, not a collection; any splitting into items happens outside this
         * class.
         */
        private String cardList;
        /**
         * processId here and processId in ContentBean are stored apart; nothing copies one into
         * the other.
         */
        private String processId;
        private String techId;
        /**
         * no, name and title are plain strings with no format rules; an empty string is stored and
         * returned as given.
         */
        private String no;
        private String name;
        private String title;
        /**
         * Attributes such as material, level, volume, kgMeter, width and grams are single values
         * here, while ContentBean keeps numbered copies of several of them; nothing keeps the two
         * levels in step.
         */
        private String material;
        private String level;
        private String volume;
        private String kgMeter;
        private String unit;
        /**
         * Both prices are strings, so a value like 12.50 keeps its exact text and nothing is
         * rounded, parsed or compared.
         */
        private String zaPrice;
        private String discountPrice;
        private String vatNumber;
        /**
         * colorPrintNo, colorNo and printNo are three separate fields; colorPrintNo is not built
         * from the other two.
         */
        private String colorPrintNo;
        private String colorNo;
        private String printNo;
        private String backgroundColor;
        private String width;
        private String grams;
        private String widthRequire;
        /**
         * images holds one String; any list of images inside it is not split here.
         */
        private String images;

        /**
         * Getters return the field as stored and setters assign it directly, so null or empty
         * strings pass through unchanged.
         */
        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getTechId() {
            return techId;
        }

        public void setTechId(String techId) {
            this.techId = techId;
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

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getZaPrice() {
            return zaPrice;
        }

        public void setZaPrice(String zaPrice) {
            this.zaPrice = zaPrice;
        }

        /**
         * Returns discountPrice as text; no discount is computed from zaPrice.
         */
        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(String colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
        }

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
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

        public String getWidthRequire() {
            return widthRequire;
        }

        public void setWidthRequire(String widthRequire) {
            this.widthRequire = widthRequire;
        }

        /**
         * Returns the images string on ResultBean, separate from ContentBean's images and the
         * outer image fields.
         */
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
         * Returns 0 when no time was set, so a caller cannot tell an unset time from a stored 0.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the text as set, with no parsing into a date or number.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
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

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        /**
         * Returns the stored ContentBean itself, so changes made through it show in this
         * ResultBean.
         */
        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public String getCardList() {
            return cardList;
        }

        public void setCardList(String cardList) {
            this.cardList = cardList;
        }

        /**
         * Static nested inside ResultBean, so it can be built on its own; its getters and setters
         * are not in field order, which has no effect on behavior.
         */
        public static class ContentBean {

            /**
             * processContentId and processId are separate strings; nothing here links the content
             * to a parent ResultBean.
             */
            private String processContentId;
            private String processId;
            private String colorPrintNo;
            private String productName;
            /**
             * gram1 to gram3 and grams1 to grams3 are six distinct fields; setting gram1 leaves
             * grams1 untouched, and the reverse.
             */
            private String gram1;
            private String gram2;
            private String gram3;
            private String grams1;
            private String grams2;
            private String grams3;
            /**
             * Each numbered set runs 1 to 3 across parallel fields, for example grams1 with
             * gramsShowType1 and width1 with widthShowType1; nothing checks that a set is filled
             * in full.
             */
            private String gramsShowType1;
            private String gramsShowType2;
            private String gramsShowType3;
            private String images;
            private String remark;
            private String unit;
            /**
             * minWidthInch and maxWidthInch are free strings, and nothing compares the minimum
             * with the maximum of the same number.
             */
            private String maxWidthInch1;
            private String maxWidthInch2;
            private String maxWidthInch3;
            private String minWidthInch1;
            private String minWidthInch2;
            private String minWidthInch3;
            private String widthShowType1;
            private String widthShowType2;
            private String widthShowType3;
            /**
             * volume, vatQuantity, kgMeter, width and widthRequire each come in three numbered
             * copies, separate from the single volume, kgMeter, width and widthRequire on
             * ResultBean.
             */
            private String volume1;
            private String volume2;
            private String volume3;
            private String vatQuantity1;
            private String vatQuantity2;
            private String vatQuantity3;
            private String kgMeter1;
            private String kgMeter2;
            private String kgMeter3;
            private String width1;
            private String width2;
            private String width3;
            private String widthRequire1;
            private String widthRequire2;
            private String widthRequire3;
            /**
             * The nine fields ending in Stop are separate strings with no link to the numbered
             * sets; their values are stored and returned exactly as set.
             */
            private String vatQuantityStop;
            private String levelStop;
            private String addSoftStop;
            private String colorStop;
            private String otherColorStop;
            private String volumeStop;
            private String kgMeterStop;
            private String widthStop;
            private String gramsStop;
            /**
             * vatNo1 to vatNo3 are independent of vatNo on ResultBean; each number holds its own
             * value.
             */
            private String vatNo1;
            private String vatNo2;
            private String vatNo3;

            /**
             * Like every accessor here, it returns or assigns the field with no conversion, so an
             * unset value reads back as null.
             */
            public String getGram1() {
                return gram1;
            }

            public void setGram1(String gram1) {
                this.gram1 = gram1;
            }

            public String getMaxWidthInch1() {
                return maxWidthInch1;
            }

            public void setMaxWidthInch1(String maxWidthInch1) {
                this.maxWidthInch1 = maxWidthInch1;
            }

            public String getMinWidthInch1() {
                return minWidthInch1;
            }

            public void setMinWidthInch1(String minWidthInch1) {
                this.minWidthInch1 = minWidthInch1;
            }

            public String getGramsShowType1() {
                return gramsShowType1;
            }

            public void setGramsShowType1(String gramsShowType1) {
                this.gramsShowType1 = gramsShowType1;
            }

            public String getVatNo3() {
                return vatNo3;
            }

            public void setVatNo3(String vatNo3) {
                this.vatNo3 = vatNo3;
            }

            public String getVatNo2() {
                return vatNo2;
            }

            public void setVatNo2(String vatNo2) {
                this.vatNo2 = vatNo2;
            }

            /**
             * unit here is separate from unit on ResultBean; a value set at one level is not seen
             * at the other.
             */
            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getWidthShowType1() {
                return widthShowType1;
            }

            public String getVatNo1() {
                return vatNo1;
            }

            public void setVatNo1(String vatNo1) {
                this.vatNo1 = vatNo1;
            }

            public void setWidthShowType1(String widthShowType1) {
                this.widthShowType1 = widthShowType1;
            }

            public String getGram2() {
                return gram2;
            }

            public void setGram2(String gram2) {
                this.gram2 = gram2;
            }

            public String getMaxWidthInch2() {
                return maxWidthInch2;
            }

            public void setMaxWidthInch2(String maxWidthInch2) {
                this.maxWidthInch2 = maxWidthInch2;
            }

            public String getMinWidthInch2() {
                return minWidthInch2;
            }

            public void setMinWidthInch2(String minWidthInch2) {
                this.minWidthInch2 = minWidthInch2;
            }

            public String getGramsShowType2() {
                return gramsShowType2;
            }

            public void setGramsShowType2(String gramsShowType2) {
                this.gramsShowType2 = gramsShowType2;
            }

            public String getWidthShowType2() {
                return widthShowType2;
            }

            public void setWidthShowType2(String widthShowType2) {
                this.widthShowType2 = widthShowType2;
            }

            public String getGram3() {
                return gram3;
            }

            public void setGram3(String gram3) {
                this.gram3 = gram3;
            }

            public String getMaxWidthInch3() {
                return maxWidthInch3;
            }

            public void setMaxWidthInch3(String maxWidthInch3) {
                this.maxWidthInch3 = maxWidthInch3;
            }

            public String getMinWidthInch3() {
                return minWidthInch3;
            }

            public void setMinWidthInch3(String minWidthInch3) {
                this.minWidthInch3 = minWidthInch3;
            }

            public String getGramsShowType3() {
                return gramsShowType3;
            }

            public void setGramsShowType3(String gramsShowType3) {
                this.gramsShowType3 = gramsShowType3;
            }

            public String getWidthShowType3() {
                return widthShowType3;
            }

            public void setWidthShowType3(String widthShowType3) {
                this.widthShowType3 = widthShowType3;
            }

            public String getProcessContentId() {
                return processContentId;
            }

            public void setProcessContentId(String processContentId) {
                this.processContentId = processContentId;
            }

            public String getProcessId() {
                return processId;
            }

            public void setProcessId(String processId) {
                this.processId = processId;
            }

            /**
             * Same name as colorPrintNo on ResultBean but a separate field, so the two can hold
             * different values.
             */
            public String getColorPrintNo() {
                return colorPrintNo;
            }

            public void setColorPrintNo(String colorPrintNo) {
                this.colorPrintNo = colorPrintNo;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getVolume1() {
                return volume1;
            }

            public void setVolume1(String volume1) {
                this.volume1 = volume1;
            }

            /**
             * vatQuantity1 relates to vatNo1 and the other set-1 fields only by its number; the
             * class does not group them into one object.
             */
            public String getVatQuantity1() {
                return vatQuantity1;
            }

            public void setVatQuantity1(String vatQuantity1) {
                this.vatQuantity1 = vatQuantity1;
            }

            public String getKgMeter1() {
                return kgMeter1;
            }

            public void setKgMeter1(String kgMeter1) {
                this.kgMeter1 = kgMeter1;
            }

            public String getWidth1() {
                return width1;
            }

            public void setWidth1(String width1) {
                this.width1 = width1;
            }

            public String getWidthRequire1() {
                return widthRequire1;
            }

            public void setWidthRequire1(String widthRequire1) {
                this.widthRequire1 = widthRequire1;
            }

            public String getGrams1() {
                return grams1;
            }

            public void setGrams1(String grams1) {
                this.grams1 = grams1;
            }

            public String getVolume2() {
                return volume2;
            }

            public void setVolume2(String volume2) {
                this.volume2 = volume2;
            }

            public String getVatQuantity2() {
                return vatQuantity2;
            }

            public void setVatQuantity2(String vatQuantity2) {
                this.vatQuantity2 = vatQuantity2;
            }

            public String getKgMeter2() {
                return kgMeter2;
            }

            public void setKgMeter2(String kgMeter2) {
                this.kgMeter2 = kgMeter2;
            }

            public String getWidth2() {
                return width2;
            }

            public void setWidth2(String width2) {
                this.width2 = width2;
            }

            public String getWidthRequire2() {
                return widthRequire2;
            }

            public void setWidthRequire2(String widthRequire2) {
                this.widthRequire2 = widthRequire2;
            }

            public String getGrams2() {
                return grams2;
            }

            public void setGrams2(String grams2) {
                this.grams2 = grams2;
            }

            public String getVolume3() {
                return volume3;
            }

            public void setVolume3(String volume3) {
                this.volume3 = volume3;
            }

            public String getVatQuantity3() {
                return vatQuantity3;
            }

            public void setVatQuantity3(String vatQuantity3) {
                this.vatQuantity3 = vatQuantity3;
            }

            public String getKgMeter3() {
                return kgMeter3;
            }

            public void setKgMeter3(String kgMeter3) {
                this.kgMeter3 = kgMeter3;
            }

            public String getWidth3() {
                return width3;
            }

            public void setWidth3(String width3) {
                this.width3 = width3;
            }

            public String getWidthRequire3() {
                return widthRequire3;
            }

            public void setWidthRequire3(String widthRequire3) {
                this.widthRequire3 = widthRequire3;
            }

            public String getGrams3() {
                return grams3;
            }

            public void setGrams3(String grams3) {
                this.grams3 = grams3;
            }

            /**
             * Each Stop getter returns the stored string, or null if it was never set; a blank
             * value set by a caller comes back blank.
             */
            public String getVatQuantityStop() {
                return vatQuantityStop;
            }

            public void setVatQuantityStop(String vatQuantityStop) {
                this.vatQuantityStop = vatQuantityStop;
            }

            public String getLevelStop() {
                return levelStop;
            }

            public void setLevelStop(String levelStop) {
                this.levelStop = levelStop;
            }

            /**
             * addSoftStop has no numbered counterpart, unlike volumeStop or widthStop, whose names
             * echo volume1 to volume3 and width1 to width3.
             */
            public String getAddSoftStop() {
                return addSoftStop;
            }

            public void setAddSoftStop(String addSoftStop) {
                this.addSoftStop = addSoftStop;
            }

            public String getColorStop() {
                return colorStop;
            }

            public void setColorStop(String colorStop) {
                this.colorStop = colorStop;
            }

            public String getOtherColorStop() {
                return otherColorStop;
            }

            public void setOtherColorStop(String otherColorStop) {
                this.otherColorStop = otherColorStop;
            }

            public String getVolumeStop() {
                return volumeStop;
            }

            public void setVolumeStop(String volumeStop) {
                this.volumeStop = volumeStop;
            }

            public String getKgMeterStop() {
                return kgMeterStop;
            }

            public void setKgMeterStop(String kgMeterStop) {
                this.kgMeterStop = kgMeterStop;
            }

            public String getWidthStop() {
                return widthStop;
            }

            public void setWidthStop(String widthStop) {
                this.widthStop = widthStop;
            }

            public String getGramsStop() {
                return gramsStop;
            }

            public void setGramsStop(String gramsStop) {
                this.gramsStop = gramsStop;
            }

            /**
             * Returns this level's images string, not the one on ResultBean nor the outer
             * trackimageurl and thumbnailimage.
             */
            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            /**
             * remark here is distinct from remark on ResultBean; each must be read at its own
             * level.
             */
            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}

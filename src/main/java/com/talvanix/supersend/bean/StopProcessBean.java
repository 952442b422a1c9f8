/*
 * Holds a three-level nested record as plain mutable fields. The outer object carries a ResultBean
 * and two strings, the ResultBean carries its own descriptive fields plus one ContentBean, and the
 * ContentBean carries three numbered groups of measurements and a group of Stop-suffixed fields.
 * No method computes, converts or checks anything: each getter returns the field as last set and
 * each setter overwrites it, so callers reach the inner data through getResult() and then
 * getContent(). Every field stays null, or 0 for createTime, until it is set, so readers must
 * handle a missing part at each level.
 */
package com.talvanix.supersend.bean;

/**
 * Top-level holder with no constructor logic, so a new instance has a null result and null strings
 * until the setters run.
 */
public class StopProcessBean {

    /**
     * Null until setResult is called, so getResult().getContent() throws a NullPointerException on
     * a fresh instance. The getter hands back the same reference, so changes made through it show
     * up here too.
     */
    private ResultBean result;
    /**
     * Stored as given, with no check on format, emptiness or reachability.
     */
    private String trackimageurl;
    /**
     * Independent of trackimageurl: setting one never fills in the other.
     */
    private String thumbnailimage;


    public ResultBean getResult() {
        return result;
    }

    /**
     * Overwrites any earlier result. Passing null is accepted and clears it.
     */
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
     * Static nested class, so it can be created without an outer StopProcessBean and attached
     * later through setResult.
     */
    public static class ResultBean {

        private String no;
        private String name;
        private String title;
        /**
         * Kept apart from vatNo further down: the two fields are never synchronised, so a caller
         * that sets one and reads the other gets null.
         */
        private String vatNumber;
        /**
         * The ContentBean has its own colorPrStringNo, and nothing keeps the two values equal.
         */
        private String colorPrStringNo;
        /**
         * Width, grams and widthRequire are held as text, so any numeric use needs parsing by the
         * caller, and that parsing fails on null or non-numeric content.
         */
        private String width;
        private String grams;
        private String widthRequire;
        /**
         * A single String. Nothing here splits it into separate entries.
         */
        private String images;
        private String remark;
        /**
         * A long that defaults to 0, while updateTime is a String. Comparing the two times
         * therefore needs a conversion by the caller, and a 0 here cannot be told apart from a
         * value never set.
         */
        private long createTime;
        private String updateTime;
        private String operatorId;
        private String operatorName;
        private String technologyType;
        /**
         * Null until setContent is called. Every Stop-suffixed and numbered measurement lives only
         * in this nested object.
         */
        private ContentBean content;
        private String vatNo;
        /**
         * The ContentBean declares its own processId, and the two are not linked.
         */
        private String processId;
        private String techId;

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

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getColorPrStringNo() {
            return colorPrStringNo;
        }

        public void setColorPrStringNo(String colorPrStringNo) {
            this.colorPrStringNo = colorPrStringNo;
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
         * Returns 0 when setCreateTime was never called, since long fields default to zero.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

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
         * May return null. Callers reading a ContentBean field through this must check first.
         */
        public ContentBean getContent() {
            return content;
        }

        /**
         * Replaces the whole content object. Fields of the previous ContentBean are not merged
         * into the new one.
         */
        public void setContent(ContentBean content) {
            this.content = content;
        }


        /**
         * Holds three numbered groups, suffixes 1 to 3, each with vatQuantity, volume, kgMeter,
         * width, widthRequire and grams, plus one Stop-suffixed group. There is no indexed access:
         * the second group is read through getVolume2, getKgMeter2, getWidth2 and the matching
         * members, so a fourth group would need new fields and accessors of its own.
         */
        public static class ContentBean {

            /**
             * The vatQuantity fields are Strings, like the other measurements, so no numeric range
             * or non-negativity is enforced.
             */
            private String vatQuantity1;
            private String vatQuantity2;
            private String vatQuantity3;
            /**
             * Starts the Stop-suffixed set. Like the numbered groups, it is filled only through
             * its own setters and is never copied from them.
             */
            private String vatQuantityStop;
            private String levelStop;

            /**
             * The accessor appears before the processContentId field it returns. Java resolves
             * fields at class scope, so the order has no effect.
             */
            public String getProcessContentId() {
                return processContentId;
            }

            public void setProcessContentId(String processContentId) {
                this.processContentId = processContentId;
            }

            /**
             * Separate from processId below. Each is set and read on its own.
             */
            private String processContentId;
            private String colorPrStringNo;
            private String volume1;
            private String kgMeter1;
            private String width1;
            private String widthRequire1;
            private String volume2;
            private String kgMeter2;
            private String width2;
            private String widthRequire2;
            private String volume3;
            private String kgMeter3;
            private String width3;
            private String widthRequire3;

            /**
             * The Stop-suffixed fields mirror the numbered measurements and add addSoftStop,
             * colorStop, otherColorStop and levelStop. None of them is derived from groups 1 to 3.
             */
            private String addSoftStop;
            private String colorStop;
            private String otherColorStop;
            private String volumeStop;
            private String kgMeterStop;
            private String widthStop;
            private String gramsStop;

            /**
             * The same name as the ResultBean field images, but a separate value: setting one
             * leaves the other unchanged.
             */
            private String images;
            private String remark;
            /**
             * Only this object's processId. ResultBean.processId is a different field.
             */
            private String processId;



            public String getProcessId() {
                return processId;
            }

            public void setProcessId(String processId) {
                this.processId = processId;
            }

            public String getColorPrStringNo() {
                return colorPrStringNo;
            }

            public void setColorPrStringNo(String colorPrStringNo) {
                this.colorPrStringNo = colorPrStringNo;
            }

            public String getVolume1() {
                return volume1;
            }

            public void setVolume1(String volume1) {
                this.volume1 = volume1;
            }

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

            /**
             * Reads grams1, which is declared further down. Its position in the class does not
             * change behaviour.
             */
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
             * The grams fields for the three groups are declared after their accessors. Each
             * starts as null like the rest.
             */
            private String grams1;
            private String grams2;
            private String grams3;

            public String getVatQuantityStop() {
                return vatQuantityStop;
            }

            public void setVatQuantityStop(String vatQuantityStop) {
                this.vatQuantityStop = vatQuantityStop;
            }
            /**
             * Returns text as set. This class defines no fixed set of levels.
             */
            public String getLevelStop() {
                return levelStop;
            }

            public void setLevelStop(String levelStop) {
                this.levelStop = levelStop;
            }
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

            /**
             * Part of the Stop group, and independent of grams1 to grams3.
             */
            public String getGramsStop() {
                return gramsStop;
            }

            public void setGramsStop(String gramsStop) {
                this.gramsStop = gramsStop;
            }


            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            /**
             * Distinct from ResultBean.remark, so a caller showing both must read each one.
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

/*
 * Holds a single Result object whose only content is a list of ColoringBriefInfo entries, each
 * with a coloring id, a color number and an images string. Nothing is defaulted, so both result
 * and the list are null until set, and callers must check each level before looping.
 */
package com.talvanix.supersend.bean.distribute;

import java.util.List;

public class SaveColoringList {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        private List<ColoringBriefInfo> coloringBriefInfoList;

        public List<ColoringBriefInfo> getColoringBriefInfoList() {
            return coloringBriefInfoList;
        }

        public void setColoringBriefInfoList(List<ColoringBriefInfo> coloringBriefInfoList) {
            this.coloringBriefInfoList = coloringBriefInfoList;
        }

        public static class ColoringBriefInfo {

            private String coloringId;
            private String colorNo;
            /**
             * A single String for the images; nothing here splits it.
             */
            private String images;

            public String getColoringId() {
                return coloringId;
            }

            public void setColoringId(String coloringId) {
                this.coloringId = coloringId;
            }

            public String getColorNo() {
                return colorNo;
            }

            public void setColorNo(String colorNo) {
                this.colorNo = colorNo;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }
        }
    }
}

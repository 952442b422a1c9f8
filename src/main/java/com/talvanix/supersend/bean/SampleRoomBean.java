/*
 * Carries one page of samples: a result plus trackimageurl and thumbnailimage. ResultBean pairs a
 * totalPage string with a list of AddNewSampleBean, matching the shape in the class comment.
 * Accessors only read or assign.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SampleRoomBean {

    /**
     * result : {"sampleList":[],"totalPage":"4"}
     * trackimageurl :
     * thumbnailimage :
     */

    private ResultBean result;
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

    public static class ResultBean {
        /**
         * sampleList : []
         * totalPage : 4
         */

        private String totalPage;
        /**
         * Null when never set, unlike the empty array in the sample, so check for null before
         * iterating.
         */
        private List<AddNewSampleBean> sampleList;

        /**
         * The sample value "4" is text, so parse it before comparing it with a page index.
         */
        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<AddNewSampleBean> getSampleList() {
            return sampleList;
        }

        public void setSampleList(List<AddNewSampleBean> sampleList) {
            this.sampleList = sampleList;
        }
    }
}

/*
 * Wraps a single AddNewSampleBean as result, together with the trackimageurl and thumbnailimage
 * strings. Because the class is Serializable, Java serialization of an instance works only when
 * the result object is serializable too.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class SampleRoomDetailBean implements Serializable {

    /**
     * Null until setResult is called.
     */
    private AddNewSampleBean result;
    private String trackimageurl;
    private String thumbnailimage;

    public AddNewSampleBean getResult() {
        return result;
    }

    public void setResult(AddNewSampleBean result) {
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


}
